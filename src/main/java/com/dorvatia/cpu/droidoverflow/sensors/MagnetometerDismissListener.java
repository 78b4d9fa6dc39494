/*
 * Closes the magnetometer notice alert from its OK button by dismissing the dialog
 * MagnetometerNoticeListener last stored, not the dialog it receives.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class MagnetometerDismissListener implements DialogInterface.OnClickListener {

    final MagnetometerNoticeListener owner;

    MagnetometerDismissListener(MagnetometerNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MagnetometerNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
