/*
 * On click, stores "#FFFFFF" as the Tourch_frag's colorHex, then calls applyColor so it acts on
 * the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

class SetColorFFFFFFListener implements View.OnClickListener {
    final Tourch_frag fragment;

    SetColorFFFFFFListener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorHex = "#FFFFFF";
        fragment.applyColor();
    }
}
