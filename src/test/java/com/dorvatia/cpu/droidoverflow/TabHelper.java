package com.dorvatia.cpu.droidoverflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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

/** Opens MainActivity's tabs the way a user does and reads their rows (shared by the tab tests). */
final class TabHelper {
    static MainActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's permissions, granted at install for a targetSdk-22 app
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CAMERA");
        // a device always has a sticky battery broadcast (the Battery tab sits beside the Network tab)
        if (app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) == null) {
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Selects action-bar tab n and returns its fragment from the ViewPager. */
    static Fragment tab(MainActivity activity, int n) {
        activity.getActionBar().setSelectedNavigationItem(n);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + n);
    }

    /** Each row as "label : value", as the row adapter shows it. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.notice)).getText() + " : " + ((TextView) row.findViewById(R.id.date)).getText());
        }
        return out;
    }

    /** Taps the first row whose label is given and returns the dialog it opened. */
    static ShadowAlertDialog tap(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rows(list).get(i).startsWith(label + " : ")) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog);
            }
        }
        throw new AssertionError("no row " + label + " in " + rows(list));
    }
}
