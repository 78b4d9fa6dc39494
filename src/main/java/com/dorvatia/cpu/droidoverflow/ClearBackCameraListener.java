/*
 * Refills the camera list with back camera entries. The list is cleared first so old entries don't
 * remain, and the adapter is then told to redraw. The label is set to "Back Camera", which
 * CameraItemClickListener uses as its dialog title.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * OnClickListener that reloads the list with the back camera info
 */
class ClearBackCameraListener implements View.OnClickListener {
    private final Camera_frag cameraFrag;

    ClearBackCameraListener(Camera_frag cameraFrag) {
        this.cameraFrag = cameraFrag;
    }

    public void onClick(View v) {
        cameraFrag.items.clear();
        cameraFrag.loadBackCamera();
        Camera_frag.getAdapter(cameraFrag).notifyDataSetChanged();
        Camera_frag.setLabel(cameraFrag, "Back Camera");
    }
}
