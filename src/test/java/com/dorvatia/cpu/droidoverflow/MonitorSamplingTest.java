/*
 * Follows background sampling. The boot receiver or the first MainActivity start schedules one
 * elapsed-realtime alarm repeating every 60 s, and firing it starts CPUXSchedulingService. The
 * test runs onHandleIntent directly, which must store battery readings by weekday/hour and mobile
 * traffic totals by month, month/day and day/hour, with traffic and battery taken from Robolectric
 * shadows.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;

/** Background sampling: first start / boot schedule the alarm, the alarm's broadcast runs CPUXSchedulingService. */
@RunWith(RobolectricTestRunner.class)
public class MonitorSamplingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences data = app.getSharedPreferences(app.getString(R.string.preference_data), 0);
    private final SharedPreferences batt = app.getSharedPreferences(app.getString(R.string.preference_battery), 0);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    /**
     * Requires exactly one scheduled alarm, of type ELAPSED_REALTIME, repeating every 60000 ms.
     */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.type);
        assertEquals(60000, alarm.interval);
        return alarm;
    }

    @Test
    public void bootReschedulesAndResets_alarmSamplesBatteryAndTraffic() {
        // Seeds the alarm flag, a month total and a non-zero baseline. After boot, the file must
        // hold only the two baselines, both at zero.
        data.edit().putBoolean("alarm", true).putLong("11down", 5 << 20).putLong("downalarmset", 7 << 20).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        assertEquals(2, data.getAll().size());
        assertEquals(0, data.getLong("downalarmset", -1));
        assertEquals(0, data.getLong("upalarmset", -1));

        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY), day = now.get(Calendar.DAY_OF_MONTH), month = now.get(Calendar.MONTH);
        String weekdayHour = now.get(Calendar.DAY_OF_WEEK) + "/" + hour, dayHour = day + "/" + hour;
        // A key for a later hour of today, which can only be left over from an earlier month.
        String monthDay = month + "/" + day, stale = day + "/" + (hour + 1);
        data.edit().putLong(stale + "hourdown", 9 << 20).commit(); // last month's sample of a later hour of today
        // Mobile counters of 3 MiB down and 1 MiB up. With zero baselines, these become the stored
        // totals.
        ShadowTrafficStats.setMobileRxBytes(3 << 20);
        ShadowTrafficStats.setMobileTxBytes(1 << 20);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 85)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(new ComponentName(app, CPUXSchedulingService.class), started.getComponent());
        // Calling onHandleIntent directly makes the sampling finish before the assertions.
        Robolectric.buildService(CPUXSchedulingService.class, started).create().get().onHandleIntent(started);

        // Level 85 of scale 100 is stored as 0.85.
        assertEquals(0.85f, batt.getFloat(weekdayHour + "level", 0), 1e-6);
        assertEquals(312, batt.getInt(weekdayHour + "temp", 0));
        assertEquals(4100, batt.getInt(weekdayHour + "voltage", 0));
        // For example, in May (month 4) on the 10th at 14:00, the keys are "4down", "4/10daydown"
        // and "10/14hourdown". Each must hold 3 MiB down and 1 MiB up.
        for (String key : new String[] { month + "", monthDay + "day", dayHour + "hour" }) {
            assertEquals(key, 3 << 20, data.getLong(key + "down", 0));
            assertEquals(key, 1 << 20, data.getLong(key + "up", 0));
        }
        if (hour < 23) // at 23:00 no later hour of today is left to clear
            assertEquals(0, data.getLong(stale + "hourdown", -1));
        // After the sample, both baselines equal the current counters.
        assertEquals(3 << 20, data.getLong("downalarmset", 0)); // the baseline is taken after the boot reset
        assertEquals(1 << 20, data.getLong("upalarmset", 0));
    }

    @Test
    public void firstStartSchedulesAlarmAndStoresBaselinesOnce() {
        ShadowTrafficStats.setMobileRxBytes(4 << 20);
        ShadowTrafficStats.setMobileTxBytes(2 << 20);
        Robolectric.buildActivity(MainActivity.class).setup();
        onlyAlarm();
        assertTrue(data.getBoolean("alarm", false));
        assertEquals(4 << 20, data.getLong("downalarmset", 0));
        assertEquals(2 << 20, data.getLong("upalarmset", 0));

        // A second start with a higher counter must leave the first baseline of 4 MiB in place.
        ShadowTrafficStats.setMobileRxBytes(8 << 20);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(4 << 20, data.getLong("downalarmset", 0));
    }
}
