package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FeatureItemClickListener implements AdapterView.OnItemClickListener {
	private AlertDialog dialog;
	final Features_frag owner;

	FeatureItemClickListener(Features_frag owner) {
		super();

		this.owner = owner;
	}

	static AlertDialog getDialog(FeatureItemClickListener listener) {
		return listener.dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		String message = "";

		// get notice title
		String title = ((TextView) view.findViewById(R.id.notice)).getText()
				.toString();

		// remove whitespaces from notice title in order for ID lookup to work
		String resName = title.replaceAll("\\s", "");

		// find string ID by notice title
		int resId = this.owner.getResources().getIdentifier(resName, "string",
				this.owner.context.getPackageName());

		if (resId != 0) {
			// get corresponding string
			message = this.owner.getResources().getString(resId);
		}

		// get the value shown next to the title
		String value = ((TextView) view.findViewById(R.id.date)).getText().toString();

		// construct dialog
		dialog = new AlertDialog.Builder(this.owner.context)
				.setTitle(title + " : " + value)
				.setMessage(message)
				.setPositiveButton("OK", new CloseDialogListener(this))
				.create();
		// show dialog
		dialog.show();
	}
}
