/*
 * On click, stores "#FF0033" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColorFF0033Listener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColorFF0033Listener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#FF0033";
        fragment.applyColor();
    }
}
