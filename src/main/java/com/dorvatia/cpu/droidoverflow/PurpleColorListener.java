package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color purple as the torch's color
 */
class PurpleColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    PurpleColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex = "#6600FF";
        tourchFrag.applyColor();
    }
}
