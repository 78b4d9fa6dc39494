/*
 * Takes one sample per alarm: the battery level, temperature and voltage, plus the mobile byte
 * counters, written to two preference files under time-based keys. Battery values use weekday/hour
 * keys, so each weekday's 24 slots are reused every week, and the chart activity reads them back.
 * Traffic counters use month, month/day and day/hour keys. Later slots still holding older data
 * are then zeroed, and a traffic baseline is captured once after being reset to 0.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.BatteryManager;

import java.util.Calendar;

public class CPUXSchedulingService extends IntentService{
    	
	public CPUXSchedulingService() {
        super("SchedulingService");
    }
	
	@Override
    protected void onHandleIntent(Intent intent) {
  		String STICKY_INTENT_FILTER="android.intent.action.BATTERY_CHANGED";
  		long rxBaseline,txBaseline;
  		
  		long rx=0,tx=0;
  		
  		// Passing a null receiver returns the current sticky battery intent without registering
  		// anything.
  		Intent batteryStatus = registerReceiver(null, new IntentFilter(STICKY_INTENT_FILTER));
  		
  		int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
  		int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
  		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
  		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
  		
  		// Converts the level to a fraction, so level 45 with scale 100 gives 0.45. The chart
  		// multiplies it back by 100.
  		float batteryPct = level / (float)scale; 
  		
  		SharedPreferences battDetails=getSharedPreferences(getString(R.string.preference_battery), Context.MODE_PRIVATE);
		SharedPreferences.Editor battEditor=battDetails.edit();
		
		SharedPreferences trafficPrefs=getSharedPreferences(getString(R.string.preference_data), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=trafficPrefs.edit();	
		
		Calendar now=Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 to 7, and MONTH is zero-based, so March is 2.
		int dayOfWeek=now.get(Calendar.DAY_OF_WEEK);
		int dayOfMonth=now.get(Calendar.DAY_OF_MONTH);
		int month=now.get(Calendar.MONTH);
		int hour=now.get(Calendar.HOUR_OF_DAY);
		// At 23:00 nextHour is 24, so the clearing loops below run zero times.
		int nextHour=hour+1;
		// For example, Wednesday 10 March at 14:00 gives weekdayHourKey "4/14", monthDayKey
		// "2/10", dayHourKey "10/14", tomorrowKey "2/11", nextHourKey "10/15" and
		// weekdayNextHourKey "4/15".
		final String weekdayHourKey=String.valueOf(dayOfWeek)+"/"+String.valueOf(hour);
		String monthDayKey=String.valueOf(month)+"/"+String.valueOf(dayOfMonth);
		String dayHourKey=String.valueOf(dayOfMonth)+"/"+String.valueOf(hour);
		String tomorrowKey=String.valueOf(month)+"/"+String.valueOf(dayOfMonth+1);
		String nextHourKey=String.valueOf(dayOfMonth)+"/"+String.valueOf(nextHour);
		String weekdayNextHourKey=String.valueOf(dayOfWeek)+"/"+String.valueOf(nextHour);
	    
		rx=TrafficStats.getMobileRxBytes();
		tx=TrafficStats.getMobileTxBytes();
		
		// Each sample overwrites the slot for the current hour, so the last sample taken in an
		// hour is the one that remains.
		battEditor.putFloat(weekdayHourKey+"level",batteryPct);
		battEditor.putInt(weekdayHourKey+"temp",temp);
		battEditor.putInt(weekdayHourKey+"voltage",voltage);
		battEditor.commit();
  		
		// TrafficStats returns -1 when counting is unsupported, and this check skips both that and
		// zero. The counts are cumulative since boot, so each key holds the latest total seen in
		// its month, day or hour.
		if (rx > 0){
			editor.putLong(String.valueOf(month)+"down",rx);
	    	editor.putLong(monthDayKey+"daydown",rx);
	    	editor.putLong(dayHourKey+"hourdown",rx);	    			    	
    	}
    	if (tx > 0){
	    	editor.putLong(String.valueOf(month)+"up",tx);
	    	editor.putLong(monthDayKey+"dayup",tx);
	    	editor.putLong(dayHourKey+"hourup",tx);
    	}
    	editor.commit();
    	
    	// stale entries from last week for the rest of today are cleared
    	if(battDetails.getFloat(weekdayNextHourKey+"level",0)>0){    		
    		for(int i=nextHour;i<24;i++){
    			String laterHourKey=String.valueOf(dayOfWeek)+"/"+String.valueOf(i);
        		battEditor.putFloat(laterHourKey+"level",0);
        		battEditor.putInt(laterHourKey+"temp",0);
        		battEditor.putInt(laterHourKey+"voltage",0);
        		battEditor.commit();
        	}
    	}
    	else{  		
	    	// If tomorrow already holds a value, the days after today up to 31 are cleared. On the
	    	// last day of a month, tomorrowKey names day 32, which is never written, so nothing is
	    	// cleared.
	    	if((trafficPrefs.getLong(tomorrowKey+"daydown",0) > 0)){
	    		for(int i=dayOfMonth+1;i<32;i++){
	        		String laterDayKey=String.valueOf(month)+"/"+String.valueOf(i);
	    	    	editor.putLong(laterDayKey+"daydown",0);
	    	    	editor.putLong(laterDayKey+"dayup",0);
	    	    	editor.commit();
	        	}
	    	}
    	
    	
	    	// The same rule applies to hourly traffic: a value already stored for the next hour of
	    	// this day means older data, which is cleared from that hour through 23.
	    	if((trafficPrefs.getLong(nextHourKey+"hourdown",0) > 0)){
	    		for(int i=nextHour;i<24;i++){
	    			String laterDayHourKey=String.valueOf(dayOfMonth)+"/"+String.valueOf(i);
		    	    editor.putLong(laterDayHourKey+"hourdown",0);
		    	    editor.putLong(laterDayHourKey+"hourup",0);
		    	    editor.commit();
	    		}
	    	}
    	
    
	    	// A baseline of 0, as written at boot, means none has been recorded yet. It is taken
	    	// from the current counters once they report data.
	    	if(trafficPrefs.getLong("downalarmset",0)==0 ){
	    		if(TrafficStats.getMobileRxBytes() > 0){
	    			rxBaseline=TrafficStats.getMobileRxBytes();
	    			txBaseline=TrafficStats.getMobileTxBytes();
	    			editor.putLong("downalarmset",rxBaseline);
	    			editor.putLong("upalarmset",txBaseline);
	    			editor.commit();
	    		}
	    	}
    	}
    	
    }
	
	
}
