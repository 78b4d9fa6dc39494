/*
 * Sensor page for the magnetic-field sensor: three readings, X, Y and Z, each in μT, with
 * MagnetometerNoticeListener handling row taps.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.hardware.Sensor;
import android.widget.AdapterView;

public class Magnetometer extends SensorPage {

	public Magnetometer() {
		super(Sensor.TYPE_MAGNETIC_FIELD, " μT", "Magnetic Field X", "Magnetic Field Y", "Magnetic Field Z");
	}

	@Override
	AdapterView.OnItemClickListener noticeListener() {
		return new MagnetometerNoticeListener(this);
	}
}
