/*
 * Opens a dialog for a tapped row. The row's notice text names a string resource whose value
 * becomes the message, and the row's date text goes in the title. The dialog is kept in a static
 * field that NoticeDialogDismissListener reads to close it.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        String msg;
        String key;
        int resID;
        String date;
        String notice;
        msg = "";
      notice= ((TextView)view.findViewById(R.id.notice)).getText().toString();
        // A row with empty notice text opens nothing.
        if (!notice.equals("")) {

            // resource names are the notice text without whitespace
            key = notice.replaceAll("\\s", "");
            resID = fragment.getResources().getIdentifier(key, "string", Network_frag.getContext(fragment).getPackageName());

            // For example, notice "Phone Type" gives key "PhoneType". If no string resource has
            // that name, resID is 0 and the dialog shows an empty message.
            if (resID != 0) msg = fragment.getResources().getString(resID);


            date = ((TextView) view.findViewById(R.id.date)).getText().toString();
            dialog = (new android.app.AlertDialog.Builder(Network_frag.getContext(fragment))).setTitle(notice + " : " + date).setMessage(msg).setPositiveButton("OK", new NoticeDialogDismissListener(this)).create();
            dialog.show();
        }

    }

    static AlertDialog getDialog(ItemClickListener listener)
    {
        return dialog;
    }

    final Network_frag fragment;
    private static AlertDialog dialog;

    ItemClickListener(Network_frag fragment)
    {
        this.fragment = fragment;
    }
}
