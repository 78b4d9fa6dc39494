/*
 * Checks that the notification switch in Sett_ings makes Netspeed_service write its speed in bytes
 * or in bits: each tap on the first preference row flips the unit, and the next notification the
 * service posts shows it.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void notificationSwitchChoosesBitsOrBytes() {
        Sett_ings settings = Robolectric.buildActivity(Sett_ings.class).setup().get();
        // Built but never created; the test calls showNotification directly.
        Netspeed_service service = Robolectric.buildService(Netspeed_service.class).get();

        // 2000 bytes/s reads "1 KB/s", and as 16000 bits "15 Kbps", which matches dividing by 1024
        // and dropping the fraction.
        assertEquals("1 KB/s", shownSpeed(service, 2000));
        shadowOf(settings.getListView()).performItemClick(0);   // switch on
        assertEquals("15 Kbps", shownSpeed(service, 2000));
        shadowOf(settings.getListView()).performItemClick(0);   // and off again
        assertEquals("1 KB/s", shownSpeed(service, 2000));
    }

    /**
     * Posts a notification through the service at the given receive rate, then returns the text
     * line of the first notification the shadow manager holds.
     */
    private static String shownSpeed(Netspeed_service service, long rxBytesPerSecond) {
        service.showNotification(0, rxBytesPerSecond, 0);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
