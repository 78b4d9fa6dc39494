/*
 * Handles a tap on the ad list of an Ads_fragment, reaching the fragment's ads, Appnext API and
 * dialog field only through static accessors of Ads_fragment. Row 0 is ignored. Any other row
 * reports its ad as clicked and emailed, counts an AppBrain conversion, and shows a new cancelable
 * wait dialog.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAd;

/**
 * Simple listener that reports a clicked app of the {@link Ads_fragment} to Appnext
 * and displays a loading dialog
 */
class AdsItemClickListener implements AdapterView.OnItemClickListener {
    private final Ads_fragment fragment;

    AdsItemClickListener(Ads_fragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        if (position == 0)
            return;
        // The ad list is one index behind the rows, so tapping row 1 reports the first ad.
        AppnextAd ad = (AppnextAd) Ads_fragment.getAds(fragment).get(position - 1);
        Ads_fragment.getAppnextApi(fragment).adClicked(ad);
        Ads_fragment.getAppnextApi(fragment).sendEmail(ad);

        AppBrain.getAdvertiserService().sendConversionEvent("appnext_clicks", 1);


        // Each tap stores a fresh dialog in the fragment, replacing the reference it held before.
        Ads_fragment.setProgressDialog(fragment, new ProgressDialog(Ads_fragment.getHostActivity(fragment)));
        Ads_fragment.getProgressDialog(fragment).setMessage("Loading. Please wait...");
        Ads_fragment.getProgressDialog(fragment).setIndeterminate(false);
        Ads_fragment.getProgressDialog(fragment).setCancelable(true);
        Ads_fragment.getProgressDialog(fragment).show();


    }
}
