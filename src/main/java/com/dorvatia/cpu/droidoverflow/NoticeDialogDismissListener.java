/*
 * OK-button handler for ItemClickListener's dialog. It closes whichever dialog ItemClickListener's
 * static field holds, the one most recently created, rather than the DialogInterface argument.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

class NoticeDialogDismissListener implements DialogInterface.OnClickListener{
	final ItemClickListener listener;

	NoticeDialogDismissListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ItemClickListener.getDialog(listener).dismiss();
	}
}
