/*
 * Shows the step-counter sensor as a list of seven property rows and, while started, adds a live
 * step total as an extra row. When the device has no such sensor, a "Sensor not available" notice
 * is shown instead. onCreateView detects the sensor, builds the rows and sets up the list. onStart
 * registers for events only when the sensor exists, and onStop unregisters. Each row is a map with
 * a "notice" label and a "date" value, and these maps are handed to NoticeRowAdapter.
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

/*
 *  This class displays current sensor properties like : 
 *  Name et al.
 *  It also dynamically updates values got from sensor listener 
 *  
 *  Every information is presented in NoticeRowAdapter.
 */

public class Stepcounter extends Fragment implements SensorEventListener {

	private ListView listView;
	private NoticeRowAdapter adapter;
	/**
	 * Backs the adapter. The built rows fill indices 0 to 6, and once a reading arrives it sits at
	 * index 2.
	 */
	private ArrayList entries;
	private SensorManager sensorManager;
	private Sensor sensor;
	Context context;
	/**
	 * Set in onCreateView and read by populateList and onStart. It stays false when no default
	 * step counter exists.
	 */
	public boolean sensorAvailable = false;

	

	@Override
	public void onStop() {
		super.onStop();
		sensorManager.unregisterListener(this);
	}

	/**
	 * Appends seven rows to entries rather than replacing them, so a second call would duplicate
	 * the rows. It needs sensor to be non-null, which populateList guards through sensorAvailable.
	 */
	public ArrayList buildSensorInfo() {
		
		// Name of the sensor
		HashMap<String, String> name = new HashMap<String, String>();
		name.put("date", sensor.getName());
		name.put("notice", "Name");

		// Max range of the sensor (~the max value sensor should report)
		HashMap<String, String> range = new HashMap<String, String>();
		range.put("date", Float.toString(sensor.getMaximumRange()));
		range.put("notice", "Max Range");

		// Resolution of the sensor
		HashMap<String, String> resolution = new HashMap<String, String>();
		resolution.put("date", Float.toString(sensor.getResolution()));
		resolution.put("notice", "Resolution");

		// Minimum time between two sensor readings
		HashMap<String, String> delay = new HashMap<String, String>();
		// The concatenation happens before valueOf, so a delay of 250 gives "250 microsecond".
		delay.put("date", String.valueOf(sensor.getMinDelay()
				+ " microsecond"));
		delay.put("notice", "Minimum Delay");

		// Power consumision of the sensor
		HashMap<String, String> power = new HashMap<String, String>();
		power.put("date", Float.toString(sensor.getPower()) + " mA");
		power.put("notice", "Power Consumption");

		// Vendor
		HashMap<String, String> vendor = new HashMap<String, String>();
		vendor.put("date", sensor.getVendor());
		vendor.put("notice", "Vendor");

		// Version
		HashMap<String, String> version = new HashMap<String, String>();
		version.put("date", String.valueOf(sensor.getVersion()));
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
		View view = inflater
				.inflate(R.layout.accerlometer_laout, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		entries = new ArrayList();
		context = getActivity();
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		
		// Check if sensor is available
		if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
			sensorAvailable = true;
		} 

		TextView sensorTv = (TextView) view.findViewById(R.id.textView1);
		// When the sensor is missing only this notice shows, because populateList then sets no
		// adapter.
		if (!sensorAvailable) {
			sensorTv.setText("Sensor not available");
			sensorTv.setVisibility(View.VISIBLE);

		}
		// Fetched after the availability check. populateList and onStart use it only when
		// sensorAvailable is true.
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		populateList();
		
		// Row clicks go to a StepcounterNoticeListener built with this fragment.
		listView.setOnItemClickListener(new StepcounterNoticeListener(this));

		return view;
	}
	

	public void populateList() {

		if (sensorAvailable) {
			adapter = new NoticeRowAdapter(context, buildSensorInfo());
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Example: the first event finds 7 rows, so its reading is inserted at index 2 (size 8),
		// between Max Range and Resolution. Each later event sees size 8, removes that reading and
		// inserts the new one.
		if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
			// 0. index contains amount of steps
			float steps = event.values[0];

			HashMap<String, String> reading = new HashMap<String, String>();
			reading.put("date", Float.toString(steps) + " Step");
			reading.put("notice", "Steps");

			// replaces the previous reading
			if (entries.size() > 7) {
				entries.remove(2);
			}
			entries.add(2, reading);
			// Needed so the list redraws with the changed rows.
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// In the fragment lifecycle onCreateView runs before onStart, so sensorAvailable and
		// sensor are already set. Events arrive at the SENSOR_DELAY_NORMAL rate.
		if (sensorAvailable) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

}
