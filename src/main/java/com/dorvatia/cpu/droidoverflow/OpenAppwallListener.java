/*
 * Opens the Appwall activity when tapped, building the Intent from the battery fragment's context
 * and starting the activity through that fragment.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Intent;
import android.view.View;

/**
 * Simple click listener that launches the appwall
 */
class OpenAppwallListener implements View.OnClickListener {
	private final Battery_frag batteryFrag;

	OpenAppwallListener(Battery_frag batteryFrag) {
		this.batteryFrag = batteryFrag;
	}

	public void onClick(View v) {
		Intent ii = new Intent(batteryFrag.context, Appwall.class);
		batteryFrag.startActivity(ii);
	}
}
