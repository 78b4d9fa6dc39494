/*
 * Sensor page for the rotation-vector sensor: X, Y and Z readings with no unit suffix, with
 * RotationNoticeListener handling row taps.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.hardware.Sensor;
import android.widget.AdapterView;

public class Rotation extends SensorPage {

	public Rotation() {
		super(Sensor.TYPE_ROTATION_VECTOR, "", "Rotation Vector X", "Rotation Vector Y", "Rotation Vector Z");
	}

	@Override
	AdapterView.OnItemClickListener noticeListener() {
		return new RotationNoticeListener(this);
	}
}
