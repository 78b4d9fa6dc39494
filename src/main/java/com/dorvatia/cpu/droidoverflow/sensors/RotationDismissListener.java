/*
 * Dismisses the dialog RotationNoticeListener last stored when the rotation notice alert's OK
 * button is clicked; the click arguments are unused.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class RotationDismissListener implements DialogInterface.OnClickListener {

    final RotationNoticeListener owner;

    RotationDismissListener(RotationNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RotationNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
