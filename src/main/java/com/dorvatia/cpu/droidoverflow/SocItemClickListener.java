package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * A tapped CPU tab row with a label shows "label : value"; the message is the string resource
 * named by the label without spaces, when one exists.
 */
class SocItemClickListener implements AdapterView.OnItemClickListener {
    final Soc_frag fragment;

    SocItemClickListener(Soc_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String notice = ((TextView) view.findViewById(R.id.notice)).getText().toString();
        if (!notice.equals("")) {
            int resid = fragment.getResources().getIdentifier(notice.replaceAll("\\s", ""), "string",
                    fragment.getActivity().getPackageName());
            String msg = "";
            if (resid != 0)
                msg = fragment.getResources().getString(resid);
            String date = ((TextView) view.findViewById(R.id.date)).getText().toString();
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(notice + " : " + date)
                    .setMessage(msg)
                    .setPositiveButton("OK", new SocDialogCancelListener(fragment)).create().show();
        }
    }
}
