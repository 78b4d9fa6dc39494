package com.dorvatia.cpu.droidoverflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Opens MainActivity's tabs as a user does and reads their rows (for the tab tests). */
final class TabHelper {
    static MainActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // granted at install for a targetSdk-22 app; a device always has a sticky battery broadcast
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA");
        if (app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) == null) {
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static Fragment tab(MainActivity activity, int n) {
        activity.getActionBar().setSelectedNavigationItem(n);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + n);
    }

    /** Rows as "label : value". */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.notice)).getText() + " : " + ((TextView) row.findViewById(R.id.date)).getText());
        }
        return out;
    }

    /** Taps the row labelled so and returns the dialog now showing. */
    static ShadowAlertDialog tap(ListView list, String label) {
        int i = 0;
        while (!rows(list).get(i).startsWith(label + " : ")) i++;
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return ShadowAlertDialog.getLatestAlertDialog().isShowing() ? shadowOf(ShadowAlertDialog.getLatestAlertDialog()) : null;
    }
}
