/*
 * Sensor page for the pressure sensor: one "Pressure" reading in hPa, with PressureNoticeListener
 * handling row taps.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.hardware.Sensor;
import android.widget.AdapterView;

public class Pressure extends SensorPage {

	public Pressure() {
		super(Sensor.TYPE_PRESSURE, " hPa", "Pressure");
	}

	@Override
	AdapterView.OnItemClickListener noticeListener() {
		return new PressureNoticeListener(this);
	}
}
