/*
 * Dismisses the item-detail dialog when OK is pressed, getting the dialog that
 * GamerotationItemListener last built through dialogOf.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class GamerotationDialogListener implements DialogInterface.OnClickListener {

	final GamerotationItemListener owner;

	GamerotationDialogListener(GamerotationItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		GamerotationItemListener.dialogOf(owner).dismiss();
	}

}
