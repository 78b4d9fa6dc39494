/*
 * On click, stores "#FF9900" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColorFF9900Listener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColorFF9900Listener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#FF9900";
        fragment.applyColor();
    }
}
