/*
 * When the dialog button is pressed, this erases every entry in the battery preferences file named
 * by R.string.preference_battery. It then redraws the battery chart with a range of 24 by 100.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Simple dialog click listener that clears the stored battery history and reloads the chart
 */
class ResetBatteryListener implements DialogInterface.OnClickListener {
	private final Batterymonitor batteryMonitor;

	ResetBatteryListener(Batterymonitor batteryMonitor) {
		this.batteryMonitor = batteryMonitor;
	}

	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = batteryMonitor.getSharedPreferences(batteryMonitor.getString(R.string.preference_battery), Context.MODE_PRIVATE).edit();
		editor.clear();
		// commit writes synchronously, so the chart reload that follows reads the emptied store.
		editor.commit();
		Batterymonitor.loadChart(batteryMonitor, 24, 100);
	}
}
