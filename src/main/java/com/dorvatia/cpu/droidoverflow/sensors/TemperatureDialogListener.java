/*
 * Dismisses the temperature detail dialog on OK, fetching the dialog that TemperatureItemListener
 * stored, through dialogOf.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

 class TemperatureDialogListener implements DialogInterface.OnClickListener {

	final TemperatureItemListener owner;

	TemperatureDialogListener(TemperatureItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TemperatureItemListener.dialogOf(owner).dismiss();
	}

}
