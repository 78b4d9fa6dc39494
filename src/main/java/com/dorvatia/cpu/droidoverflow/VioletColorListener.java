package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color violet as the torch's color
 */
class VioletColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    VioletColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex= "#9900FF";
        tourchFrag.applyColor();
    }
}
