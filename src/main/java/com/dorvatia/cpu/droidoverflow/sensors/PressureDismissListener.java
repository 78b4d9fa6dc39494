/*
 * Dismisses the dialog PressureNoticeListener last stored when the pressure notice alert's OK
 * button is clicked; the click arguments are unused.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class PressureDismissListener implements DialogInterface.OnClickListener {

    final PressureNoticeListener owner;

    PressureDismissListener(PressureNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PressureNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
