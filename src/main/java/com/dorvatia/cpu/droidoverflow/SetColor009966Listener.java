/*
 * On click, stores "#009966" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColor009966Listener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColor009966Listener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#009966";
        fragment.applyColor();
    }
}
