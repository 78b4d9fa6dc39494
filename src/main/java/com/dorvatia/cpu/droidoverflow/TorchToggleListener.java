/*
 * Turns the torch on or off from a toggle button. Checking it starts Flash_service and shows the
 * torch_on background. Unchecking it stops the service and shows torch_off. Each call builds a new
 * Intent from the fragment's activity.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * Simple listener that starts or stops the {@link Flash_service} and updates the torch button
 */
class TorchToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final Tourch_frag tourchFrag;

    TorchToggleListener(Tourch_frag tourchFrag) {
        this.tourchFrag = tourchFrag;
    }

    public void onCheckedChanged(CompoundButton cb, boolean checked) {
        if (checked) {
            tourchFrag.getActivity().startService(new Intent(tourchFrag.getActivity(), Flash_service.class));
            Tourch_frag.getToggleButton(tourchFrag).setBackgroundResource(R.drawable.torch_on);
        } else {
            tourchFrag.getActivity().stopService(new Intent(tourchFrag.getActivity(), Flash_service.class));
            Tourch_frag.getToggleButton(tourchFrag).setBackgroundResource(R.drawable.torch_off);
        }
    }
}
