package com.dorvatia.cpu.droidoverflow;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Flashlightwidgetprovider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        // Creates an Intent with the action to be done
        Intent intent = new Intent(context, FlashlightWidgetReceiver.class);
        intent.setAction("COM_FLASHLIGHT");

        // To pass the appwidget Id to the intent
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        // Create an Pending intent with intent created above.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                intent, 0);

        RemoteViews remoteViews;
        remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.flash_widget);

        // Register an onClickListener to the Button
        remoteViews.setOnClickPendingIntent(R.id.flashButton1, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

    }

}
