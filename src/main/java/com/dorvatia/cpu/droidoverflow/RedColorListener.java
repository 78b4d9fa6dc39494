package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color red as the torch's color
 */
class RedColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    RedColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex = "#FF0000";
        tourchFrag.applyColor();
    }
}
