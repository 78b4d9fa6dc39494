package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

/**
 * Simple dialog click listener that does nothing besides letting the dialog close
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener(FragmentActivity activity) {
    }

    public void onClick(DialogInterface dialog, int which) {}
}
