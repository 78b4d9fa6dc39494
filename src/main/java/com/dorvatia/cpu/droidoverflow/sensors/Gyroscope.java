/*
 * Presents the gyroscope's fixed properties and its live rotation rates about X, Y and Z in rad/s.
 * onCreateView locates the default gyroscope and, when one is present, builds the seven property
 * rows and attaches the adapter. onStart subscribes this fragment to events only if the sensor
 * exists, and onStop unsubscribes it. Every event replaces the three rate rows just after the name
 * and range rows, then notifies the adapter.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvatia.cpu.droidoverflow.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Gyroscope extends Fragment implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor sensor;
	Context context;
	public boolean sensorAvailable = false;
	private ListView listView;
	/**
	 * Ordered row maps shared by buildSensorInfo, the adapter and onSensorChanged, which all rely
	 * on positions 0 and 1 being name and range.
	 */
	private ArrayList entries;
	private NoticeRowAdapter adapter;

	@Override
	public void onStop() {
		super.onStop();
		sensorManager.unregisterListener(this);
	}

	/**
	 * Builds seven rows on top of whatever entries already holds; it runs only through updateList,
	 * after sensorAvailable guarantees a non-null sensor.
	 */
	public ArrayList buildSensorInfo() {

		HashMap name = new HashMap();
		name.put("date", sensor.getName());
		name.put("notice", "Name");

		HashMap range = new HashMap();
		range.put("date", Float.toString(sensor.getMaximumRange()) + " rad/s");
		range.put("notice", "Max Range");

		HashMap resolution = new HashMap();
		resolution.put("date", Float.toString(sensor.getResolution()) + " rad/s");
		resolution.put("notice", "Resolution");

		HashMap delay = new HashMap();
		delay.put("date", sensor.getMinDelay() + " microsecond");
		delay.put("notice", "Minimum Delay");

		HashMap power = new HashMap();
		power.put("date", Float.toString(sensor.getPower()) + " mA");
		power.put("notice", "Power Consumption");

		HashMap vendor = new HashMap();
		vendor.put("date", sensor.getVendor());
		vendor.put("notice", "Vendor");

		HashMap version = new HashMap();
		version.put("date", Integer.toString(sensor.getVersion()));
		version.put("notice", "Version");

		entries.add(name);
		entries.add(range);
		entries.add(resolution);
		entries.add(delay);
		entries.add(power);
		entries.add(vendor);
		entries.add(version);

		return entries;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gyroscope_layout, container,
				false);
		listView = (ListView) view.findViewById(R.id.listView1);
		// A new list per view, so the count of property rows starts from zero.
		entries = new ArrayList();
		context = getActivity();

		// sensor
		sensorManager = (SensorManager) context
				.getSystemService(android.content.Context.SENSOR_SERVICE);

		if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
			sensorAvailable = true;

		TextView sv = (TextView) view.findViewById(R.id.textView1);

		if (sensorAvailable == false) {
			sv.setText("Sensor not available");
			sv.setVisibility(View.VISIBLE);
		}

		// This is null without a gyroscope, so every use of sensor sits behind sensorAvailable.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

		updateList();
		
		listView.setOnItemClickListener(new GyroscopeNoticeListener(this));
		return view;
	}

	public void updateList() {

		if (sensorAvailable) {

			adapter = new NoticeRowAdapter(context, buildSensorInfo());

			listView.setAdapter(adapter);

		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// do nothing
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor mySensor = event.sensor;

		if (mySensor.getType() == Sensor.TYPE_GYROSCOPE) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			HashMap rateX = new HashMap();
			rateX.put("date", Float.toString(x) + " rad/s");
			rateX.put("notice", "Rotation Rate X");

			HashMap rateY = new HashMap();
			rateY.put("date", Float.toString(y) + " rad/s");
			rateY.put("notice", "Rotation Rate Y");

			HashMap rateZ = new HashMap();
			rateZ.put("date", Float.toString(z) + " rad/s");
			rateZ.put("notice", "Rotation Rate Z");

			// At this point the count is only ever 7, on the first event, or 10, on later ones. So
			// the threshold of 8 splits the cases the same way 7 would: later events drop the old
			// three rates and the list stays at 10.
			if (entries.size() > 8) {

				entries.remove(2);
				entries.remove(2);
				entries.remove(2);
			}

			// insert the readings after the name and range rows
			entries.add(2, rateZ);
			// Since Z, then Y, then X are each inserted at index 2, the rates appear as X, Y, Z.
			entries.add(2, rateY);
			entries.add(2, rateX);

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (sensorAvailable) {
			// Registration needs a real sensor, and sensor is null whenever sensorAvailable is
			// false.
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

}
