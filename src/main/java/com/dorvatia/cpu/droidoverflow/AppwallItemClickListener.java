/*
 * Handles a tap on an Appwall row. It looks up the matching Appnext ad, reports the click and
 * sends the ad's email through the Appwall's Appnext API, and logs a click conversion with
 * AppBrain. It then opens a new cancelable progress dialog and stores it on the Appwall.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAd;

/**
 * Simple listener that reports a clicked app to Appnext
 * and displays a loading dialog
 */
class AppwallItemClickListener implements AdapterView.OnItemClickListener {
    private final Appwall appwall;

    AppwallItemClickListener(Appwall appwall) {
        this.appwall = appwall;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        // Position 0 carries no ad, so row p maps to ad index p-1; for example, tapping position 3
        // picks ads.get(2).
        if (position == 0)
            return;
        AppnextAd ad = (AppnextAd) Appwall.getAds(appwall).get(position - 1);
        Appwall.getAppnextApi(appwall).adClicked(ad);
        Appwall.getAppnextApi(appwall).sendEmail(ad);

        AppBrain.getAdvertiserService().sendConversionEvent("appnext_clicks", 1);


        // Each click builds a fresh dialog and overwrites the one stored on the Appwall, and
        // nothing here dismisses it.
        Appwall.setProgressDialog(appwall, new ProgressDialog(Appwall.getSelf(appwall)));
        Appwall.getProgressDialog(appwall).setMessage("Loading. Please wait...");
        Appwall.getProgressDialog(appwall).setIndeterminate(false);
        Appwall.getProgressDialog(appwall).setCancelable(true);
        Appwall.getProgressDialog(appwall).show();


    }
}
