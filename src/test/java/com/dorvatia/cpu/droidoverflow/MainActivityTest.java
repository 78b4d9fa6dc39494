/*
 * Starts MainActivity through TabHelper and checks its navigation: ten action-bar tabs, a ten-row
 * drawer whose rows carry title and icon, tab and drawer selection moving the pager, and options
 * and popup menu entries each starting their own activity. Started activities are taken off the
 * shadow's queue one at a time, in order.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsDrawerPagerAndMenusLeadToTheirScreens() {
        MainActivity activity = TabHelper.start(new Intent());
        ActionBar bar = activity.getActionBar();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);

        // Tab 9 is the last of the ten.
        assertEquals(10, bar.getTabCount());
        assertEquals("Magnetometer", bar.getTabAt(9).getText());
        assertEquals(10, drawer.getAdapter().getCount());
        // Row 3 is built straight from the adapter, so its title and icon resource can be checked
        // without scrolling.
        View row = drawer.getAdapter().getView(3, null, drawer);
        assertEquals("Battery", ((TextView) row.findViewById(R.id.title)).getText());
        assertEquals(R.drawable.icc,
                shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        // Selecting a tab must move the pager to the same index.
        bar.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // a drawer row moves the pager; the page change then selects the matching tab
        shadowOf(drawer).performItemClick(3);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, bar.getSelectedNavigationIndex());

        // Dispatches the options-menu item as if the user had chosen it.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_data, 0);
        assertStarted(activity, Datamonitor.class);
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.menu_battery, 0);
        assertStarted(activity, Batterymonitor.class);

        activity.findViewById(R.id.menu_option).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu items = popup.getMenu();
        assertEquals(3, items.size());
        // Titles and screens pair by index with the popup's items in order.
        String[] titles = {"Widgets", "Settings", "About"};
        Class<?>[] screens = {WidgetoptionActivity.class, Sett_ings.class, MainFragmentAbout.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], items.getItem(i).getTitle());
            // The popup's click listener is called directly with each item.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(items.getItem(i));
            assertStarted(activity, screens[i]);
        }
    }

    /**
     * Pops the next started activity and compares class names, so each call consumes one start. If
     * nothing was started, the call fails on a null.
     */
    private static void assertStarted(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
