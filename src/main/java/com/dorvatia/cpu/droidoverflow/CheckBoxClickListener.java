/*
 * Responds to clicks on the network screen's checkbox. Each click builds and loads a fresh
 * interstitial ad, which shows itself once loaded, and starts or stops Netspeed_service to match
 * the box's new checked state. The service calls use Network_frag's static context rather than the
 * context passed in.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class CheckBoxClickListener implements View.OnClickListener {
    private InterstitialAd mInterstitialAd;
    Context context;

    public void onClick(View view) {
        mInterstitialAd = new InterstitialAd(context);
        this.mInterstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest);
        // CheckBox toggles itself before calling its click listener, so this is already the state
        // after the click.
        boolean checked = ((CheckBox) view).isChecked();
        mInterstitialAd.setAdListener(new AdListener() {


            public void onAdLoaded() {
                // The isLoaded check guards show; the service start or stop below does not wait
                // for the ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });
        // Only checkbox1 is handled; a click from any other view id only loads the ad.
        switch (view.getId()) {
            case R.id.checkbox1:
                if (checked) {
                    Intent intent = new Intent(Network_frag.getContext(fragment), Netspeed_service.class);
                    Network_frag.getContext(fragment).startService(intent);
                } else {
                    Network_frag.getContext(fragment).stopService(new Intent(Network_frag.getContext(fragment), Netspeed_service.class));
                }
        }
    }

    final Network_frag fragment;

    CheckBoxClickListener(Network_frag networkFrag, Context context) {
        this.fragment = networkFrag;
        this.context = context;
    }
}
