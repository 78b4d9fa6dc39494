package com.dorvatia.cpu.droidoverflow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Simple dialog click listener that clears the stored data usage and reloads the current day
 */
class ResetDataListener implements DialogInterface.OnClickListener {
	private final Datamonitor dataMonitor;

	ResetDataListener(Datamonitor dataMonitor) {
		this.dataMonitor = dataMonitor;
	}

	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = dataMonitor.getSharedPreferences(dataMonitor.getString(R.string.preference_data), Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		Datamonitor.loadDayData(dataMonitor, Datamonitor.getDay(dataMonitor));
	}
}
