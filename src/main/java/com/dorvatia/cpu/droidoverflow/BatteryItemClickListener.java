/*
 * When a row of the battery advice list is tapped, this reads the row's notice and date, finds a
 * string resource whose name is the notice with all whitespace removed, and shows that text in an
 * AlertDialog. The dialog is kept in a static field so BatteryDialogDismissListener can dismiss it
 * later.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * If a note on the periodic advice has been clicked, this listener
 * creates a dialog that displays the full advice
 */
class BatteryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static, so every instance shares one slot and only the most recently shown dialog is
     * reachable.
     */
    private static AlertDialog dialog;
	private final Battery_frag batteryFrag;

	BatteryItemClickListener(Battery_frag batteryFrag) {
		this.batteryFrag = batteryFrag;
	}

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id)
    {
        String title = ((TextView) view.findViewById(R.id.notice)).getText().toString();
        if (!title.equals("")) {
            // For example, a notice "Charge Often" becomes the resource name "ChargeOften".
            String resourceName = title.replaceAll("\\s", "");

            int resId = batteryFrag.getResources().getIdentifier(resourceName, "string",
            		batteryFrag.context.getPackageName());
            String text = "";
            // getIdentifier returns 0 when no such string resource exists, so the dialog then
            // shows an empty message.
            if (resId != 0)
                text = batteryFrag.getResources().getString(resId);

            String date = ((TextView) view.findViewById(R.id.date)).getText().toString();

            dialog = new AlertDialog.Builder(batteryFrag.context)
                    .setTitle(title + " : " + date)
                    .setMessage(text)
                    .setPositiveButton("OK", new BatteryDialogDismissListener(this))
                    .create();
            dialog.show();
        }
    }
    /**
     * The argument is ignored and the shared static dialog is returned, which may be null before
     * any row has been tapped.
     */
    static AlertDialog getDialog(BatteryItemClickListener batteryItemClickListener) {
		return dialog;
	}
}
