package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

/**
 * Simple dialog click listener that does nothing besides letting the dialog close
 */
class NoOpBatteryDialogListener implements DialogInterface.OnClickListener {

	NoOpBatteryDialogListener(Batterymonitor batterymonitor) {
	}

	public void onClick(DialogInterface dialog, int which) {}
}
