/*
 * Dismisses the item-detail dialog when its OK button is pressed, fetching the dialog that
 * AccelerometerItemListener last created through dialogOf.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class AccelerometerDialogListener implements DialogInterface.OnClickListener {
	
	final AccelerometerItemListener owner;
	
	AccelerometerDialogListener(AccelerometerItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccelerometerItemListener.dialogOf(owner).dismiss();	
	}

}
