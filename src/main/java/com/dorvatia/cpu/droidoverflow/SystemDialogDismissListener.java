/*
 * Closes the info dialog when its OK button is pressed. It fetches the dialog from
 * InfoItemClickListener's static field rather than using its own argument, so it dismisses the
 * dialog shown last.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

class SystemDialogDismissListener implements DialogInterface.OnClickListener {
    final InfoItemClickListener itemClick;

    SystemDialogDismissListener(InfoItemClickListener infoItemClickListener) {
        this.itemClick = infoItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InfoItemClickListener.getDialog(itemClick).dismiss();
    }
}
