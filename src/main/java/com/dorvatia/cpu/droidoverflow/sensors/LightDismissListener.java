/*
 * Dismisses the dialog LightNoticeListener last stored when the light notice alert's OK button is
 * clicked; the click arguments are unused.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.DialogInterface;

class LightDismissListener implements DialogInterface.OnClickListener {

    final LightNoticeListener owner;

    LightDismissListener(LightNoticeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LightNoticeListener.getNoticeDialog(owner).dismiss();
    }
}
