/*
 * Shows an AlertDialog explaining a tapped row of Network_frag's list. The row's notice text, with
 * whitespace removed, names the string resource used as the message. The row's notice and date
 * form the title.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TelephonyItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static, so it holds only the latest dialog; TelephonyDialogDismissListener reads it through
     * getDialog.
     */
    private static AlertDialog dialog;
    final Network_frag fragment;

    TelephonyItemClickListener(Network_frag fragment) {
        this.fragment = fragment;
    }

    static AlertDialog getDialog(TelephonyItemClickListener itemClick) {
        return dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String notice = ((TextView) view.findViewById(R.id.notice)).getText().toString();
        // Rows with empty notice text open no dialog.
        if (!notice.equals("")) {
            // "Network Type" becomes the resource name "NetworkType".
            notice = notice.replaceAll("\\s", "");
            int resid = fragment.getResources().getIdentifier(notice, "string", Network_frag.getContext(fragment).getPackageName());
            String msg = "";
            // A resid of 0 means no matching string exists, leaving the message empty.
            if (resid != 0)
                msg = fragment.getResources().getString(resid);
            // Re-reads the unstripped text for the title.
            notice = ((TextView) view.findViewById(R.id.notice)).getText().toString();
            String date = ((TextView) view.findViewById(R.id.date)).getText().toString();
            dialog = new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(notice + " : " + date)
                    .setMessage(msg)
                    .setPositiveButton("OK", new TelephonyDialogDismissListener(this)).create();
            dialog.show();
        }
    }
}
