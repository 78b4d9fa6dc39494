/*
 * On click, stores "#FF3300" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColorFF3300Listener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColorFF3300Listener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#FF3300";
        fragment.applyColor();
    }
}
