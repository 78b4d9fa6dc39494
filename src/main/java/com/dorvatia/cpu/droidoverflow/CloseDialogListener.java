package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

/**
 * Button handler for the dialog opened through FeatureItemClickListener.
 */
class CloseDialogListener implements DialogInterface.OnClickListener {
    FeatureItemClickListener listener;

    CloseDialogListener(FeatureItemClickListener featureItemClickListener) {
        listener = featureItemClickListener;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
     
        // This dismisses the dialog from FeatureItemClickListener.getDialog, not the dialog passed
        // in.
        FeatureItemClickListener.getDialog(listener).dismiss();
    }
}
