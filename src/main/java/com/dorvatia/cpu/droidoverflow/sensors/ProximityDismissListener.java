/*
 * Closes the proximity notice alert from its OK button by dismissing the dialog
 * ProximityNoticeListener last stored, not the dialog it is handed.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class ProximityDismissListener implements DialogInterface.OnClickListener {

    final ProximityNoticeListener owner;

    ProximityDismissListener(ProximityNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProximityNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
