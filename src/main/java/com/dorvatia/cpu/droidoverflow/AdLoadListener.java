/*
 * Handles Appnext ad loads. On success it swaps the shared MainActivity.loadedAds list for the new
 * one and logs an "appnext_adload" AppBrain event. On failure it logs the error text itself as the
 * event name.
 */
package com.dorvatia.cpu.droidoverflow;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

/**
 * Replaces MainActivity.loadedAds with freshly loaded ads.
 */
class AdLoadListener implements AppnextAPI.AppnextAdListener
{

    public void onAdsLoaded(ArrayList<AppnextAd> loadedAds)
    {
        // Clearing first empties the old list object, so any code still holding that object sees
        // it empty.
        MainActivity.loadedAds.clear();
        MainActivity.loadedAds = loadedAds;
        AppBrain.getAdvertiserService().sendConversionEvent("appnext_adload", 1);
    }

    public void onError(String error)
    {
        AppBrain.getAdvertiserService().sendConversionEvent(error, 1);
    }

    final MainActivity activity;

    AdLoadListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }
}
