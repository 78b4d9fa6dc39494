/*
 * Builds the home-screen widget and the PendingIntents its buttons fire. onUpdate creates one
 * RemoteViews and wires the refresh, torch and RAM buttons to broadcasts with the action strings
 * that MyWidgetIntentReceiver matches; the title and layout open MainActivity. It then fills in
 * battery, RAM and storage text and pushes the views through pushWidgetUpdate.
 * MyWidgetIntentReceiver also calls the static PendingIntent factories and pushWidgetUpdate on
 * refresh, so both paths wire the buttons the same way.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;

public class MyWidgetProvider extends AppWidgetProvider {

    /**
     * The intent names only an action and no component, so it reaches whichever receiver declares
     * a filter for that action; FLAG_UPDATE_CURRENT reuses the existing PendingIntent for the same
     * intent and request code.
     */
    public static PendingIntent createUpdatePendingIntent(Context context) {
        // set up a pending intent
        Intent intent = new Intent();
        intent.setAction("com.dorvatia.cpu.droidoverflow.intent.action.UPDATE_WIDGET");
        PendingIntent pendingIntent;
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }
    public static PendingIntent widget_torch(Context context) {
        // set up a pending intent for flashlight switch
        Intent intent = new Intent();
        PendingIntent pendingIntent;
        intent.setAction("com.dorvatia.cpu.droidoverflow.intent.action.FLASHLIGHT");

        // Request code 0 is shared with the other factories; the PendingIntents still differ
        // because intent matching compares actions.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        return pendingIntent;

    }
    public static PendingIntent widget_RamClean(Context context) {
        // set up a pending intent for RamBoost
        Intent intent = new Intent();
        PendingIntent pendingIntent;
        intent.setAction("com.dorvatia.cpu.droidoverflow.intent.action.RAMCLEAN");

        // Same pattern as the torch intent; only the action string tells the receiver this is the
        // RAM clean button.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        return pendingIntent;

    }



    /**
     * The views are pushed by component name, so every instance of this widget gets the same
     * content and appWidgetIds is not consulted.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        try {


            RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            widget.setOnClickPendingIntent(R.id.refresh, createUpdatePendingIntent(context));
            widget.setOnClickPendingIntent(R.id.widget_torch,widget_torch(context));
            widget.setOnClickPendingIntent(R.id.ram_boost,widget_RamClean(context));
            Intent configIntent = new Intent(context, MainActivity.class);
            PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, 0);
            widget.setOnClickPendingIntent(R.id.city_name, configPendingIntent);
            widget.setOnClickPendingIntent(R.id.widlayout, configPendingIntent);

            long freespace = new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
            long totalspace = new File(context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
            // Free over total space of the partition holding the app's files directory, as a
            // fraction that is multiplied by 100 below.
            float freepercentage = (float)freespace / totalspace;

            widget.setTextViewText(R.id.city_name, getAppTitle());

            widget.setTextViewText(R.id.desc, getBatteryLevelText(context));
            widget.setTextViewText(R.id.textView1, getBatteryTempText(context));
            widget.setTextViewText(R.id.textView2," Free RAM : "+ getMemoryText(context));
            widget.setTextViewText(R.id.textView3," Free Memory : "+formatBytes(freespace)+"("+formatOneDecimal(100.0f * freepercentage)+"%)");

            pushWidgetUpdate(context, widget);
        }
        catch (Exception e)
        {
            // Any failure above means nothing is pushed, so the widget keeps its previous views
            // and the user sees only a short toast.
            Toast.makeText(context,"msg msg",Toast.LENGTH_SHORT).show();
        }
    }
    private String getAppTitle() {
        return "Droid Overflow";
    }
    /**
     * Same "#.#" rounding as in the receiver: 42.0 shows as "42" and 42.36 as "42.4".
     */
    public static String formatOneDecimal(double amountDouble) {

        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(amountDouble);
    }
    /**
     * Units scale by 1024 with truncating long division, so 5 GB plus 700 MB gives "5 GB"; values
     * below 1024 are printed unscaled. On an exception the message is returned as the display
     * text.
     */
    public static String formatBytes(long bytes) {
        try
        {

            long kb = 1024;
            long mb = kb * 1024;
            long gb = mb * 1024;
            long tb = gb * 1024;
            long pb = tb * 1024;
            long eb = pb * 1024;

            String strSize = "0";

            if (bytes < kb) {

                strSize = String.valueOf(bytes) + " byte";
            }
            else if (bytes >= kb && bytes < mb) {

                strSize = String.valueOf(bytes / kb) + " KB";
            }
            else if (bytes >= mb && bytes < gb) {

                strSize = String.valueOf(bytes / mb) + " MB";
            }
            else if (bytes >= gb && bytes < tb) {

                strSize = String.valueOf(bytes / gb) + " GB";
            }
            else if (bytes >= tb && bytes < pb) {

                strSize = String.valueOf(bytes / tb) + " Tb";
            }
            else if (bytes >= pb && bytes < eb) {

                strSize = String.valueOf(bytes / pb) + " Pb";
            }
            else if (bytes >= eb) {

                strSize = String.valueOf(bytes / eb) + " Eb";
            }
            else {

                strSize = "???";

            }
            return strSize;
        }
        catch (Exception ex)
        {
            return ex.getMessage();
        }

    }



    /**
     * Replaces the layout of every placed instance of MyWidgetProvider with the given views. Any
     * exception is swallowed, leaving the widget unchanged.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {

        try
        {
            ComponentName myWidget = new ComponentName(context, MyWidgetProvider.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);

            manager.updateAppWidget(myWidget, remoteViews);
        }
        catch (Exception ex)
        {

        }

    }
    private String getBatteryLevelText(Context context) {
        try
        {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver only reads the sticky battery broadcast; nothing stays registered.
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, ifilter);

            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // This version divides by EXTRA_SCALE: level 50 with scale 100 gives 0.5, printed by
            // Float.toString as "50.0 %".
            float batlevel = (float) level / (float) scale;
            return " "+"Battery Level : " + Float.toString(batlevel*100)+" %";
        }
        catch(Exception e)
        {
            return e.getMessage();
        }
    }
    private String getBatteryTempText(Context context) {
        try
        {
            int btemp_f;
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, ifilter);

            // temperature is reported in tenths of a degree Celsius
            int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            // Input is in tenths of a degree, so 0.18 per unit is 1.8 per degree: 250 gives 45 +
            // 32 = 77 °F.
            btemp_f = (int)((0.18*temp) + 32);

            // The Celsius part truncates with integer division, so 257 shows as 25 °C.
            return " Battery Temp. : " + String.valueOf(temp/10)+" \u00b0C" +" ( "+ btemp_f +" \u00b0F )";
        }
        catch(Exception ex)
        {
            return ex.getMessage();
        }
    }
    private String getMemoryText(Context context)
    {
        try {
            ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            actManager.getMemoryInfo(memInfo);
            long totalMemory = memInfo.totalMem;
            long freeMem = memInfo.availMem;
            // Float division of available by total memory: 1 GB of 4 GB gives 0.25, shown as "1 GB
            // (25 %)".
            float freepercent = (float) freeMem / totalMemory;
            return formatBytes(freeMem)+"  ("+formatOneDecimal(freepercent*100)+" %)";
        }
        catch (Exception e)
        {
            return e.getMessage();
        }
    }
}
