/*
 * Closes the step counter notice alert from its OK button by dismissing the dialog
 * StepcounterNoticeListener last stored, not the dialog argument passed in.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class StepcounterDismissListener implements DialogInterface.OnClickListener {

    final StepcounterNoticeListener owner;

    StepcounterDismissListener(StepcounterNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StepcounterNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
