/*
 * Dialog button handler that takes a Soc_frag, keeps no reference to it, and does nothing on
 * click.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

class SocDialogCancelListener implements DialogInterface.OnClickListener {
    SocDialogCancelListener(Soc_frag fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
