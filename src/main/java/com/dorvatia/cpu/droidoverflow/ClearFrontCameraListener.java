/*
 * Refills the camera list with front camera entries. It clears the shared items first, reloads
 * them, and notifies the adapter so the view redraws. The label is set to "Front Camera", which
 * later dialogs use as their title.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * OnClickListener that reloads the list with the front camera info
 */
class ClearFrontCameraListener implements View.OnClickListener {
    private final Camera_frag cameraFrag;

    ClearFrontCameraListener(Camera_frag cameraFrag) {
        this.cameraFrag = cameraFrag;
    }

    public void onClick(View v) {
        cameraFrag.items.clear();
        cameraFrag.loadFrontCamera();
        Camera_frag.getAdapter(cameraFrag).notifyDataSetChanged();
        Camera_frag.setLabel(cameraFrag, "Front Camera");
    }
}
