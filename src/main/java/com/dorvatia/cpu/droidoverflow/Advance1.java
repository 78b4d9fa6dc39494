/*
 * Handles the AppnextAPI result for Ads_fragment. On success it hides the loading panel, ranks the
 * ads, keeps the top 15 and binds them to the fragment's list view through an AppListAdapter. On
 * error it only hides the loading panel.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

class Advance1 implements AppnextAPI.AppnextAdListener{
	final Ads_fragment fragment;
	
	Advance1(Ads_fragment ads_fragment){
		fragment = ads_fragment;
	}
	@Override
	public void onAdsLoaded(ArrayList<AppnextAd> adsArrayList)
	{
	 Ads_fragment.getLoadingPanel(fragment).setVisibility(View.GONE);
	 // Empties the previous shared list before setAds replaces it; reorderAds also drains
	 // adsArrayList as it ranks it.
	 Ads_fragment.getAds(fragment).clear();
	 // reorder ads, highest value first
	 Ads_fragment.setAds(fragment,fragment.reorderAds(adsArrayList));
	 
	 // cut off too many Ads
	 if(Ads_fragment.getAds(fragment).size()>15){
		 // Clearing the subList view removes positions 15 onward from the backing list, so 30
		 // ranked ads keep the top 15.
		 Ads_fragment.getAds(fragment).subList(15, Ads_fragment.getAds(fragment).size()).clear(); 
	 }
	 
	 // start Ads adapter for list
	 fragment.adsAdapter = new AppListAdapter(Ads_fragment.getHostActivity(fragment),Ads_fragment.getAds(fragment));	
	 
	 // add Ads to list
	 fragment.listView.setAdapter(fragment.adsAdapter);
	 
	 // count displayed Ads
	 AppBrain.getAdvertiserService().sendConversionEvent("appnext_addisplay", 1);
	}
	
	@Override
	public void onError(String error)

	{
	 // The list view keeps whatever adapter it already had.
	 Ads_fragment.getLoadingPanel(fragment).setVisibility(View.GONE);
	}
	
	
}
