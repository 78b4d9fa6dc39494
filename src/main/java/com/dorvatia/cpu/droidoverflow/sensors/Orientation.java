/*
 * Sensor page for the orientation sensor: azimuth, pitch and roll in degrees, with
 * OrientationNoticeListener handling row taps.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.hardware.Sensor;
import android.widget.AdapterView;

public class Orientation extends SensorPage {

	public Orientation() {
		super(Sensor.TYPE_ORIENTATION, " °", "Azimuth", "Pitch", "Roll");
	}

	@Override
	AdapterView.OnItemClickListener noticeListener() {
		return new OrientationNoticeListener(this);
	}
}
