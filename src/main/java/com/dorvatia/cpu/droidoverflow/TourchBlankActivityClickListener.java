/*
 * On click, opens Blankactivity with the Tourch_frag's current colorHex in the "m1" extra. This
 * passes the colour last chosen by the SetColor listeners on to the new screen.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Intent;
import android.view.View;

class TourchBlankActivityClickListener implements View.OnClickListener {
    final Tourch_frag fragment;

    TourchBlankActivityClickListener(Tourch_frag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), Blankactivity.class);
        intent.putExtra("m1", fragment.colorHex);
        fragment.startActivity(intent);
    }
}
