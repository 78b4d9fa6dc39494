/*
 * Handles the widget's button broadcasts and picks the work by action string: a refresh rebuilds
 * the widget views, the torch action starts or stops Flash_service, and the RAM action kills other
 * processes and then refreshes. A refresh reads free storage for the app's files directory, the
 * sticky battery broadcast and ActivityManager memory info, and formats each as text. It then
 * re-attaches the click PendingIntents made by MyWidgetProvider and pushes the views through
 * MyWidgetProvider.pushWidgetUpdate. The static size and percentage formatters match those in
 * MyWidgetProvider.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class MyWidgetIntentReceiver extends BroadcastReceiver {

    public static int refreshCount = 0;
    private String getAppTitle() {
        return "DROID OVERFLOW";
    }
    /**
     * Pattern "#.#" keeps at most one decimal and drops a trailing zero, so 25.0 gives "25" and
     * 25.56 gives "25.6".
     */
    public static String formatOneDecimal(double amountDouble) {

        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(amountDouble);
    }
    /**
     * Picks the largest binary unit not above the value and divides with long division, which
     * truncates: 1536 gives "1 KB" and 1048575 gives "1023 KB". Values below 1024, including zero
     * and negatives, are printed unscaled with " byte".
     */
    public static String formatBytes(long bytes) {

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

    /**
     * Toggles the torch from Flash_service's static running flag: while it is set the service is
     * stopped, otherwise it is started.
     */
    private void flashlight_receivFunc(Context context){
        if(Flash_service.running)
        {
            Intent torchservice = new Intent(context, Flash_service.class);
            context.stopService(torchservice);
        }
        else
        {
            Intent torchservice = new Intent(context, Flash_service.class);
            context.startService(torchservice);

        }
    }

    /**
     * Walks the running app processes reported by ActivityManager. For each one except this app's
     * own, it calls Process.killProcess on the pid and killBackgroundProcesses on the process
     * name. An exception is printed and ends the loop, leaving the remaining processes untouched.
     */
    public static void cleanRAM(Context mContext) {

        try {
            ActivityManager activityManager = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runAppList = activityManager
                    .getRunningAppProcesses();

            int listsize = runAppList.size();
            if (runAppList != null) {
                for (int i = 0; i < listsize; i++) {

                    // Skipping our own pid keeps alive the process that is running this loop.
                    if (runAppList.get(i).pid != android.os.Process.myPid()) {
                        android.os.Process.killProcess(runAppList.get(i).pid);

                        String strProcessName = runAppList.get(i).processName;

                        activityManager.killBackgroundProcesses(strProcessName);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void ram_clean_receiveFunc(Context context){

        cleanRAM(context);
        // The toast shows on every call, whatever cleanRAM managed to stop.
        Toast.makeText(context,"RAM Cleaned & Boosted !",Toast.LENGTH_SHORT).show();

    }
    /**
     * Rebuilds all widget text from current readings; runs for the refresh broadcast and after a
     * RAM clean.
     */
    private void updateWidget(Context context)
    {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        long freespace = new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
        long totalspace = new File(context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
        // Float division gives a fraction between 0 and 1: 8 GB free of 32 GB is 0.25, shown after
        // scaling by 100 as "25%".
        float freepercentage = (float)freespace / totalspace;

        updateViews.setTextViewText(R.id.city_name, getAppTitle());
        updateViews.setTextViewText(R.id.desc, getBatteryLevelText(context));
        updateViews.setTextViewText(R.id.textView1, getBatteryTempText(context));
        updateViews.setTextViewText(R.id.textView2," Free RAM :  "+getMemoryText(context));
        updateViews.setTextViewText(R.id.textView3," Free Memory : "+formatBytes(freespace)+"("+formatOneDecimal(100.0f * freepercentage)+"%)");

        PendingIntent pendingIntent = MyWidgetProvider.createUpdatePendingIntent(context);
        // updateAppWidget replaces the views with this set, so every click handler has to be
        // attached again on every refresh.
        updateViews.setOnClickPendingIntent(R.id.refresh, pendingIntent);
        updateViews.setOnClickPendingIntent(R.id.widget_torch, MyWidgetProvider.widget_torch(context));
        updateViews.setOnClickPendingIntent(R.id.ram_boost, MyWidgetProvider.widget_RamClean(context));
        // Tapping the title or the layout background opens MainActivity.
        PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        updateViews.setOnClickPendingIntent(R.id.city_name, configPendingIntent);
        updateViews.setOnClickPendingIntent(R.id.widlayout, configPendingIntent);

        MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), updateViews);
    }


    private String getBatteryLevelText(Context context) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing; it only returns the last sticky
        // ACTION_BATTERY_CHANGED intent.
        Intent intent = context.getApplicationContext().registerReceiver(null, ifilter);

        // The raw EXTRA_LEVEL value is shown as is, so 57 becomes " Battery Level : 57 %"; a
        // missing extra shows -1.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        return " "+"Battery Level : " + String.valueOf(level)+" %";
    }
    private String getBatteryTempText(Context context) {
        int btemp_f;

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent intent = context.getApplicationContext().registerReceiver(null, ifilter);

        // temperature is reported in tenths of a degree Celsius
        int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The input is in tenths of a degree, so 0.18 per unit is 1.8 per degree: 300 (30.0 °C)
        // gives 54 + 32 = 86 °F.
        btemp_f = (int)((0.18*temp) + 32);

        // temp/10 is integer division, so 305 shows as 30 °C, while the Fahrenheit value is 86
        // after the int cast drops the .9 of 86.9.
        return " "+"Battery Temp. : " + String.valueOf(temp/10)+" \u00b0C" + " ( "+btemp_f+" \u00b0F )";
    }
    private String getMemoryText(Context context)
    {
        long totalmemory, freememory;
        float freePercent;
        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        totalmemory = memInfo.totalMem;
        freememory = memInfo.availMem;
        // Available over total memory as a float fraction: 1.5 GB free of 3 GB gives 0.5, shown as
        // "1 GB  (50 %)" because formatBytes truncates.
        freePercent = (float) freememory / totalmemory;
        return formatBytes(freememory)+"  ("+formatOneDecimal(freePercent*100)+" %)";
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        // Actions are matched by exact string, and an action that matches none of the three does
        // nothing.
        if (intent.getAction().equals("com.dorvatia.cpu.droidoverflow.intent.action.UPDATE_WIDGET"))
        {

            updateWidget(context);

        }
        else if (intent.getAction().equals("com.dorvatia.cpu.droidoverflow.intent.action.FLASHLIGHT"))
        {
            flashlight_receivFunc(context);
        }
        else if (intent.getAction().equals("com.dorvatia.cpu.droidoverflow.intent.action.RAMCLEAN"))
        {
            ram_clean_receiveFunc(context);
            // Refreshing after the clean makes the widget show memory figures read after the
            // kills.
            updateWidget(context);
        }
    }
}
