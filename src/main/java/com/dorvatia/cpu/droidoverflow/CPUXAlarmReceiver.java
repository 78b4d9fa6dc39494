/*
 * Schedules a repeating alarm whose broadcast comes back to this receiver. Each time the broadcast
 * arrives, the receiver starts CPUXSchedulingService to take one sample.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

public class CPUXAlarmReceiver extends BroadcastReceiver {

private AlarmManager alarmManager;
private PendingIntent  alarmIntent;

    /**
     * ELAPSED_REALTIME alarms do not wake a sleeping device, and inexact timing lets the system
     * batch them. The first trigger is set at one minute of uptime.
     */
    public void scheduleAlarm(Context context) {
         alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent targets this class, so every alarm is delivered to onReceive below.
        alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, CPUXAlarmReceiver.class), 0);

        // Fire roughly every minute to sample battery and traffic data.
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 
								         DateUtils.MINUTE_IN_MILLIS, 
								         DateUtils.MINUTE_IN_MILLIS, 
                                         alarmIntent);
    }
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The work is handed to the service because onReceive must return quickly.
        context.startService(new Intent(context, CPUXSchedulingService.class));
    }
}
