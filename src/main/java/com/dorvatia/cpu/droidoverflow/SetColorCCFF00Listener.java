/*
 * On click, stores "#CCFF00" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColorCCFF00Listener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColorCCFF00Listener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#CCFF00";
        fragment.applyColor();
    }
}
