// Stand-in for the Appnext SDK's native ads API: loadAds answers later on the main thread with
// made-up ads titled from the request's categories; it never contacts a server.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AppnextAPI {
    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    private AppnextAdListener listener;

    public AppnextAPI(Context context, String placementId) {
    }

    public void setWillShowLoadingAnimation(boolean show) {
    }

    public void setAdListener(AppnextAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(AppnextAdRequest request) {
        final ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>();
        ArrayList<String> categories = request.getCategories();
        for (int i = 0; i < request.getCount(); i++) {
            String category = categories.isEmpty() ? "App" : categories.get(i % categories.size());
            ads.add(new AppnextAd(category + " " + (i + 1), category));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }

    public void adClicked(AppnextAd ad) {
    }

    public void sendEmail(AppnextAd ad) {
    }
}
