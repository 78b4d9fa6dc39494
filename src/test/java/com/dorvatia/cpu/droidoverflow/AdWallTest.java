/*
 * Robolectric tests of the ad wall screens: the Appwall activity, the Ads_fragment list, and the
 * back-press path from MainActivity to Appwall. The ClickedAds shadow replaces
 * AppnextAPI.adClicked so each reported ad lands in a static list, and instrumentedPackages lets
 * that shadow apply to the com.appnext classes. Two helpers check the screens: one checks row
 * contents and tap handling, the other checks a finished Appwall load. Several tests first idle
 * the main looper so queued ad loads complete before anything is asserted.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The ad wall screens Appwall and Ads_fragment, fed by the Appnext stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.appnext", shadows = AdWallTest.ClickedAds.class)
public class AdWallTest {
    /** Records the ads that the screens report as clicked. */
    @Implements(AppnextAPI.class)
    public static class ClickedAds {
        /**
         * Static, so the helper clears it before its taps and a report left by an earlier step
         * cannot match.
         */
        static final List<AppnextAd> clicked = new ArrayList<>();

        @Implementation
        protected void adClicked(AppnextAd ad) {
            clicked.add(ad);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void moreAppsListsStoredAdsAtOnceRefreshesAndHandlesATap() {
        MainActivity main = TabHelper.start(null); // its own request stores 25 ads
        View network = TabHelper.tab(main, 2).getView();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The loop above empties the queue of started activities, so the next one read is the one
        // this click starts.
        network.findViewById(R.id.moreapps).performClick();
        // Appwall is built from the intent the click started, so it receives whatever extras that
        // intent carries.
        Appwall wall = Robolectric.buildActivity(Appwall.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = wall.findViewById(R.id.list);
        assertEveryAdListedAndTapsReportTheirAd(list, 25); // the stored ones, not cut to 20 as a load is

        // Refreshing shows the loading panel until the main looper runs the queued work; idle()
        // runs it so the finished load can be checked.
        shadowOf(wall).clickMenuItem(R.id.menu_refresh);
        assertEquals(View.VISIBLE, wall.findViewById(R.id.loadingPanel).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertLoadedFromThreeCategories(wall, list);
    }

    @Test
    public void withFewStoredAdsAppwallAsksForAdsAndOfflineItCloses() {
        // With so few ads stored, Appwall requests ads instead of listing them.
        MainActivity.loadedAds = new ArrayList(Arrays.asList("1", "2")); // not more than two
        Appwall wall = Robolectric.buildActivity(Appwall.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertLoadedFromThreeCategories(wall, (ListView) wall.findViewById(R.id.list));
        assertFalse(wall.isFinishing());

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With mobile disconnected and no active network, a new Appwall finishes at once and shows
        // the noconnection view.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        shadowOf(cm).setActiveNetworkInfo(null);
        Appwall offline = Robolectric.buildActivity(Appwall.class).setup().get();
        assertTrue(offline.isFinishing());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noconnection).getVisibility());
    }

    @Test
    public void reorderAdsPutsTheHighestValueFirst() {
        // Ordered by value, highest first: 9, then 3, then "x" as 1, then 0.
        ArrayList ads = new ArrayList(Arrays.asList("3", "x", "9", "0"));
        assertEquals(Arrays.asList("9", "3", "x", "0"), new Appwall().reorderAds(ads)); // "x" counts as 1
    }

    @Test
    public void backFromMainActivityOpensAppwallOnceMoreThanFourAdsAreStored() {
        MainActivity main = TabHelper.start(null);
        // Idling lets MainActivity's own ad request finish before the activities it started are
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // With the stored ads above four, back starts Appwall.
        main.onBackPressed();
        assertEquals(Appwall.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Keeping only the first four ads means back starts nothing, so four is not enough.
        MainActivity.loadedAds.subList(4, MainActivity.loadedAds.size()).clear();
        main.onBackPressed();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void adsFragmentListsAtMostFifteenAdsAndHandlesATap() {
        // A bare FragmentActivity hosts the fragment, so only the fragment's own ad request runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Ads_fragment fragment = new Ads_fragment();
        // commitNow attaches the fragment synchronously, so its view exists once the looper idles.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.getView();
        ListView list = view.findViewById(R.id.list);
        // The panel being gone shows that the fragment's ad request has completed.
        assertEquals(View.GONE, view.findViewById(R.id.loadingPanel).getVisibility());
        assertEveryAdListedAndTapsReportTheirAd(list, 15); // 30 asked for
    }

    /** Below the header, rows show ads numbered 1 to count; a tap on a row reports its ad and shows the wait dialog, one on the header none. */
    private static void assertEveryAdListedAndTapsReportTheirAd(ListView list, int count) {
        // One header row at position 0, then one row per ad.
        assertEquals(count + 1, list.getAdapter().getCount());
        Set<String> numbers = new HashSet<>(), expected = new HashSet<>();
        for (int i = 1; i <= count; i++) {
            expected.add(" " + i);
            // Taking the title from its last space keeps the leading space, so a title ending in 7
            // yields " 7", matching the expected set.
            numbers.add(title(list, i).substring(title(list, i).lastIndexOf(' ')));
        }
        assertEquals(expected, numbers);

        ClickedAds.clicked.clear();
        ShadowDialog.reset();
        // A tap on the header must report no ad and open no dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(ClickedAds.clicked.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        // The first and last ad rows check both ends of the row-to-ad mapping.
        for (int row : new int[] { 1, count }) {
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            // remove(0) both reads the report and empties the list, so the next tap's report is
            // again at index 0.
            assertEquals(title(list, row), ClickedAds.clicked.remove(0).getAdTitle());
            assertWaitDialog();
        }
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** The loading panel is gone and the rows (after the header) are ads of three of the screen's categories. */
    private static void assertLoadedFromThreeCategories(Appwall wall, ListView list) {
        assertEquals(View.GONE, wall.findViewById(R.id.loadingPanel).getVisibility());
        assertEquals(21, list.getAdapter().getCount()); // 25 or 30 asked for, at most 20 kept, and the header
        Set<String> seen = new HashSet<>();
        // A title without its trailing " n" is its category name; the set gathers the distinct
        // ones.
        for (int i = 1; i < list.getAdapter().getCount(); i++)
            seen.add(title(list, i).substring(0, title(list, i).lastIndexOf(' ')));
        assertEquals(3, seen.size());
        // The message is the seen set, so a failure prints the categories found.
        assertTrue(seen + "", wall.categories.containsAll(seen));
    }

    private static void assertWaitDialog() {
        // The cast also asserts that the newest dialog is a ProgressDialog.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading. Please wait...", shadowOf(dialog).getMessage());
    }
}
