package com.dorvatia.cpu.droidoverflow;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Its one setting, "notificationswitch", is kept in the default shared
 * preferences, where Netspeed_service reads it (on: bits per second, off: bytes per second).
 */
public class Sett_ings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

}
