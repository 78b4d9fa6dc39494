/*
 * Closes the humidity notice alert from its OK button by dismissing the dialog
 * HumidityNoticeListener last stored, ignoring the dialog argument.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class HumidityDismissListener implements DialogInterface.OnClickListener {

    final HumidityNoticeListener owner;

    HumidityDismissListener(HumidityNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HumidityNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
