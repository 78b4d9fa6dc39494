package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple listener that sets color deepblue as the torch's color
 */
class DeepBlueColorListener implements View.OnClickListener {
    private final Tourch_frag tourchFrag;

    DeepBlueColorListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onClick(View v) {
        tourchFrag.colorHex = "#3300FF";
        tourchFrag.applyColor();
    }
}
