package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color blue as the torch's color
 */
class BlueColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    BlueColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex = "#0000CC";
        tourchFrag.applyColor();
    }
}
