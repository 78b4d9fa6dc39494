/*
 * Checks the About screen. The RAM tier it should show is worked out from the host's
 * /proc/meminfo, then the test compares text and icon and checks that the store, sister-app and
 * email buttons start the expected intents.
 */
package com.dorvatia.cpu.droidoverflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentAboutTest {

    @Test
    public void ramTierFromMeminfoAndButtonsStartStoreAndEmail() throws Exception {
        long totalKb;
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // The first line of /proc/meminfo is MemTotal. Stripping non-digits leaves its kB
            // count, so the expected tier follows the machine running the test.
            totalKb = Long.parseLong(r.readLine().replaceAll("[^0-9]", ""));
        }
        // tiers by MemTotal in kB: text, icon and the store package of the RAM button
        String text = "< 512 MB RAM Optimized Cleaner", pkg = "fivehundredmbramcleaner";
        int icon = R.drawable.five;
        // Tiers: above 2100000 kB is 3 GB, from 1100000 is 2 GB, from 600000 is 1 GB, else 512 MB.
        // For example, 1500000 kB gives the 2 GB tier and the package "twogbramcleaner".
        if (totalKb > 2100000) { text = "< 3 GB RAM Optimized Cleaner"; icon = R.drawable.three; pkg = "threegbramcleaner"; }
        else if (totalKb >= 1100000) { text = "< 2 GB RAM Optimized Cleaner"; icon = R.drawable.two; pkg = "twogbramcleaner"; }
        else if (totalKb >= 600000) { text = "< 1 GB RAM Optimized Cleaner"; icon = R.drawable.one; pkg = "onegbramcleaner"; }

        MainFragmentAbout about = Robolectric.buildActivity(MainFragmentAbout.class).setup().get();
        ShadowActivity shadow = shadowOf(about);
        assertEquals(text, ((TextView) about.findViewById(R.id.textView7)).getText().toString());
        assertEquals(icon, shadowOf(((ImageView) about.findViewById(R.id.imm)).getDrawable()).getCreatedFromResId());

        about.findViewById(R.id.button7).performClick();
        // The tier's package name is appended to "com.dorvatia." in the store link.
        assertEquals("market://details?id=com.dorvatia." + pkg, shadow.getNextStartedActivity().getDataString());
        about.findViewById(R.id.button3).performClick();
        assertEquals("market://details?id=com.dorvatia.cpu.droidoverflow", shadow.getNextStartedActivity().getDataString());

        // each sister-app button opens the page of the app that it names
        ViewGroup root = (ViewGroup) about.findViewById(R.id.imm).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof Button
                    && ((Button) root.getChildAt(i)).getText().toString().equals("Battery Saver")) {
                root.getChildAt(i).performClick();
            }
        }
        assertEquals("market://details?id=com.dorvatia.batterysaver", shadow.getNextStartedActivity().getDataString());

        // The email button must wrap a mailto SENDTO intent in a chooser.
        about.findViewById(R.id.button2).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
    }
}
