/*
 * Dialog button listener whose click handler does nothing; the constructor takes a parent but
 * stores nothing from it.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {

	EmptyDialogClickListener(Datamonitor parent) {

		super();
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// do nothing
		
	}

}
