/*
 * Turns a tap on an orientation notice row into an alert whose title joins the row's notice and
 * date texts and whose message comes from a string resource named after the notice. The dialog is
 * kept statically so OrientationDismissListener can close it.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvatia.cpu.droidoverflow.R;

/* click and notice */
class OrientationNoticeListener implements AdapterView.OnItemClickListener {

    final Orientation sensor;
    /**
     * Static and shared by all instances; each tap overwrites it, so only the latest dialog can be
     * dismissed.
     */
    private static AlertDialog noticeDialog;

    OrientationNoticeListener(Orientation sensor) {
        this.sensor = sensor;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String notice = ((TextView) view.findViewById(R.id.notice)).getText().toString();
        // An empty notice cell opens no dialog.
        if (!notice.equals("")) {
            // Whitespace is removed to form the resource name, e.g. "Device Tilted" looks up
            // DeviceTilted.
            String resourceName = notice.replaceAll("\\s", "");
            int resourceID = sensor.getResources().getIdentifier(resourceName, "string", sensor.context.getPackageName());
            String noticeMessage = "";
            // A zero identifier means no match; the message then stays empty.
            if (resourceID != 0) {
                noticeMessage = sensor.getResources().getString(resourceID);
            }
            String date = ((TextView) view.findViewById(R.id.date)).getText().toString();
            noticeDialog = new AlertDialog.Builder(sensor.context)
                    .setTitle(notice + " : " + date)
                    .setMessage(noticeMessage)
                    .setPositiveButton("OK", new OrientationDismissListener(this))
                    .create();
            noticeDialog.show();
        }
    }

    static AlertDialog getNoticeDialog(OrientationNoticeListener instance) {
        return noticeDialog;
    }
}
