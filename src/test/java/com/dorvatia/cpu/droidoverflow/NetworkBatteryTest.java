/*
 * Covers the Network and Battery tabs of MainActivity, opened through TabHelper, and the net-speed
 * notification service. Phone values set on the TelephonyManager shadow must appear as list rows.
 * Checking the box starts Netspeed_service, whose worker posts notification 15275; the test polls
 * for it while advancing the shadow clock, and unchecking must stop the service and remove the
 * notification.
 */
package com.dorvatia.cpu.droidoverflow;

import static com.dorvatia.cpu.droidoverflow.TabHelper.rows;
import static com.dorvatia.cpu.droidoverflow.TabHelper.start;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tab;
import static com.dorvatia.cpu.droidoverflow.TabHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

/** Network tab, its net-speed notification, Battery tab. */
@RunWith(RobolectricTestRunner.class)
public class NetworkBatteryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void networkTabShowsPhoneRowsAndOpensAppwall() {
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setNetworkOperatorName("NetCo");
        phone.setSimOperator("00101");
        phone.setSimOperatorName("SimCo");
        phone.setNetworkCountryIso("xx");
        phone.setSimSerialNumber("8900");
        phone.setSubscriberId("0010123");
        phone.setDeviceId("3590");
        phone.setIsNetworkRoaming(true);
        // Tab index 2 is the Network tab.
        View view = tab(start(null), 2).getView();
        ListView list = view.findViewById(R.id.listView1);
        assertEquals("[Phone Type : GSM, Network Operator : NetCo, SIM provider code : 00101, SIM Operator : SimCo, "
                + "Network Country : xx, SIM Serial : 8900, Subscriber ID : 0010123, IMEI : 3590, Roaming : true]",
                rows(list).toString());
        assertEquals("Network Operator : NetCo", tap(list, "Network Operator").getTitle());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        view.findViewById(R.id.moreapps).performClick();
        assertEquals(Appwall.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the notification showing this download speed; the worker waits 1 s of the clock after each post. */
    private Notification posted(String speed) throws InterruptedException {
        // Up to 100 tries, about 10 s. Each try sleeps 100 ms of real time so the worker thread
        // can run, and advances the shadow clock 100 ms so its 1 s wait can end.
        for (int i = 0; i < 100; i++, Thread.sleep(100), ShadowSystemClock.advanceBy(Duration.ofMillis(100))) {
            Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(15275);
            if (n != null && n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().equals(speed)) return n;
        }
        throw new AssertionError("no notification showing " + speed);
    }

    @Test
    public void checkboxStartsNetSpeedNotificationAndUncheckStopsIt() throws Exception {
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setTotalTxBytes(5000);
        CheckBox box = tab(start(null), 2).getView().findViewById(R.id.checkbox1);
        assertFalse(box.isChecked());
        while (shadowOf(app).getNextStartedService() != null) ;
        box.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Netspeed_service.class.getName(), started.getComponent().getClassName());
        ServiceController<Netspeed_service> service = Robolectric.buildService(Netspeed_service.class, started).create();
        try {
            posted("0 B/s"); // the first pass has no earlier total
            // Over a 1 s pass, 2560 bytes down is 2.5 KiB and is shown as "2 KB/s". The 1024 bytes
            // up show as 1 KB/s.
            ShadowTrafficStats.setTotalRxBytes(10000 + 2560);
            ShadowTrafficStats.setTotalTxBytes(5000 + 1024);
            Notification n = posted("2 KB/s");

            assertEquals("Internet Speed", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // Inflates the notification's custom RemoteViews to read its upload and elapsed-time
            // texts.
            View content = n.contentView.apply(app, null);
            assertEquals("Upload Speed : 1 KB/s", ((TextView) content.findViewById(R.id.textView2)).getText().toString());
            // The notification's iconLevel must select a drawable from the level-list.
            Drawable icon = app.getDrawable(R.drawable.levellist);
            icon.setLevel(n.iconLevel);
            assertNotNull(icon.getCurrent());
            // The last intent in the tap's PendingIntent must open MainActivity on page 2.
            Intent[] tapped = shadowOf(n.contentIntent).getSavedIntents();
            assertEquals(2, ((ViewPager) start(tapped[tapped.length - 1]).findViewById(R.id.pager)).getCurrentItem());

            // Backdating the start by 3602000 ms should make the elapsed text read "1:0:" followed
            // by the seconds, without zero padding. The loop polls up to 50 times for the worker
            // to repaint.
            Netspeed_service.setStartTime(service.get(), System.currentTimeMillis() - 3_602_000); // started an hour and 2 s ago
            String elapsed = "";
            for (int i = 0; i < 50 && !elapsed.startsWith("1:0:"); i++, Thread.sleep(100), ShadowSystemClock.advanceBy(Duration.ofMillis(100))) {
                content = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(15275).contentView.apply(app, null);
                elapsed = ((TextView) content.findViewById(R.id.textView3)).getText().toString();
            }
            assertEquals("1:0:", elapsed.substring(0, 4));
        } finally {
            // Runs even when an assertion fails, so the service is always unchecked, stopped and
            // destroyed.
            box.performClick();
            assertEquals(Netspeed_service.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            service.destroy();
        }
        // Once the service is destroyed, notification 15275 must be gone.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(15275));
    }

    @Test
    public void batteryTabShowsStickyBatteryBroadcast() {
        // Temp 315 is 31.5 °C, and 31.5 × 1.8 + 32 gives 88.7 °F in the expected row.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        View view = tab(start(null), 3).getView();
        ListView list = view.findViewById(R.id.listView1);
        assertEquals("[Battery Level : 50.0 %, Battery Temperature : 31.5 °C   ( 88.7 °F ), Battery Voltage : 4100 mV, "
                + "Battery Technology : Li-ion, Battery Status : Charging, Power Source : USB]", rows(list).toString());
        assertEquals("Battery Voltage : 4100 mV", tap(list, "Battery Voltage").getTitle());
        // The Battery tab must hide the moreapps view and have no checkbox.
        assertEquals(View.GONE, view.findViewById(R.id.moreapps).getVisibility()); // ad settings say "hide"
        assertNull(view.findViewById(R.id.checkbox1));
    }
}
