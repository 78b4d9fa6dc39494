/*
 * After boot completes, restarts the sampling alarm, which does not survive a reboot, and wipes
 * the traffic preferences.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class CPUXBootReceiver extends BroadcastReceiver{
	CPUXAlarmReceiver alarmReceiver = new CPUXAlarmReceiver();
	    
	@Override
	public void onReceive(Context context, Intent intent) {
	    if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
	    	
	    	// restart the periodic sampling alarm after boot
	        alarmReceiver.scheduleAlarm(context);
	        
	        SharedPreferences trafficPrefs = context.getSharedPreferences(context.getString(R.string.preference_data), Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = trafficPrefs.edit();
	        // Removes every stored traffic total. The two baselines written as 0 make the
	        // scheduling service record fresh ones on its next run.
	        editor.clear();
	        editor.putLong("downalarmset", 0);
        	editor.putLong("upalarmset", 0);
	        editor.commit();
	    }
	}	

}
