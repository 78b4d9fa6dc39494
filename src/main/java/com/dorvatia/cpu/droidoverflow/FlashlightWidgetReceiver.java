/*
 * Handles the widget button's broadcast. It rebuilds the widget views with the same click
 * broadcast, then toggles Flash_service: it stops the service when the running flag is set and
 * starts it otherwise.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.PendingIntent;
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
        // The views are replaced whole, so the button's click target is attached again.
        remoteViews.setOnClickPendingIntent(R.id.flashButton1, PendingIntent.getBroadcast(context, 0,
                new Intent(context, FlashlightWidgetReceiver.class).setAction("COM_FLASHLIGHT"), 0));

        // Updates every instance of the widget at once through the provider's component name.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, Flashlightwidgetprovider.class);
        appWidgetManager.updateAppWidget(thisWidget, remoteViews);

        // The toggle follows the service's static flag, so after a start that failed in onCreate
        // the flag stays false and the next tap tries again.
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
