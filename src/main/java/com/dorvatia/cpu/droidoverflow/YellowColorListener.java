package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color yellow as the torch's color
 */
class YellowColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    YellowColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex = "#FFFF00";
        tourchFrag.applyColor();
    }
}
