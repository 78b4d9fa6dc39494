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
 *  
 *  Every information is presented in NoticeRowAdapter.
 */

public class Stepdetector extends Fragment implements SensorEventListener {

	private ListView listView;
	private NoticeRowAdapter adapter;
	private ArrayList entries;
	private SensorManager sensorManager;
	private Sensor sensor;
	Context context;
	public boolean sensorAvailable = false;

	

	@Override
	public void onStop() {
		super.onStop();
		sensorManager.unregisterListener(this);
	}

	public ArrayList buildSensorInfo() {

		// Name of the sensor
		HashMap<String, String> temp1 = new HashMap<String, String>();
		temp1.put("date", sensor.getName());
		temp1.put("notice", "Name");

		// Max range of the sensor (~the max value sensor should report)
		HashMap<String, String> temp2 = new HashMap<String, String>();
		temp2.put("date", Float.toString(sensor.getMaximumRange()));
		temp2.put("notice", "Max Range");

		// Resolution of the sensor
		HashMap<String, String> temp3 = new HashMap<String, String>();
		temp3.put("date", Float.toString(sensor.getResolution()));
		temp3.put("notice", "Resolution");

		// Minimum time between two sensor readings
		HashMap<String, String> temp4 = new HashMap<String, String>();
		temp4.put("date", String.valueOf(sensor.getMinDelay()
				+ " microsecond"));
		temp4.put("notice", "Minimum Delay");

		// Power consumision of the sensor
		HashMap<String, String> temp5 = new HashMap<String, String>();
		temp5.put("date", Float.toString(sensor.getPower()) + " mA");
		temp5.put("notice", "Power Consumption");

		// Vendor
		HashMap<String, String> temp6 = new HashMap<String, String>();
		temp6.put("date", sensor.getVendor());
		temp6.put("notice", "Vendor");

		// Version
		HashMap<String, String> temp8 = new HashMap<String, String>();
		temp8.put("date", String.valueOf(sensor.getVersion()));
		temp8.put("notice", "Version");

		entries.add(temp1);
		entries.add(temp2);
		entries.add(temp3);
		entries.add(temp4);
		entries.add(temp5);
		entries.add(temp6);
		entries.add(temp8);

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
		if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
			sensorAvailable = true;
		} 

		TextView sensorTv = (TextView) view.findViewById(R.id.textView1);
		if (!sensorAvailable) {
			sensorTv.setText("Sensor not available");
			sensorTv.setVisibility(View.VISIBLE);

		}
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		populateList();

		listView.setOnItemClickListener(new StepdetectorItemListener(this));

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
