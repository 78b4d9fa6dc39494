/*
 * Fragment base class set up by a sensor type, a unit suffix and reading labels. Subclasses only
 * pass these and supply the row-tap listener. onCreateView looks up the default sensor of the type
 * and, if there is one, fills the list with seven property rows; otherwise it shows "Sensor not
 * available". onStart registers for readings and onStop unregisters. Each reading replaces the
 * live rows, which start at index 2.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvatia.cpu.droidoverflow.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The page of one sensor, as its siblings (Humidity, Gyroscope, Accelerometer) build it: the sensor's
 * properties, and its live readings inserted after the name and range rows. Orientation, Magnetometer,
 * Proximity, Light, Rotation and Pressure differ only in the sensor type, unit and reading labels.
 */
public abstract class SensorPage extends Fragment implements SensorEventListener {

	private final int type;
	private final String unit;
	/**
	 * One label per reading, in event.values order; its length sets how many values are read and
	 * how many rows are inserted.
	 */
	private final String[] labels;
	private SensorManager sensorManager;
	private Sensor sensor;
	Context context;
	/**
	 * Set only in onCreateView; it gates both building the list and registering for readings.
	 */
	public boolean sensorAvailable = false;
	private ListView listView;
	private ArrayList entries;
	private NoticeRowAdapter adapter;

	SensorPage(int type, String unit, String... labels) {
		this.type = type;
		this.unit = unit;
		this.labels = labels;
	}

	/** The page's own row listener, which shows "label : value". */
	abstract AdapterView.OnItemClickListener noticeListener();

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the registration in onStart, so readings stop while the fragment is stopped.
		sensorManager.unregisterListener(this);
	}

	private static HashMap row(String notice, String date) {
		HashMap map = new HashMap();
		map.put("date", date);
		map.put("notice", notice);
		return map;
	}

	/**
	 * Appends rather than starting over, so it relies on the empty list onCreateView creates; its
	 * seven rows are the count onSensorChanged tests against.
	 */
	public ArrayList buildSensorInfo() {
		entries.add(row("Name", sensor.getName()));
		// The unit is appended here as well, so a range of 10.0 on the pressure page reads "10.0
		// hPa".
		entries.add(row("Max Range", Float.toString(sensor.getMaximumRange()) + unit));
		entries.add(row("Resolution", Float.toString(sensor.getResolution()) + unit));
		entries.add(row("Minimum Delay", sensor.getMinDelay() + " microsecond"));
		entries.add(row("Power Consumption", Float.toString(sensor.getPower()) + " mA"));
		entries.add(row("Vendor", sensor.getVendor()));
		entries.add(row("Version", Integer.toString(sensor.getVersion())));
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

		// getDefaultSensor returns null when the device has no sensor of this type.
		if (sensorManager.getDefaultSensor(type) != null)
			sensorAvailable = true;

		TextView sv = (TextView) view.findViewById(R.id.textView1);

		if (sensorAvailable == false) {
			sv.setText("Sensor not available");
			sv.setVisibility(View.VISIBLE);
		}

		// Null when unavailable; it is only used behind sensorAvailable checks, in updateList and
		// onStart.
		sensor = sensorManager.getDefaultSensor(type);

		updateList();
		// The listener is set even when no rows were built.
		listView.setOnItemClickListener(noticeListener());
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
		// Only events of this page's sensor type change the rows.
		if (event.sensor.getType() == type) {
			// With readings present, the list holds 7 + labels.length rows, and the old readings
			// start at index 2. Removing index 2 labels.length times drops them: for three labels,
			// 10 rows become 7. On the first event the list has exactly 7, so nothing is removed.
			if (entries.size() > 7) {
				for (int i = 0; i < labels.length; i++) {
					entries.remove(2);
				}
			}

			// insert the readings after the name and range rows
			for (int i = labels.length - 1; i >= 0; i--) {
				// Inserting from the last label to the first at index 2 leaves them in label
				// order: Z goes in first, then Y pushes it down, then X, giving Name, Max Range,
				// X, Y, Z.
				entries.add(2, row(labels[i], Float.toString(event.values[i]) + unit));
			}

			// updateList gave the adapter the entries list; this redraws the rows from it.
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
