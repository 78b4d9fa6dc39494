/*
 * When a camera property row is tapped, this shows an AlertDialog titled with the fragment's
 * current label. The message is the row's notice and date joined by " : ". The dialog is kept
 * statically so CameraDialogDismissListener can close it.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Shows a dialog with the clicked camera property and its value
 */
class CameraItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Shared by all instances, so it holds only the most recently shown dialog.
     */
    private static AlertDialog dialog;
    private final Camera_frag cameraFrag;

    CameraItemClickListener(Camera_frag cameraFrag) {
        this.cameraFrag = cameraFrag;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        String notice = ((TextView) view.findViewById(R.id.notice)).getText().toString();
        // Rows with an empty notice are ignored, and no dialog opens.
        if (!notice.equals("")) {
            String date = ((TextView) view.findViewById(R.id.date)).getText().toString();

            dialog = new AlertDialog.Builder(cameraFrag.context)
                    .setTitle(Camera_frag.getLabel(cameraFrag))
                    .setMessage(notice + " : " + date)
                    .setPositiveButton("OK", new CameraDialogDismissListener(this))
                    .create();
            dialog.show();
        }
    }

    /**
     * The argument is unused, and the result is null until a dialog has been shown.
     */
    static AlertDialog getDialog(CameraItemClickListener cameraItemClickListener) {
        return dialog;
    }
}
