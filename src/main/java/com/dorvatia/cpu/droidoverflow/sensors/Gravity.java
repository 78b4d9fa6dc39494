/*
 * Displays the gravity sensor's static properties together with its current X, Y and Z components
 * in m/s2. onCreateView resolves the sensor and fills the list through updateList and
 * buildSensorInfo. The onStart and onStop callbacks bracket the period during which events arrive.
 * Each event swaps out three component rows at indexes 2 to 4 of entries and then refreshes the
 * adapter, while the seven property rows stay in place around them.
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

public class Gravity extends Fragment implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor sensor;
	Context context;
	public boolean sensorAvailable = false;
	private ListView listView;
	/**
	 * Backing rows for the adapter, kept in a fixed order so the component rows can be located by
	 * index.
	 */
	private ArrayList entries;
	private NoticeRowAdapter adapter;

	@Override
	public void onStop() {
		super.onStop();
		// Balances the conditional registration in onStart.
		sensorManager.unregisterListener(this);
	}

	/**
	 * Appends one row per property in a fixed order: name, range, resolution, delay, power, vendor
	 * and version. Callers must ensure sensor is non-null and that entries is still empty;
	 * updateList checks the first of these conditions.
	 */
	public ArrayList buildSensorInfo() {

		HashMap name = new HashMap();
		name.put("date", sensor.getName());
		name.put("notice", "Name");

		HashMap range = new HashMap();
		range.put("date", Float.toString(sensor.getMaximumRange()) + " m/s2");
		range.put("notice", "Max Range");

		HashMap resolution = new HashMap();
		resolution.put("date", Float.toString(sensor.getResolution()) + " m/s2");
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
		View view = inflater.inflate(R.layout.accerlometer_laout, container,
				false);
		listView = (ListView) view.findViewById(R.id.listView1);
		entries = new ArrayList();
		context = getActivity();

		// sensor
		sensorManager = (SensorManager) context
				.getSystemService(android.content.Context.SENSOR_SERVICE);

		// This null check on the default gravity sensor is the only place where sensorAvailable
		// becomes true.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null)
			sensorAvailable = true;

		TextView sv = (TextView) view.findViewById(R.id.textView1);

		if (sensorAvailable == false) {
			sv.setText("Sensor not available");
			sv.setVisibility(View.VISIBLE);
		}

		// Left null when the device has no gravity sensor, which is why buildSensorInfo and
		// registration both wait on sensorAvailable.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

		updateList();
		listView.setOnItemClickListener(new GravityItemListener(this));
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

		if (mySensor.getType() == Sensor.TYPE_GRAVITY) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			HashMap gravityX = new HashMap();
			gravityX.put("date", Float.toString(x) + " m/s2");
			gravityX.put("notice", "Gravity X");

			HashMap gravityY = new HashMap();
			gravityY.put("date", Float.toString(y) + " m/s2");
			gravityY.put("notice", "Gravity Y");

			HashMap gravityZ = new HashMap();
			gravityZ.put("date", Float.toString(z) + " m/s2");
			gravityZ.put("notice", "Gravity Z");

			// With 7 property rows, the first event brings the count to 10. After that, a count
			// above 7 signals that old components are present at index 2, and three removals there
			// clear them.
			if (entries.size() > 7) {

				entries.remove(2);
				entries.remove(2);
				entries.remove(2);
			}

			// insert the readings after the name and range rows
			entries.add(2, gravityZ);
			// Because the rows are inserted at index 2 as Z, then Y, then X, they end up displayed
			// as X, Y, Z, right after the name and range rows.
			entries.add(2, gravityY);
			entries.add(2, gravityX);

			adapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (sensorAvailable) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

}
