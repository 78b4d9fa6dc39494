/*
 * Runs a full-screen activity that lists ranked ads. If MainActivity.loadedAds holds more than two
 * entries, it ranks and shows them at once. Otherwise it asks AppnextAPI for 25 ads from three
 * random categories, and AppnextLoadListener receives the result. The refresh menu item repeats
 * the request with 30. As in Ads_fragment, the list, panel, API and dialog are static fields
 * reached through static accessors. A missing connection closes the activity, and an open progress
 * dialog is dismissed on pause, stop and destroy.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Appwall extends Activity {

	public List categories;
	Boolean connected = false;
	ArrayList adsList;
	private static RelativeLayout loadingPanel;
	/**
	 * Holds the most recently created instance for getSelf.
	 */
	private static Appwall self;
	ListView listView;
	private static ArrayList ads; 
	AppListAdapter appwallAdapter;
	ConnectionChecker connectionChecker;
	private RelativeLayout noConnectionPanel;
	private static AppnextAPI appnextApi;
	private static ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.appwall_layout);
		ActionBar actionBar = getActionBar();
		// A transparent drawable blanks the action bar icon.
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));			
		ads = new ArrayList();
		adsList = new ArrayList();
		self = this;
		connectionChecker = new ConnectionChecker(this);
		// Load categories to vary Ad order
		categories = new ArrayList();
	    addCategories();
		loadingPanel = (RelativeLayout) findViewById(R.id.loadingPanel);
		noConnectionPanel = (RelativeLayout) findViewById(R.id.noconnection);
	    listView = (ListView) findViewById(R.id.list);	
		appnextApi = new com.appnext.appnextsdk.API.AppnextAPI(this, "YOUR_APPNEXT_PLACEMENT_ID");
		appnextApi.setWillShowLoadingAnimation(true);
		// Set before any loadAds call on this API.
		appnextApi.setAdListener(new AppnextLoadListener(this));
		// If more than two entries are already stored, show them without loading ads
		if(MainActivity.loadedAds.size()>2) {
			ads.clear();
			 // reorderAds empties the list it is given, so this drains MainActivity.loadedAds in
			 // place. Entries are ranked by their toString value; non-numeric ones count as 1.
			 ads = reorderAds(MainActivity.loadedAds);
			 loadingPanel.setVisibility(View.GONE);
			 appwallAdapter = new AppListAdapter(self,ads);
			  listView.setAdapter(appwallAdapter);
			AppBrain.getAdvertiserService().sendConversionEvent("appnext_addisplay",1);
		}else {
			// otherwise load Ads from random categories
		        List randomCategories = randomSubList(categories, 3);
		        // This first load asks for 25 ads; the refresh item asks for 30.
		        appnextApi.loadAds(new AppnextAdRequest().setCategoty((String) randomCategories.get(0)).setCategoty((String) randomCategories.get(1)).setCategoty((String) randomCategories.get(2)).setCount(25));
		}
		// Runs after either branch, so being offline finishes the activity even when stored ads
		// were just shown.
		updateConnectionView();
		
		listView.setOnItemClickListener(new AppwallItemClickListener(this));	
		
	}
	
	// check for internet connection
	public void updateConnectionView() {
		connected = connectionChecker.isConnected();
		if(connected){
			noConnectionPanel.setVisibility(View.GONE);
		}else{
			loadingPanel.setVisibility(View.GONE);
			noConnectionPanel.setVisibility(View.VISIBLE);
			// Closes the wall when offline instead of leaving the offline panel on screen.
			finish();
		}
	}
	
	// reorder Ads by descending value; empties the given list
	public ArrayList reorderAds(ArrayList ads){
		ArrayList reorderedAds = new ArrayList();
		int count = ads.size();
		// Same selection ranking as Ads_fragment: ["2","7"] becomes ["7","2"], and the argument
		// ends empty.
		for (int i = 0; i<count;i++){
			reorderedAds.add(ads.get((indexOfMax(ads))));
			ads.remove(indexOfMax(ads));
		}
		return reorderedAds;
	}
	
	// helper for reorder
	public int indexOfMax(ArrayList ads){
		int index = 0;
		// Starting at 0, entries at or below 0 never displace index 0.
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
	
	// parse a float, 1 if parsing fails
	public static float parseFloatOrDefault(String str){
		Float returnFloat;
		try{
			returnFloat = new Float(str);
		} catch(NumberFormatException e){
			// Non-numeric text counts as 1 in the ranking.
			returnFloat = 1f;
		}
		return returnFloat;
	}

	// Load categories to vary Ad order
	public void addCategories(){
		// Adds 32 names; randomSubList is asked for 3.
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
	
	// Randomize category selection
	public static List randomSubList(List list, int numOfElements) {
	    // Works on a shuffled copy; subList throws IndexOutOfBoundsException if more elements are
	    // requested than exist.
	    List listCopy = new LinkedList(list);
	    Collections.shuffle(listCopy);
	    return listCopy.subList(0, numOfElements);
	}

	// remove progressDialog on pause
	@Override
	public void onPause() {
		super.onPause();
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	// remove progressDialog on stop
	@Override
	public void onStop() {
		super.onStop();
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Closes the activity directly.
		finish();
	}
	
	// remove progressDialog on Destroy
	@Override
	public void onDestroy(){
		if (progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}
	
	
	static RelativeLayout getLoadingPanel(Appwall appwall){
		return loadingPanel;
	}
	
	static ArrayList getAds(Appwall appwall){	
		return ads;
	}
	
	static void setAds(Appwall appwall, ArrayList ads){
		// Writes the static field through the instance reference, so every instance sees the
		// change.
		appwall.ads = ads;
	}
	
	static void setProgressDialog(Appwall appwall, ProgressDialog progressDialog){
		appwall.progressDialog = progressDialog;
	}
	
	/**
	 * Returns the static instance; the argument is unused, as in the other static accessors here.
	 */
	static Appwall getSelf(Appwall appwall){
		return self;
	}
	
	static AppnextAPI getAppnextApi(Appwall appwall){
		return appnextApi;
	}
	
	static ProgressDialog getProgressDialog(Appwall appwall){
		return progressDialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.admenu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
	    case R.id.menu_refresh:
	    	// reload Ads
			List randomCategories = randomSubList(categories, 3);
			// Draws three new random categories and shows the loading panel again while the
			// request runs.
			appnextApi.loadAds(new AppnextAdRequest().setCategoty((String) randomCategories.get(0)).setCategoty((String) randomCategories.get(1)).setCategoty((String) randomCategories.get(2)).setCount(30));
			loadingPanel.setVisibility(View.VISIBLE);
	        return true;
	    case R.id.menu_infor:
	    	// leave Ad view / go back to app
	    	this.finish();
	        return true;
	    default:
	        // Any other item is reported handled with no action.
	        return true;
		}
	}
	
}
