package com.dorvatia.cpu.droidoverflow;

import static com.dorvatia.cpu.droidoverflow.TabHelper.rows;
import static com.dorvatia.cpu.droidoverflow.TabHelper.start;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tab;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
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

/** Issue 9: the Sensors tab and the fourteen pages of SensorsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTabTest {
    static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** A device sensor of this type, as the host lists it. */
    static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName("Sensor " + type);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    static void report(Sensor sensor, float... values) {
        shadowOf(sensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    static SensorsActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorsActivity.class).putExtra("m1", type);
        return Robolectric.buildActivity(SensorsActivity.class, intent).setup().get();
    }

    static android.view.View page(SensorsActivity activity, int n) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + n).getView();
    }

    @Test
    public void sensorsTabListsTheSensorsAndTapOpensThatSensorsPageAndTab() {
        addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_PROXIMITY);
        MainActivity main = start(null);
        ListView list = tab(main, 4).getView().findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        while (shadowOf(main).getNextStartedActivity() != null) { }
        tap(list, "Sensor 8");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SensorsActivity.class.getName(), intent.getComponent().getClassName());

        SensorsActivity sensors = Robolectric.buildActivity(SensorsActivity.class, intent).setup().get();
        ViewPager pager = sensors.findViewById(R.id.pager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, sensors.getActionBar().getSelectedNavigationIndex());
        pager.setCurrentItem(6); // a swipe selects the page's tab
        assertEquals(6, sensors.getActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void eachSensorPageShowsPropertiesLiveReadingsAndRowNotices() {
        int[] types = {1, 3, 2, 8, 5, 11, 4, 9, 13, 6, 12, 15, 18, 19}; // page order
        String[] reading = {"Acceleration X : 2.5 m/s2", "Azimuth : 2.5 °", "Magnetic Field X : 2.5 μT",
                "Distance : 2.5 cm", "Illuminance : 2.5 lx", "Rotation Vector X : 2.5",
                "Rotation Rate X : 2.5 rad/s", "Gravity X : 2.5 m/s2", "Temperature : 2.5 °C",
                "Pressure : 2.5 hPa", "Humidity : 2.5 %", "Rotation X : 2.5 m/s2",
                "Resolution : 0.0", "Steps : 2.5 Step"}; // the step detector page shows no reading
        int[] rowsWithReading = {10, 10, 10, 8, 8, 10, 10, 10, 8, 8, 8, 10, 7, 8};
        for (int i = 0; i < types.length; i++) {
            String page = "page " + i;
            TextView missing = page(open(types[i]), i).findViewById(R.id.textView1);
            assertEquals(page, "Sensor not available", missing.getText().toString());

            Sensor sensor = addSensor(types[i]);
            SensorsActivity activity = open(types[i]);
            assertEquals(page, i, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
            assertEquals(page, i, activity.getActionBar().getSelectedNavigationIndex());
            ListView list = page(activity, i).findViewById(R.id.listView1);
            List<String> properties = rows(list);
            assertEquals(page, 7, properties.size());
            assertEquals(page, "Name : Sensor " + types[i], properties.get(0));
            assertEquals(page, "Version : 0", properties.get(6));

            report(sensor, 9f, 9f, 9f);
            report(sensor, 2.5f, 3.5f, 4.5f); // replaces the first reading
            List<String> shown = rows(list);
            assertEquals(page + " " + shown, rowsWithReading[i], shown.size());
            assertEquals(page, reading[i], shown.get(2));
            assertEquals(page, reading[i], tap(list, reading[i].split(" : ")[0]).getTitle().toString());
        }
    }
}
