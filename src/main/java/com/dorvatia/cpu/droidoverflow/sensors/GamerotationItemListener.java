/*
 * Opens an AlertDialog for a clicked game-rotation property row. The row's label, with its spaces
 * removed, names a string resource that becomes the message, and the title joins the label and the
 * value. The dialog is held in a static field so that GamerotationDialogListener can reach it
 * through dialogOf and dismiss it.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvatia.cpu.droidoverflow.R;

class GamerotationItemListener implements AdapterView.OnItemClickListener {
	/**
	 * One dialog for every instance; each click overwrites it with the newest dialog.
	 */
	private static AlertDialog dialog;
	final Gamerotation gamerotation;

	GamerotationItemListener(Gamerotation gamerotation) {
		this.gamerotation = gamerotation;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		TextView t = (TextView) view.findViewById(R.id.notice);
		String notice = t.getText().toString();
		if (notice.equals(""))
			; // if coming with empty list
		else {
			// For example, "Min Delay" would become "MinDelay". A resource id of 0 means no
			// matching string, so the message is left empty.
			notice = notice.replaceAll("\\s", "");
			int resourceId = gamerotation.getResources()
					.getIdentifier(notice, "string",
							gamerotation.context.getPackageName());
			String desc = "";
			if (resourceId != 0) {
				desc = gamerotation.getResources().getString(resourceId);
			}

			t = (TextView) view.findViewById(R.id.date);
			String date = t.getText().toString();
			// The label is re-read because the earlier copy had its whitespace removed.
			t = (TextView) view.findViewById(R.id.notice);
			notice = t.getText().toString();

			dialog = new AlertDialog.Builder(gamerotation.context)
					.setTitle(notice + " : " + date).setMessage(desc)
					.setPositiveButton("OK", new GamerotationDialogListener(this))
					.create();
			dialog.show();
		}

	}

	static AlertDialog dialogOf(GamerotationItemListener listener) {
		return dialog;
	}
}
