/*
 * Dismisses whatever GravityItemListener.dialogOf returns for the owning listener when a dialog
 * button is clicked; the click arguments are unused.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final GravityItemListener owner;

    DialogDismissListener(GravityItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GravityItemListener.dialogOf(owner).dismiss();
    }
}
