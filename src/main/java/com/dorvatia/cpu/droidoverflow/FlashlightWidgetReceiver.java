package com.dorvatia.cpu.droidoverflow;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class FlashlightWidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Toggles the flashlight service on or off

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.flash_widget);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, Flashlightwidgetprovider.class);
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);

        if (Flash_service.running) {

            Intent intentFlash = new Intent(context,
                    Flash_service.class);
            context.stopService(intentFlash);

        } else {

            Intent intentFlash = new Intent(context,
                    Flash_service.class);
            context.startService(intentFlash);

        }


    }

}
