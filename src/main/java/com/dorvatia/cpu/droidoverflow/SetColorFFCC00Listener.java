/*
 * On click, stores "#FFCC00" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColorFFCC00Listener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColorFFCC00Listener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#FFCC00";
        fragment.applyColor();
    }
}
