/*
 * Closes the battery advice dialog when its button is pressed. It dismisses the dialog that
 * BatteryItemClickListener last stored in its static field, not the dialog passed in.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

/**
 * Simple dialog listener that dismisses a dialog
 */
class BatteryDialogDismissListener implements DialogInterface.OnClickListener {
	private final BatteryItemClickListener itemListener;

	BatteryDialogDismissListener(BatteryItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		itemListener.getDialog(itemListener).dismiss();
	}
}
