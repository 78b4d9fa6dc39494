/*
 * Closes the camera info dialog when its button is pressed, by dismissing the dialog held in
 * CameraItemClickListener's static field rather than the one passed in.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

/**
 * Simple dialog listener that dismisses the camera info dialog
 */
class CameraDialogDismissListener implements DialogInterface.OnClickListener {
    private final CameraItemClickListener itemListener;

    CameraDialogDismissListener(CameraItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        itemListener.getDialog(itemListener).dismiss();
    }
}
