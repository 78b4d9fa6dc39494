/*
 * Shows the default accelerometer's fixed properties and its live X, Y and Z readings as rows in a
 * list. onCreateView looks up the sensor, sets sensorAvailable and fills the list once through
 * updateList and buildSensorInfo. onStart registers this fragment for events only when the sensor
 * exists, and onStop unregisters it. Each event replaces three reading rows at indexes 2 to 4 of
 * the shared entries list and then notifies the adapter. Every row is a map with a "notice" label
 * and a "date" value.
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

public class Accelerometer extends Fragment implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor sensor;
	Context context;
	public boolean sensorAvailable = false;
	private ListView listView;
	/**
	 * Rows handed to the adapter; the property rows keep fixed positions, so onSensorChanged can
	 * swap readings by index alone.
	 */
	private ArrayList<HashMap<String, String>> entries;
	private NoticeRowAdapter adapter;

	@Override
	public void onStart() {
		super.onStart();
		// When no accelerometer exists, sensor is null, so registration is skipped in that case.
		if (sensorAvailable) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so no readings arrive while the fragment is
		// stopped.
		sensorManager.unregisterListener(this);
	}

	/**
	 * Appends seven rows instead of replacing the list, so it expects entries to start empty. It
	 * also needs a non-null sensor, which updateList guarantees by checking sensorAvailable first.
	 */
	public ArrayList buildSensorInfo() {

		HashMap<String, String> name = new HashMap<String, String>();
		name.put("date", sensor.getName());
		name.put("notice", "Name");

		HashMap<String, String> range = new HashMap<String, String>();
		range.put("date", Float.toString(sensor.getMaximumRange()) + " m/s2");
		range.put("notice", "Max Range");

		HashMap<String, String> resolution = new HashMap<String, String>();
		resolution.put("date", Float.toString(sensor.getResolution()) + " m/s2");
		resolution.put("notice", "Resolution");

		HashMap<String, String> delay = new HashMap<String, String>();
		delay.put("date", sensor.getMinDelay() + " microsecond");
		delay.put("notice", "Minimum Delay");

		HashMap<String, String> power = new HashMap<String, String>();
		power.put("date", Float.toString(sensor.getPower()) + " mA");
		power.put("notice", "Power Consumption");

		HashMap<String, String> vendor = new HashMap<String, String>();
		vendor.put("date", sensor.getVendor());
		vendor.put("notice", "Vendor");

		HashMap<String, String> version = new HashMap<String, String>();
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
		View view = inflater.inflate(R.layout.accerlometer_laout, container,
				false);
		listView = (ListView) view.findViewById(R.id.listView1);
		// A fresh list for each created view, so buildSensorInfo starts from zero rows.
		entries = new ArrayList<HashMap<String, String>>();
		context = getActivity();

		// sensor
		sensorManager = (SensorManager) context
				.getSystemService(android.content.Context.SENSOR_SERVICE);
		sensorManager.getSensorList(Sensor.TYPE_ALL);

		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
			sensorAvailable = true;

		TextView sv = (TextView) view.findViewById(R.id.textView1);

		if (sensorAvailable == false) {
			sv.setText("Sensor not available");
			sv.setVisibility(View.VISIBLE);
		}

		// This stays null when no accelerometer exists; every use of sensor is gated on
		// sensorAvailable.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		updateList();
		listView.setOnItemClickListener(new AccelerometerItemListener(this));
		return view;
	}

	public void updateList() {

		if (sensorAvailable) {

			adapter = new NoticeRowAdapter(context, buildSensorInfo());

			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// do nothing
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		Sensor mySensor = event.sensor;

		if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			HashMap<String, String> accX = new HashMap<String, String>();
			accX.put("date", Float.toString(x) + " m/s2");
			accX.put("notice", "Acceleration X");

			HashMap<String, String> accY = new HashMap<String, String>();
			accY.put("date", Float.toString(y) + " m/s2");
			accY.put("notice", "Acceleration Y");

			HashMap<String, String> accZ = new HashMap<String, String>();
			accZ.put("date", Float.toString(z) + " m/s2");
			accZ.put("notice", "Acceleration Z");

			// Right after buildSensorInfo there are 7 rows, and the first event raises that to 10.
			// Any count above 7 therefore means an earlier X, Y, Z set sits at indexes 2 to 4, and
			// it is removed so the list stays at 10.
			if (entries.size() > 7) {

				entries.remove(2);
				entries.remove(2);
				entries.remove(2);
			}

			// insert the readings after the name and range rows
			entries.add(2, accZ);
			// Because Z was inserted at index 2 first, then Y, then X, each insert pushes the
			// earlier one down, and the rows end up reading X, Y, Z.
			entries.add(2, accY);
			entries.add(2, accX);

			adapter.notifyDataSetChanged();

		}
	}

}
