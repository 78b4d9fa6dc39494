/*
 * Shows a battery snapshot as a list. It reads the sticky battery-changed broadcast once and turns
 * level, temperature, voltage, plug type and charge status into labelled rows. A capacity row
 * comes from a string resource named after the device. The rows are bound through
 * NoticeRowAdapter, and the values are not refreshed after the view is built. A More Apps button
 * is wired to OpenAppwallListener and shown or hidden by an AppBrain setting.
 */
package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.appbrain.AppBrain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Battery_frag extends Fragment {
	Context context;
	public String moreAppsText = "More Apps";
	private NoticeRowAdapter adapter;
	ListView listView;
	ArrayList items;
	
	private String capacityText = "";
	
	/**
	 * Built during field initialisation, before onCreateView runs.
	 */
	private View.OnClickListener moreAppsListener = new OpenAppwallListener(this);
	
	/**
	 * "#.#" drops a trailing zero: 30.0 gives "30", and 86.9 gives "86.9".
	 */
	public static String formatOneDecimal(double value) {
		DecimalFormat decimalFormatter = new DecimalFormat("#.#");
		return decimalFormatter.format(value);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.battery_fragment, container, false);
		
		listView = (ListView) rootView.findViewById(R.id.listView1);
		items = new ArrayList();
		context = this.getActivity();
		// Example: manufacturer "Acme" and model "X 1-Pro" give "acme_x1pro_battery" after
		// removing whitespace and hyphens and lowering case.
		String deviceName = (android.os.Build.MANUFACTURER+"_"+android.os.Build.MODEL+"_battery").replaceAll("\\s","").replaceAll("-","").toLowerCase();

		capacityText = "";
		// getIdentifier returns 0 when no string resource has that name.
		int resourceId = getResources().getIdentifier(deviceName, "string", context.getPackageName());
		if(resourceId!=0){
			capacityText = getResources().getString(resourceId);
		} else {
			capacityText = "";
		}
		Button moreAppsButton = (Button) rootView.findViewById(R.id.moreapps);
		moreAppsButton.setOnClickListener(moreAppsListener);
		// "hide" is the default, so the button is hidden unless the setting exists and holds
		// another value.
		if(AppBrain.getSettings().get("more_apps_button", "hide").equalsIgnoreCase("hide")){
			moreAppsButton.setVisibility(View.GONE);
		}
		IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver registers nothing and returns the last sticky battery intent.
		Intent batteryStatus = context.registerReceiver(null, iFilter);

		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// A full battery also counts as charging.
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
		                     status == BatteryManager.BATTERY_STATUS_FULL;

		String chargingStatus = "";
		if(isCharging) {
			chargingStatus = "Charging";
		} else {
			chargingStatus = "Discharging";
		}
		
		String batteryTechnology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
		
		String strTemp = String.valueOf(batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
		// Temperature arrives in tenths of a degree: 305 becomes 30.5 °C, shown with 86.9 °F from
		// °C × 1.8 + 32.
		double batteryTemperature = Double.parseDouble(strTemp)/10; //in Celsius
		
		int batteryVoltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1); //in mV
		
		int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
		boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
		// Stays "Battery" when unplugged or for any plug value other than USB or AC.
		String batteryDrive = "Battery";
		if(usbCharge) {
			batteryDrive = "USB";
		} 
		if(acCharge) {
			batteryDrive = "AC";
		}
		
		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Example: level 50 of scale 100 gives 0.5, shown as "50.0 %".
		float batteryPct = level / (float)scale;
		
		// Each row puts its displayed value under "date" and its label under "notice".
		HashMap<String, String> _levelMap = new HashMap();
		_levelMap.put("date", Float.toString(batteryPct*100) + " %");
		_levelMap.put("notice", "Battery Level");
		HashMap<String, String> _tempMap = new HashMap();
		_tempMap.put("date", formatOneDecimal(batteryTemperature) + " °C   ( " + formatOneDecimal((batteryTemperature*1.8 + 32)) + " °F )" );
		_tempMap.put("notice", "Battery Temperature");
		HashMap<String, String> _voltMap = new HashMap();
		_voltMap.put("date", String.valueOf(batteryVoltage) + " mV" );
		_voltMap.put("notice", "Battery Voltage");
		HashMap<String, String> _techMap = new HashMap();
		_techMap.put("date", batteryTechnology);
		_techMap.put("notice", "Battery Technology");
		HashMap<String, String> _stateMap = new HashMap();
		_stateMap.put("date", chargingStatus);
		_stateMap.put("notice", "Battery Status");
		HashMap<String, String> _driveMap = new HashMap();
		_driveMap.put("date", batteryDrive);
		_driveMap.put("notice", "Power Source");
		HashMap<String, String> _capMap = new HashMap();
		_capMap.put("date", capacityText);
		_capMap.put("notice", "Battery Capacity");
		
		// The list order sets the display order: level, temperature, voltage, then capacity when
		// added, then technology, status and power source.
		items.add(_levelMap);
		items.add(_tempMap);
		items.add(_voltMap);
		if(capacityText!="")
			items.add(_capMap);
		items.add(_techMap);
		items.add(_stateMap);
		items.add(_driveMap);
		
		showDetails(items);
		listView.setOnItemClickListener(new BatteryItemClickListener(this));
		return rootView;
	}
	

	public void showDetails(ArrayList items) {
		// A new adapter is built for the given list on each call.
		adapter = new NoticeRowAdapter(context,items);
		listView.setAdapter(adapter);
	}
}
