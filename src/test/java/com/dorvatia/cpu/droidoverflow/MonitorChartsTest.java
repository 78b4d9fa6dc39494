/*
 * Seeds the data and battery preference files with keyed samples, opens Datamonitor or
 * Batterymonitor, and reads back chart entries and title text. Between reads it steps with the
 * back and forward buttons, switches the action-bar dropdown and confirms the reset dialog. Keys
 * are built from today's calendar fields, so values depend on the run date, and some checks branch
 * on the weekday.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;
import com.github.mikephil.charting.charts.*;
import com.github.mikephil.charting.data.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

/** Data and battery monitor screens, drawn from what CPUXSchedulingService stored. */
@RunWith(RobolectricTestRunner.class)
public class MonitorChartsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Calendar now = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based and goes into keys as is, so January is 0.
     */
    private final int today = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH);
    private final int weekday = now.get(Calendar.DAY_OF_WEEK);
    private final String monthName = now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US);

    /** "x:value" of the chart's entries, stacked parts joined by "+". */
    private static String points(Activity a, int chartId) {
        // Uses only the first data set. A BarEntry lists each stacked value followed by '+',
        // giving strings such as "1:2.0+1.0+".
        StringBuilder s = new StringBuilder();
        for (Entry e : ((BarLineChartBase<?>) a.findViewById(chartId)).getData().getDataSets().get(0).getEntries()) {
            s.append(' ').append(e.getXIndex()).append(':');
            if (e instanceof BarEntry)
                for (float v : ((BarEntry) e).getVals()) s.append(v).append('+');
            else s.append(e.getVal());
        }
        return s.toString().trim();
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.textView1)).getText().toString();
    }

    private static void click(Activity a, int buttonId, int times) {
        for (int i = 0; i < times; i++) a.findViewById(buttonId).performClick();
    }

    private static void selectInDropdown(Activity a, int position) {
        a.getActionBar().setSelectedNavigationItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmReset(Activity a) {
        shadowOf(a).clickMenuItem(R.id.clear);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dataMonitor() {
        SharedPreferences data = app.getSharedPreferences(app.getString(R.string.preference_data), 0);
        // Values are bytes, and 1 << 20 is 1 MiB. The two alarmset entries act as the starting
        // totals.
        data.edit().putLong("downalarmset", 1 << 20).putLong("upalarmset", 1 << 20)
                .putLong(today + "/1hourdown", 3 << 20).putLong(today + "/1hourup", 2 << 20)
                .putLong(today + "/2hourdown", 6 << 20).putLong(today + "/2hourup", 2 << 20)
                .putLong(month + "/" + today + "daydown", 5 << 20).putLong(month + "/" + today + "dayup", 3 << 20).commit();
        Activity a = Robolectric.buildActivity(Datamonitor.class).setup().get();
        // Each hour's bar is the rise over the previous cumulative total. Hour 1 gives 3-1 and
        // 2-1, shown as 2.0+1.0; hour 2 gives 6-3 and 2-2, shown as 3.0+0.0. The title's 6 MB is
        // the sum of the bars.
        assertEquals("1:2.0+1.0+ 2:3.0+0.0+", points(a, R.id.chart1));
        assertEquals(today + " " + monthName + "  (6 MB)", title(a));
        // Today is at most 31, so 31 presses back must land on day 1 of the same month. Stepping
        // back therefore stops there, and 31 presses forward return to today.
        click(a, R.id.button1, 31);
        assertTrue(title(a), title(a).startsWith("1 " + monthName));
        click(a, R.id.button2, 31);
        assertEquals(today + " " + monthName + "  (6 MB)", title(a));

        selectInDropdown(a, 1);
        // The month view puts today's total at x = today - 1. Down is 5 - 1 and up is 3 - 1
        // against the baselines, giving 4.0+2.0.
        assertEquals((today - 1) + ":4.0+2.0+", points(a, R.id.chart1));
        assertEquals(monthName + "  (6 MB)", title(a));
        // Twelve presses back must stop at January of the same year.
        click(a, R.id.button1, 12);
        assertTrue(title(a), title(a).startsWith("January  ("));
        click(a, R.id.button2, 12);
        assertEquals(monthName + "  (6 MB)", title(a));

        confirmReset(a);
        assertTrue(data.getAll().isEmpty());
        assertEquals("", points(a, R.id.chart1));
    }

    @Test
    public void januaryTakesDecembersTotalsAsItsBaseline() throws Exception {
        // December is month 11, so its totals are stored as "11down" and "11up".
        app.getSharedPreferences(app.getString(R.string.preference_data), 0).edit().putLong("downalarmset", 1 << 20)
                .putLong("upalarmset", 1 << 20).putLong("11down", 7 << 20).putLong("11up", 3 << 20).commit();
        Datamonitor a = Robolectric.buildActivity(Datamonitor.class).setup().get();
        a.loadBaseline(Calendar.JANUARY);
        // The private baseline fields are read by reflection and compared as strings, so their
        // exact numeric type does not matter.
        for (String[] baseline : new String[][] { { "baselineDown", "" + (7 << 20) }, { "baselineUp", "" + (3 << 20) } }) {
            java.lang.reflect.Field field = Datamonitor.class.getDeclaredField(baseline[0]);
            field.setAccessible(true);
            assertEquals(baseline[1], "" + field.get(a));
        }
    }

    @Test
    public void batteryMonitor() {
        SharedPreferences batt = app.getSharedPreferences(app.getString(R.string.preference_battery), 0);
        // Keys are "weekday/hour" plus a field name. Level is a fraction shown as a percent (0.5
        // becomes 50.0), and temp is in tenths with the tenths dropped (312 becomes 31.0).
        // "1/7level" is Sunday at 7, and (weekday - 1)/9 is yesterday at 9.
        batt.edit().putFloat(weekday + "/3level", 0.5f).putInt(weekday + "/3temp", 312).putInt(weekday + "/3voltage", 4100)
                .putFloat(weekday + "/5level", 0.8f).putInt(weekday + "/5temp", 250).putInt(weekday + "/5voltage", 3900)
                .putFloat("1/7level", 0.25f).putFloat((weekday - 1) + "/9level", 0.5f).commit();
        Activity a = Robolectric.buildActivity(Batterymonitor.class).setup().get();
        assertEquals("3:50.0 5:80.0", points(a, R.id.chart));
        assertEquals("Today", title(a));
        selectInDropdown(a, 1);
        assertEquals("3:31.0 5:25.0", points(a, R.id.chart));
        selectInDropdown(a, 2);
        assertEquals("3:4100.0 5:3900.0", points(a, R.id.chart));
        selectInDropdown(a, 0);

        click(a, R.id.button1, 1);
        // On Sunday, weekday - 1 is 0, so there is no earlier day in the week to check.
        if (weekday > 1) {
            assertEquals("Yesterday", title(a));
            assertTrue(points(a, R.id.chart).contains("9:50.0"));
        }
        // Seven more presses back must stop at Sunday, the week's first day. Its title reads
        // "Today" or "Yesterday" when Sunday is one of those, and its chart holds the 7:25.0
        // sample.
        click(a, R.id.button1, 7);
        assertEquals(weekday == 1 ? "Today" : weekday == 2 ? "Yesterday" : "Sunday", title(a));
        assertTrue(points(a, R.id.chart).contains("7:25.0"));
        // At most six steps separate Sunday from today, so seven presses forward must come back to
        // "Today".
        click(a, R.id.button2, 7);
        assertEquals("Today", title(a));

        confirmReset(a);
        assertTrue(batt.getAll().isEmpty());
        assertEquals("", points(a, R.id.chart));
    }
}
