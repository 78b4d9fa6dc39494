package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color green as the torch's color
 */
class GreenColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    GreenColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex = "#006600";
        tourchFrag.applyColor();
    }
}
