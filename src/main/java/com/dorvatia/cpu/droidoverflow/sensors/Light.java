/*
 * Sensor page for the light sensor: one "Illuminance" reading in lux, with LightNoticeListener
 * handling row taps.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.hardware.Sensor;
import android.widget.AdapterView;

public class Light extends SensorPage {

	public Light() {
		super(Sensor.TYPE_LIGHT, " lx", "Illuminance");
	}

	@Override
	AdapterView.OnItemClickListener noticeListener() {
		return new LightNoticeListener(this);
	}
}
