/*
 * Builds the ads tab: it requests ads for three random categories from AppnextAPI, and Advance1
 * ranks the result, keeps 15 and shows it in the list view. Ranking is a selection sort over each
 * entry's toString value read as a float. The ad list, loading panel, API object, host activity
 * and progress dialog are static fields, so every instance shares them. Advance1 reaches them
 * through static accessors that ignore their fragment argument. Each lifecycle callback shown
 * dismisses any open progress dialog.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Ads_fragment extends Fragment {
	/**
	 * Holds the 32 category names from addCategories; randomSubList draws three of them for each
	 * request.
	 */
	public List categories;
	ArrayList reorderedAds;
	Boolean connected = false;
	private ArrayList adsList;
	private static RelativeLayout loadingPanel;
	ListView listView;
	/**
	 * Shared by all instances. onCreateView replaces it with an empty list, and Advance1 replaces
	 * it again through setAds once ads arrive.
	 */
	private static ArrayList ads; 
	AppListAdapter adsAdapter;
	ConnectionChecker connectionChecker;
	private RelativeLayout noConnectionPanel;
	private static FragmentActivity hostActivity;
	private static AppnextAPI appnextApi;
	private String adsUrl = "https://admin.appnext.com/offerWallApi.aspx?id=YOUR_APPNEXT_PLACEMENT_ID&cnt=30&type=json";
	private static ProgressDialog progressDialog;

	// Parse string to float safely, return 1 if it fails
	public static float parseFloatOrDefault(String str){
		Float returnFloat;
		try{
			returnFloat = new Float(str);
		} catch(NumberFormatException e){
			// Non-numeric text ranks as 1. It sorts below numbers above 1 and above positive
			// numbers below 1.
			returnFloat = 1f;
		}
		return returnFloat;
	}

	// Get the index of the ad whose string value parses to the largest number
	public int indexOfMax(ArrayList ads){
		int index = 0;
		// With max starting at 0, index 0 is returned when no entry parses above 0. The strict
		// comparison keeps the earliest of equal values.
		float max = 0f;
		int count = ads.size();
		for (int i = 0; i<count;i++){
			float installs = parseFloatOrDefault(ads.get(i).toString());
			if(installs > max){
				max = installs;
				index = i;
			}
		}
		return index;
	}

	// Reorder ads by descending value; empties the given list
	public ArrayList reorderAds(ArrayList ads){
		// Each pass moves the current maximum into the result. Example: ["3","10","x"] yields "10"
		// (index 1), then "3", then "x" (ranked 1), giving ["10","3","x"] and leaving the argument
		// empty.
		ArrayList reorderedAds = new ArrayList();
		int count = ads.size();
		for (int i = 0; i<count;i++){
			// indexOfMax runs again for the removal; the list is unchanged between the two calls,
			// so both name the same entry.
			reorderedAds.add(ads.get((indexOfMax(ads))));
			ads.remove(indexOfMax(ads));
		}
		return reorderedAds;
	}

	/**
	 * Replaces the shared static list; the fragment argument is unused.
	 */
	static void setAds(Ads_fragment ads_fragment, ArrayList newAds) {
		ads = newAds;
	}

	// Refresh to see if we have connection
	public void updateConnectionView() {
		connected = connectionChecker.isConnected();
		if(connected){
			noConnectionPanel.setVisibility(View.GONE);
		}else{
			// When offline, the spinner is hidden and the offline panel shown. When online, only
			// the offline panel is hidden, and the spinner stays up until Advance1 hides it.
			loadingPanel.setVisibility(View.GONE);
			noConnectionPanel.setVisibility(View.VISIBLE);
		}
	}
	
	// Load categories order to get a different ad sequence each time
	public void addCategories(){
		// Adds 32 names. randomSubList needs at least as many as it is asked for, and onCreateView
		// asks for 3.
		categories.add("Action");
		categories.add("Adventure");
		categories.add("Arcade");
		categories.add("Board");
		categories.add("Business");
		categories.add("Card");
		categories.add("Casino");
		categories.add("Casual");
		categories.add("Comics");
		categories.add("Communications");
	    categories.add("Education");
	    categories.add("Educational");
	    categories.add("Entertainment");
	    categories.add("Family");
	    categories.add("Finance");
	    categories.add("Lifestyle");
	    categories.add("Medical");
	    categories.add("Music");
	    categories.add("Personalization");
	    categories.add("Photography");
	    categories.add("Productivity");
	    categories.add("Puzzle");
	    categories.add("Racing");
	    categories.add("Shopping");
	    categories.add("Simulation");
	    categories.add("Social");
	    categories.add("Sports");
	    categories.add("Strategy");
	    categories.add("Tools");
	    categories.add("Trivia");
	    categories.add("Weather");
	    categories.add("Word");
	    
	}
	
	// Get a random subList for the category array which is passed to the AppNext framework
	public static List randomSubList(List list, int numOfElements) {
	    // Shuffles a copy so the source keeps its order. subList throws IndexOutOfBoundsException
	    // if numOfElements exceeds the size.
	    List listCopy = new LinkedList(list);
	    Collections.shuffle(listCopy);
	    return listCopy.subList(0, numOfElements);
	}
		
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ads, container, false);
		// Fresh lists replace any static list left from an earlier instance.
		ads = new ArrayList();
		adsList= new ArrayList();
		reorderedAds= new ArrayList();
		hostActivity = getActivity();
		connectionChecker = new ConnectionChecker(hostActivity);
		categories = new ArrayList();
		addCategories();
		loadingPanel = (RelativeLayout) rootView.findViewById(R.id.loadingPanel);
		noConnectionPanel = (RelativeLayout) rootView.findViewById(R.id.noconnection);
		listView = (ListView) rootView.findViewById(R.id.list);
		appnextApi = new AppnextAPI(hostActivity, "YOUR_APPNEXT_PLACEMENT_ID");
		// load ads with a number of categories for variety
        appnextApi.setWillShowLoadingAnimation(true);
        // The listener is registered before loadAds so the result of this load reaches Advance1.
        appnextApi.setAdListener(new Advance1(this));
        ArrayList categoryList = new ArrayList();
        List randomCategories = randomSubList(categories, 3);
        // Asks for 30 ads; Advance1 keeps at most 15 of them.
        appnextApi.loadAds(new AppnextAdRequest().setCategoty(String.valueOf(randomCategories.get(0))).setCategoty((String) randomCategories.get(1)).setCategoty((String) randomCategories.get(2)).setCount(30));
		
        updateConnectionView();
        // Handle taps on list entries
        listView.setOnItemClickListener(new AdsItemClickListener(this));
            
		 return rootView;
	}
	
	// Remove progressDialog on destroy
	@Override
	public void onDestroy(){
		super.onDestroy();
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	// Remove a leftover progressDialog on start
	@Override
	public void onStart(){
		// Dismissed before super.onStart, which clears a dialog left from an earlier visit.
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onStart();
	}
	
	// Remove progressDialog on pause
	@Override
	public void onPause() {
		super.onPause();
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	

	/**
	 * These static accessors serve Advance1; each ignores its argument and returns the shared
	 * field.
	 */
	static FragmentActivity getHostActivity(Ads_fragment ads_fragment){
		return hostActivity;
	}
	
	static AppnextAPI getAppnextApi(Ads_fragment ads_fragment){
		return appnextApi;
	}
	
	static ProgressDialog getProgressDialog(Ads_fragment ads_fragment){
		return progressDialog;
	}
	
	static void setProgressDialog(Ads_fragment ads_fragment, ProgressDialog dialog){
		progressDialog = dialog;
	}
	
	public static RelativeLayout getLoadingPanel(Ads_fragment ads_fragment){
		return loadingPanel;
	}
	public static ArrayList getAds(Ads_fragment ads_fragment){
		return ads;
	}
	
	
}
