package com.dorvatia.cpu.droidoverflow;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.BatteryManager;

import java.util.Calendar;

/**
 * Each alarm-triggered start is handled on a worker thread, one intent at a time.
 */
public class CPUXSchedulingService extends IntentService{
    	
	public CPUXSchedulingService() {
        super("SchedulingService");
    }
	
	@Override
    protected void onHandleIntent(Intent intent) {
  		String STICKY_INTENT_FILTER="android.intent.action.BATTERY_CHANGED";
  		long ND1,NU1;
  		
  		long rx=0,tx=0;
  		
  		// A null receiver just returns the sticky BATTERY_CHANGED intent without registering
  		// anything.
  		Intent batteryStatus = registerReceiver(null, new IntentFilter(STICKY_INTENT_FILTER));
  		
  		int temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
  		int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
  		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
  		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
  		
  		// For example, level 85 with scale 100 gives 0.85.
  		float batteryPct = level / (float)scale; 
  		
  		SharedPreferences battDetails=getSharedPreferences(getString(R.string.preference_battery), Context.MODE_PRIVATE);
		SharedPreferences.Editor battEditor=battDetails.edit();
		
		SharedPreferences timestampPrefs=getSharedPreferences(getString(R.string.preference_data), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=timestampPrefs.edit();	
		
		Calendar now=Calendar.getInstance();
		int day=now.get(Calendar.DAY_OF_WEEK);
		int day2=now.get(Calendar.DAY_OF_MONTH);
		int month=now.get(Calendar.MONTH);
		int hour=now.get(Calendar.HOUR_OF_DAY);
		// At 23:00 hour2 is 24, so the clearing loops below run zero times.
		int hour2=hour+1;
		// Keyed by weekday and hour, so each minute's sample overwrites that hour's slot, and the
		// same slot is reused a week later.
		final String key=String.valueOf(day)+"/"+String.valueOf(hour);
		String key3=String.valueOf(month)+"/"+String.valueOf(day2);
		// Keyed by day of month and hour for the per-hour traffic records.
		String key5=String.valueOf(day2)+"/"+String.valueOf(hour);
		String key7=String.valueOf(month)+"/"+String.valueOf(day2+1);
		String check=String.valueOf(day2)+"/"+String.valueOf(hour2);
		String key9=String.valueOf(day)+"/"+String.valueOf(hour2);
	    
		// These mobile counters are running totals since boot, so the stored values are totals,
		// not per-period amounts; non-positive readings are not stored.
		rx=TrafficStats.getMobileRxBytes();
		tx=TrafficStats.getMobileTxBytes();
		
		battEditor.putFloat(key+"level",batteryPct);
		battEditor.putInt(key+"temp",temp);
		battEditor.putInt(key+"voltage",voltage);
		battEditor.commit();
  		
		if (rx > 0){
			editor.putLong(String.valueOf(month)+"down",rx);
	    	editor.putLong(key3+"daydown",rx);
	    	editor.putLong(key5+"hourdown",rx);	    			    	
    	}
    	if (tx > 0){
	    	editor.putLong(String.valueOf(month)+"up",tx);
	    	editor.putLong(key3+"dayup",tx);
	    	editor.putLong(key5+"hourup",tx);
    	}
    	editor.commit();
    	
    	// stale entries from last week for the rest of today are cleared
    	if(battDetails.getFloat(key9+"level",0)>0){    		
    		// Writing zero marks these hours as empty for the chart.
    		for(int i=hour2;i<24;i++){
    			String key8=String.valueOf(day)+"/"+String.valueOf(i);
        		battEditor.putFloat(key8+"level",0);
        		battEditor.putInt(key8+"temp",0);
        		battEditor.putInt(key8+"voltage",0);
        		battEditor.commit();
        	}
    	}
    	else{  		
	    	// A value under tomorrow's date in this month is left from an earlier month, so
	    	// tomorrow through day 31 is zeroed.
	    	if((timestampPrefs.getLong(key7+"daydown",0) > 0)){
	    		for(int i=day2+1;i<32;i++){
	        		String mon=String.valueOf(month)+"/"+String.valueOf(i);
	    	    	editor.putLong(mon+"daydown",0);
	    	    	editor.putLong(mon+"dayup",0);
	    	    	editor.commit();
	        	}
	    	}
    	
    	
	    	if((timestampPrefs.getLong(check+"hourdown",0) > 0)){
	    		for(int i=hour2;i<24;i++){
	    			String key2=String.valueOf(day2)+"/"+String.valueOf(i);
		    	    editor.putLong(key2+"hourdown",0);
		    	    editor.putLong(key2+"hourup",0);
		    	    editor.commit();
	    		}
	    	}
    	
    
	    	// The baseline is taken once, after the boot reset sets it to 0, and only when the
	    	// counter reports data.
	    	if(timestampPrefs.getLong("downalarmset",0)==0 ){
	    		if(TrafficStats.getMobileRxBytes() > 0){
	    			ND1=TrafficStats.getMobileRxBytes();
	    			NU1=TrafficStats.getMobileTxBytes();
	    			editor.putLong("downalarmset",ND1);
	    			editor.putLong("upalarmset",NU1);
	    			editor.commit();
	    		}
	    	}
    	}
    	
    }
	
	
}
