package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

/**
 * Button handler for the dialog opened through FeatureItemClickListener.
 */
class CloseDialogListener implements DialogInterface.OnClickListener {
    FeatureItemClickListener listener;

    CloseDialogListener(FeatureItemClickListener featureitemclicklistener) {
        listener = featureitemclicklistener;
    }

    @Override
	public void onClick(DialogInterface arg0, int arg1) {
     
        // This dismisses the dialog from FeatureItemClickListener.getDialog, not the arg0 passed
        // in.
        FeatureItemClickListener.getDialog(listener).dismiss();
    }
}
