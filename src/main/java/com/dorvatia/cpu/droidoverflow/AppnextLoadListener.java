/*
 * Takes the result of an Appnext ad request and fills the Appwall screen's list with it. On
 * success it hides the loading panel and swaps the Appwall's ad list for the fetched ads. It then
 * trims that list to its first 20 entries, attaches a new AppListAdapter built over it, and
 * reports a display conversion to AppBrain.
 */
package com.dorvatia.cpu.droidoverflow;

import android.util.Log;
import android.view.View;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

/**
 * Simple listener that loads the {@link Appwall}'s {@code ListView} with
 * newly fetched appnext data
 */
class AppnextLoadListener implements AppnextAPI.AppnextAdListener {
    private final Appwall appwall;

    AppnextLoadListener(Appwall appwall) {
        this.appwall = appwall;
    }

    public void onError(String error)
    {

    }

    public void onAdsLoaded(ArrayList<AppnextAd> appnextAds)
    {
        Appwall.getLoadingPanel(appwall).setVisibility(View.GONE);

        Log.d("All Products: ", "success");

        Appwall.getAds(appwall).clear();
        Appwall.setAds(appwall, appnextAds);

        // Keep at most 20 ads
        int lsize = Appwall.getAds(appwall).size();
        if (lsize > 20) {
            // subList(20, lsize).clear() removes the tail from the backing list in place; for
            // example, 27 ads leave indices 0 to 19.
            Appwall.getAds(appwall).subList(20, lsize).clear();
        }

        // Loading appwall into listview
        appwall.appwallAdapter = new AppListAdapter(Appwall.getSelf(appwall), Appwall.getAds(appwall));
        appwall.listView.setAdapter(appwall.appwallAdapter);

        AppBrain.getAdvertiserService().sendConversionEvent("appnext_addisplay", 1);
    }
}
