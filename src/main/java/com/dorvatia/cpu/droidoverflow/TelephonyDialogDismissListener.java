/*
 * Closes the telephony info dialog when OK is pressed. It takes the dialog from
 * TelephonyItemClickListener's static field rather than from its argument, so it dismisses the one
 * shown last.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

class TelephonyDialogDismissListener implements DialogInterface.OnClickListener {
    final TelephonyItemClickListener itemClick;

    TelephonyDialogDismissListener(TelephonyItemClickListener telephonyItemClickListener) {
        this.itemClick = telephonyItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TelephonyItemClickListener.getDialog(itemClick).dismiss();
    }
}
