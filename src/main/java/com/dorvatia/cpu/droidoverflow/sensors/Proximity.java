/*
 * Sensor page for the proximity sensor: one "Distance" reading in cm, with ProximityNoticeListener
 * handling row taps.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.hardware.Sensor;
import android.widget.AdapterView;

public class Proximity extends SensorPage {

	public Proximity() {
		super(Sensor.TYPE_PROXIMITY, " cm", "Distance");
	}

	@Override
	AdapterView.OnItemClickListener noticeListener() {
		return new ProximityNoticeListener(this);
	}
}
