/*
 * Closes the gyroscope notice alert from its OK button by dismissing the dialog
 * GyroscopeNoticeListener last stored, not the dialog argument passed in.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class GyroscopeDismissListener implements DialogInterface.OnClickListener {

    final GyroscopeNoticeListener owner;

    GyroscopeDismissListener(GyroscopeNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GyroscopeNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
