/*
 * Builds the app's main screen, where action-bar tabs and a side drawer both switch pages of one
 * ViewPager that also has a PageChangeListener attached. onCreate wires the tabs, drawer and
 * pager, and on first run schedules an alarm and saves the current mobile traffic counters. When
 * no "vendor" preference is stored, it also adds a GLSurfaceView driven by OpenGlRenderer. Static
 * fields hold the preferences, vendor name and some views so that other classes can reach them
 * through static getters that ignore their argument. It also starts ad and analytics setup, and
 * the options menu opens a popup or monitor screens.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorvatia.cpu.droidoverflow.util.NavDrawerItem;
import com.dorvatia.cpu.droidoverflow.util.NavDrawerListAdapter;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener {
    /**
     * These three views are assigned only in onCreate's no-"vendor" branch, so on later runs they
     * remain null.
     */
    private static GLSurfaceView glView;
    private static RelativeLayout rootLayout;
    private static TextView vendorView;
    private static ActionBar actionBar;
    private static SharedPreferences sharedPrefs;
    /**
     * Returns the instance stored by onCreate. The context is not used, so this gives null until a
     * MainActivity has been created.
     */
    static SharedPreferences getSharedPrefs(Context context) {
        return sharedPrefs;
    }

    private static String vendorName;
    /**
     * The value lives in a static field, so every instance shares it. The argument is ignored.
     */
    static void setVendorName(MainActivity context, String name) {
        vendorName = name;
    }
    static String getVendorName(MainActivity context) {
        return vendorName;
    }
    /**
     * A new empty list is created on each onCreate. onBackPressed decides from its size whether to
     * open the app wall.
     */
    public static ArrayList loadedAds;

    private NavDrawerListAdapter adapter;
    private SectionsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private DrawerLayout mDrawerLayout;

    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * An index here is the tab position, the drawer row and the pager page at once, because tabs
     * and drawer rows are both built in this order.
     */
    private String[] tabTitles = {"CPU", "System", "Network", "Battery", "Sensors", "Features", "Camera", "Flashlight", "Compass", "Magnetometer"};

    /**
     * Built at field initialisation with this activity, but it draws only if onCreate creates and
     * attaches the GLSurfaceView.
     */
    private GLSurfaceView.Renderer renderer = new OpenGlRenderer(this);

    static TextView getVendorView(MainActivity context)
    {
        return vendorView;
    }

    static RelativeLayout getRootLayout(MainActivity context)
    {
        return rootLayout;
    }

    static GLSurfaceView getGlView(MainActivity context)
    {
        return glView;
    }

    static ActionBar getActionBarOf(MainActivity context)
    {
        return actionBar;
    }

    /**
     * Read from the launch extra "m1". Only the value 2 changes the starting page.
     */
    private int initialTab;

    CPUXAlarmReceiver alarm = new CPUXAlarmReceiver();

    /**
     * Replaces the content of frame_container with f. The four animations are enter, exit,
     * pop-enter and pop-exit.
     */
    protected void transitionFragment(final Fragment f) {
        final FragmentTransaction ft_options = this.getSupportFragmentManager().beginTransaction();
        ft_options.setCustomAnimations(R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit);
        ft_options.replace(R.id.frame_container, f);
        ft_options.commit();
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
        // The tab position maps straight to a pager page because tabs were added in tabTitles
        // order.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
    }

    /**
     * Holds the drawer row last tapped, written by DrawerItemClickListener.
     */
    int pos = 0;

    /**
     * Requests 25 ads, shows a loading wheel meanwhile, and hands the results to AdLoadListener.
     */
    public void loadAppnextAds(){
        AppnextAPI sdk = new AppnextAPI(this, "YOUR_APPNEXT_PLACEMENT_ID");
// Show an animated wheel until the ads load:

        sdk.setWillShowLoadingAnimation(true);
// define the ad listener
        sdk.setAdListener(new AdLoadListener(this));
// load the ads. you can set the number of ads to load.
        sdk.loadAds(new AppnextAdRequest().setCount(25));
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Runs after the default back handling. With five or more entries, it opens Appwall in a
        // fresh task that clears the current one, without animation.
        if(loadedAds.size() > 4) {
            Intent wall = new Intent(this, Appwall.class);
            wall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            wall.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            MainActivity.this.startActivity(wall);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getActionBar returns null when the theme gives no action bar, so every action-bar call
        // below depends on one being present.
        actionBar = getActionBar();
        Drawable draw = null;
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setBackgroundDrawable(draw);
        actionBar.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.color.blue_color));
        // Tab mode must be set before the tabs are added further down.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Stored statically before anything can read it through getSharedPrefs.
        sharedPrefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        // The GL surface is added to the root layout only while "vendor" has not been saved.
        if (!sharedPrefs.contains("vendor")) {
            rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
            vendorView = (TextView) findViewById(R.id.tvVendor);
            glView = new GLSurfaceView(this);
            glView.setRenderer(renderer);
            rootLayout.addView(glView);
        }
        AppBrain.init(this);

        loadedAds = new ArrayList();
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.preference_data), MODE_PRIVATE);
        // The "alarm" flag makes this block run once until app data is cleared. It schedules the
        // alarm and stores the mobile RX/TX byte counters of that moment as baselines.
        if(!sharedPref.getBoolean("alarm", false)) {
            alarm.scheduleAlarm(this);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("alarm", true);
            long rxBytes = TrafficStats.getMobileRxBytes();
            long txBytes = TrafficStats.getMobileTxBytes();
            editor.putLong("downalarmset", rxBytes);
            editor.putLong("upalarmset", txBytes);
            // commit writes to disk synchronously, so the flag is saved before onCreate goes on.
            editor.commit();
        }
        // Only "m1" is read. If it is missing, initialTab stays 0.
        if (getIntent().getExtras() != null)
        {
            Bundle b = getIntent().getExtras();
            if (b.containsKey("m1"))
                initialTab = b.getInt("m1", 0);
        }

        // Each row pairs a title with an icon. Row position equals pager page.
        navDrawerItems = new ArrayList<NavDrawerItem>();
        navDrawerItems.add(new NavDrawerItem(tabTitles[0], R.drawable.cpu1));
        navDrawerItems.add(new NavDrawerItem(tabTitles[1], R.drawable.cpu));
        navDrawerItems.add(new NavDrawerItem(tabTitles[2], R.drawable.nt));
        navDrawerItems.add(new NavDrawerItem(tabTitles[3], R.drawable.icc));
        navDrawerItems.add(new NavDrawerItem(tabTitles[4], R.drawable.ses));
        navDrawerItems.add(new NavDrawerItem(tabTitles[5], R.drawable.fea));
        navDrawerItems.add(new NavDrawerItem(tabTitles[6], R.drawable.came));
        navDrawerItems.add(new NavDrawerItem(tabTitles[7], R.drawable.flash));
        navDrawerItems.add(new NavDrawerItem(tabTitles[8], R.drawable.cs));
        navDrawerItems.add(new NavDrawerItem(tabTitles[9], R.drawable.cp));

        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        viewPager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        actionBar.setHomeButtonEnabled(true);


        // The toggle links the drawer to the home button. Opening or closing the drawer
        // invalidates the options menu, so onPrepareOptionsMenu runs again.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu, R.string.app_name, R.string.app_name) {

            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };


        // Each tab reports to this activity. In tab mode the first tab added becomes selected,
        // which calls onTabSelected with position 0.
        for (CharSequence tabTitle : tabTitles) {
            actionBar.addTab(actionBar.newTab().setText(tabTitle).setTabListener(this));
        }


        viewPager.setOnPageChangeListener(new PageChangeListener(this));


        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Only 2 moves both pager and tab. For example, m1=5 leaves the first page showing.
        if (initialTab == 2) {
            viewPager.setCurrentItem(initialTab);
            actionBar.setSelectedNavigationItem(initialTab);
        }
        AppBrain.getAdvertiserService().sendConversionEvent("app opened", 1);
        loadAppnextAds();
        //Google Analytics
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // The tracker gets the given property ID and a title, but this method sends no hit.
        Tracker tracker = analytics.newTracker("UA-XXXXXXXX-X");
        tracker.setTitle("MainActivity");
// Replace with actual tracker/property Id

        AdView adView = (AdView) this.findViewById(R.id.adView);
        // The footer banner loads a default request with no targeting.
        AdRequest adRequestfooter =  new AdRequest.Builder().build();
        adView.loadAd(adRequestfooter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The drawer toggle goes first. A home-button tap opens or closes the drawer and uses up
        // the event.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.menu_option:
                // The popup is anchored to the menu_option view, and its choices go to
                // PopupMenuItemClickListener.
                PopupMenu pop = new PopupMenu(this, findViewById(R.id.menu_option));
                MenuInflater inflater = pop.getMenuInflater();
                inflater.inflate(R.menu.popup, pop.getMenu());
                pop.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
                pop.show();
                break;
            case R.id.menu_data:
                Intent data = new Intent(this, Datamonitor.class);
                startActivity(data);
                break;
            case R.id.menu_battery:
                Intent ba = new Intent(this, Batterymonitor.class);
                startActivity(ba);
                break;
        }
        // Each handled case still falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a drawer row straight to the pager page of the same index, records it in pos, then
     * closes the drawer.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            viewPager.setCurrentItem(position);

            pos = position;
            mDrawerLayout.closeDrawers();

        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after state restore so the toggle indicator matches whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mDrawerLayout.isDrawerOpen(mDrawerList);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        as.b(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        as.a(this);
    }
}
