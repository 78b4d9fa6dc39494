/*
 * Closes the orientation notice alert from its OK button by dismissing the dialog
 * OrientationNoticeListener last stored, not the dialog argument.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class OrientationDismissListener implements DialogInterface.OnClickListener {

    final OrientationNoticeListener owner;

    OrientationDismissListener(OrientationNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrientationNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
