/*
 * Drives SensorsActivity and MainActivity's sensor tab in Robolectric, with shadow sensors
 * registered on the application's SensorManager. addSensor registers a sensor named after its
 * type. report pushes an event to whatever listeners the pages have registered. open or intent
 * builds SensorsActivity with the sensor type in the "m1" extra. The second test builds one
 * activity before any sensor exists and a fresh one after all fourteen are added, then checks each
 * page's properties, live readings and starting tab. swipe and the tab helpers find a page's
 * fragment by the pager adapter's "android:switcher:" tag.
 */
package com.dorvatia.cpu.droidoverflow;

import static com.dorvatia.cpu.droidoverflow.TabHelper.rows;
import static com.dorvatia.cpu.droidoverflow.TabHelper.start;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tab;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvatia.cpu.droidoverflow.sensors.SensorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/** The Sensors tab and the fourteen pages of SensorsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTabTest {
    static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** A device sensor of this type, as the host lists it. */
    static Sensor addSensor(int type) {
        // The rows show the name "Sensor " + type, so Sensor.TYPE_ACCELEROMETER (1) is listed as
        // "Sensor 1" and a test can find a row by its type.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName("Sensor " + type);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    /**
     * Builds one SensorEvent with the given values and hands it to every listener registered with
     * the shadow manager, as a hardware reading would arrive.
     */
    static void report(Sensor sensor, float... values) {
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /**
     * The sensor type travels in the "m1" extra, and SensorsActivity picks its starting page and
     * tab from it, as the last loop of the second test checks.
     */
    static Intent intent(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), SensorsActivity.class).putExtra("m1", type);
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * pager and first page exist when this returns.
     */
    static SensorsActivity open(int type) {
        return Robolectric.buildActivity(SensorsActivity.class, intent(type)).setup().get();
    }

    /** Swipes to page n and returns its view. */
    static View swipe(SensorsActivity activity, int n) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(n);
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so the page just selected is found by that tag.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + n).getView();
    }

    @Test
    public void sensorsTabListsTheSensorsAndTapOpensThatSensorsPageAndTab() {
        // TYPE_ACCELEROMETER is 1 and TYPE_PROXIMITY is 8, which gives the rows "Sensor 1" and
        // "Sensor 8".
        addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_PROXIMITY);
        MainActivity main = start(null);
        // Tab 4 of MainActivity is the sensor list.
        ListView list = tab(main, 4).getView().findViewById(R.id.listView1);
        List<String> listed = rows(list); // name : vendor
        assertEquals(2, listed.size());
        assertTrue(listed.toString(), listed.contains("Sensor 1 : "));
        // Drains the activities MainActivity started on its own, so the next
        // getNextStartedActivity returns the one launched by the row click.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        int row = listed.indexOf("Sensor 8 : ");
        // The row index serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SensorsActivity.class.getName(), intent.getComponent().getClassName());

        SensorsActivity sensors = Robolectric.buildActivity(SensorsActivity.class, intent).setup().get();
        ViewPager pager = sensors.findViewById(R.id.pager);
        // Proximity (type 8) is fourth in the page order, at index 3, so the intent from the click
        // opens that page and its action-bar tab.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, sensors.getActionBar().getSelectedNavigationIndex());
        pager.setCurrentItem(6); // a swipe selects the page's tab
        assertEquals(6, sensors.getActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void eachSensorPageShowsPropertiesLiveReadingsAndRowNotices() {
        // Sensor types in the order SensorsActivity shows its pages; index n of each array below
        // belongs to page n.
        int[] types = {1, 3, 2, 8, 5, 11, 4, 9, 13, 6, 12, 15, 18, 19}; // page order
        // Row 2 of each page after the second report, carrying its first value 2.5; the step
        // detector page keeps its Resolution property in that row.
        String[] reading = {"Acceleration X : 2.5 m/s2", "Azimuth : 2.5 °", "Magnetic Field X : 2.5 μT",
                "Distance : 2.5 cm", "Illuminance : 2.5 lx", "Rotation Vector X : 2.5",
                "Rotation Rate X : 2.5 rad/s", "Gravity X : 2.5 m/s2", "Temperature : 2.5 °C",
                "Pressure : 2.5 hPa", "Humidity : 2.5 %", "Rotation X : 2.5",
                "Resolution : 0.0", "Steps : 2.5 Step"}; // the step detector page shows no reading
        // Row counts once readings arrive, made of the seven property rows plus the page's reading
        // rows: 10 means three readings, 8 means one, and 7 (the step detector) means none.
        int[] rowsWithReading = {10, 10, 10, 8, 8, 10, 10, 10, 8, 8, 8, 10, 7, 8};
        // Built before any sensor is registered, so every page should show the "Sensor not
        // available" notice.
        SensorsActivity without = open(types[0]);
        for (int n = 0; n < types.length; n++) {
            TextView missing = swipe(without, n).findViewById(R.id.textView1);
            assertEquals("page " + n, "Sensor not available", missing.getText().toString());
            assertEquals("page " + n, View.VISIBLE, missing.getVisibility());
        }
        // Registers all fourteen types, so the activity opened after this finds a sensor for every
        // page.
        Sensor[] sensors = new Sensor[types.length];
        for (int n = 0; n < types.length; n++) {
            sensors[n] = addSensor(types[n]);
        }
        SensorsActivity with = open(types[0]);
        for (int n = 0; n < types.length; n++) {
            String page = "page " + n;
            ListView list = swipe(with, n).findViewById(R.id.listView1);
            // With a sensor present the notice is GONE rather than INVISIBLE, so it takes up no
            // room above the list.
            assertEquals(page, View.GONE, swipe(with, n).findViewById(R.id.textView1).getVisibility()); // no blank strip
            List<String> properties = rows(list);
            // Before any event, the list holds exactly seven property rows, with the name first
            // and the version last.
            assertEquals(page, 7, properties.size());
            assertEquals(page, "Name : Sensor " + types[n], properties.get(0));
            assertEquals(page, "Version : 0", properties.get(6));

            // The second event must overwrite the first one's rows, so 9.0 never shows and the
            // count stays at rowsWithReading[n].
            report(sensors[n], 9f, 9f, 9f);
            report(sensors[n], 2.5f, 3.5f, 4.5f); // replaces the first reading
            List<String> shown = rows(list);
            assertEquals(page + " " + shown, rowsWithReading[n], list.getCount()); // as the list shows them
            assertEquals(page, reading[n], shown.get(2));
            // Tapping a reading row opens a dialog titled with the full row; split(" : ")[0] gives
            // the label tap looks for, such as "Acceleration X".
            assertEquals(page, reading[n], tap(list, reading[n].split(" : ")[0]).getTitle().toString());
        }
        for (int n = 0; n < types.length; n++) { // "m1" opens the sensor's page and tab
            // create() alone, without start or resume, already selects the page and tab for the
            // type; for example, type 8 opens page 3.
            SensorsActivity activity = Robolectric.buildActivity(SensorsActivity.class, intent(types[n])).create().get();
            assertEquals("page " + n, n, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
            assertEquals("page " + n, n, activity.getActionBar().getSelectedNavigationIndex());
        }
    }
}
