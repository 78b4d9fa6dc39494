/*
 * Shows an About screen with a banner ad, a +1 button, and buttons that send a support email or
 * open store listings. onCreate reads total RAM from the first line of /proc/meminfo in kilobytes
 * and maps it to a tier. The tier sets a label and icon and chooses which listing the RAM button
 * opens. A static helper builds an "In xx" country string from the SIM or network country code.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class MainFragmentAbout extends Activity {
    private Button problems;
    private Button thanks;
    private Button magnetic;
    PlusOneButton mPlusOneButton;
    private Button hibernation;
    private Button battery;
    private Button ram;
    private TextView ramName;
    private ImageView ramIcon;
    private View rootView;
    private static final int REQUEST_CODE = 0;
    private static final String APPURL = "https://play.google.com/store/apps/details?id=com.dorvatia.cpu.droidoverflow";
    TextView tv;
    int ramTier = 0;
    /**
     * Tries the market: URI first. If no activity handles it, it falls back to the web store page
     * for the same package.
     */
    private void openStore(String packageName) {
        try {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + packageName)));
            return;
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    /**
     * Reads only the first line of /proc/meminfo, normally the MemTotal line. Returns null if the
     * file cannot be opened.
     */
    public static String getTotalRAM() {

        RandomAccessFile reader = null;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
        } catch (IOException ex) {
            ex.printStackTrace();
            return load;
        }
        try {
            load = reader.readLine();
            reader.close();

            // Get the Number value from the string
            load = load.replaceAll(":      ", ": ");
            // Strips every non-digit, so "MemTotal:        1876544 kB" becomes "1876544".
            load = load.replaceAll("[^0-9]", "");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return load;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_about);
        mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

        mPlusOneButton.initialize(APPURL, REQUEST_CODE);

        //banner
        AdView adView = (AdView) this.findViewById(R.id.adbanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        problems = (Button) this.findViewById(R.id.button2);
        thanks = (Button) this.findViewById(R.id.button3);
        magnetic = (Button) this.findViewById(R.id.button4);
        hibernation = (Button) this.findViewById(R.id.button5);
        battery = (Button) this.findViewById(R.id.button6);
        ram = (Button) this.findViewById(R.id.button7);
        ramName = (TextView) this.findViewById(R.id.textView7);
        ramIcon = (ImageView) findViewById(R.id.imm);
        String ramUsageData = getTotalRAM();
        // getTotalRAM must return digits here, since null or an empty string makes Integer.valueOf
        // throw.
        long value = Integer.valueOf(ramUsageData);
        // Thresholds are in kilobytes and the four ranges don't overlap, so exactly one branch
        // sets the tier. For example, 1876544 falls in 1100000..2100000 and gives tier 2 with the
        // "< 2 GB" label.
        if(value > 2100000){
            ramTier = 3;
            ramName.setText("< 3 GB RAM Optimized Cleaner");
            ramIcon.setImageResource(R.drawable.three);
        }
        if(value <= 2100000 && value >= 1100000){
            ramTier = 2;
            ramName.setText("< 2 GB RAM Optimized Cleaner");
            ramIcon.setImageResource(R.drawable.two);
        }
        if(value < 1100000 && value >= 600000){
            ramTier = 1;
            ramName.setText("< 1 GB RAM Optimized Cleaner");
            ramIcon.setImageResource(R.drawable.one);
        }
        if(value < 600000){
            ramTier = 5;
            ramName.setText("< 512 MB RAM Optimized Cleaner");
            ramIcon.setImageResource(R.drawable.five);
        }


        problems.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // SENDTO with a mailto URI limits the chooser to email apps. The subject is
                // preset.
                final Intent EmailIntent = new Intent(
                        android.content.Intent.ACTION_SENDTO,
                        Uri.fromParts(
                                "mailto",
                                "support@appmaker.example", null));
                EmailIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Root Master PROBLEM");

                startActivity(Intent.createChooser(EmailIntent,
                        "Send email..."));
            }
        });

        thanks.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Opens the listing for this app's own package.
                openStore(getPackageName());
            }
        });
        magnetic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStore("com.dorvatia.magneticfieldmagnetometer");
            }
        });
        hibernation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStore("com.dorvatia.hibernationmaster360");
            }
        });
        battery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStore("com.dorvatia.batterysaver");
            }
        });
        ram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The value of ramTier picks the listing. Tier 0 would open nothing, but onCreate
                // always sets 1, 2, 3 or 5 once the RAM value parses.
                if(ramTier == 3)
                    openStore("com.dorvatia.threegbramcleaner");
                if(ramTier == 2)
                    openStore("com.dorvatia.twogbramcleaner");
                if(ramTier == 1)
                    openStore("com.dorvatia.onegbramcleaner");
                if(ramTier == 5)
                    openStore("com.dorvatia.fivehundredmbramcleaner");
            }
        });
    }


    /**
     * Returns " " when no code is found or any exception occurs. The SIM code is tried first. The
     * network code is used only when the SIM code is not two letters and the phone type is not
     * CDMA. For example, "US" becomes "In us".
     */
    public static String getUserCountry(Context context) {
        String myCountry = " ";
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                myCountry = "In " + simCountry.toLowerCase(Locale.US);
            } else if(tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    myCountry = "In " + networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) {}
        return myCountry;
    }

}
