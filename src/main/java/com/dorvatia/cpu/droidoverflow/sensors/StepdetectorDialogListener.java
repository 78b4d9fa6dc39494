/*
 * Dismisses the step-detector detail dialog on OK, fetching the dialog that
 * StepdetectorItemListener stored, through dialogOf.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class StepdetectorDialogListener implements DialogInterface.OnClickListener {
	
	final StepdetectorItemListener owner;
	
	StepdetectorDialogListener(StepdetectorItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StepdetectorItemListener.dialogOf(owner).dismiss();
	}

}
