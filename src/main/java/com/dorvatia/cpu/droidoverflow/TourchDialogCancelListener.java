/*
 * Dialog button handler that takes a Tourch_frag, keeps no reference to it, and does nothing when
 * clicked.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

class TourchDialogCancelListener implements DialogInterface.OnClickListener {
    TourchDialogCancelListener(Tourch_frag fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
