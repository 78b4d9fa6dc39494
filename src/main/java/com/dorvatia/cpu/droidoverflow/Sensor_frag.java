/*
 * Fills a list with one row per sensor the SensorManager reports, labelled by name and valued by
 * vendor. The sensor list is kept in a field, so a tapped row's position maps back to its Sensor.
 * The type of that sensor is then passed to SensorsActivity.
 */
package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import com.dorvatia.cpu.droidoverflow.sensors.SensorsActivity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* Lists the device's sensors; tapping one opens its page in SensorsActivity. */
public class Sensor_frag extends Fragment implements AdapterView.OnItemClickListener {
	Context context;

	private NoticeRowAdapter adapter;

	ListView sensorList;
	ArrayList sensorItems;

	private List<Sensor> sensors;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.system_fragment, container, false);

		sensorList = (ListView) v.findViewById(R.id.listView1);
		sensorItems = new ArrayList();

		// The hosting activity serves both as the adapter's context here and as the intent's
		// context in onItemClick.
		context = getActivity();
		SensorManager sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// Rows are built in this list's order, so list position i is sensors.get(i).
		sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);

		for (Sensor sensor : sensors) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The keys follow the row format of the other lists: "notice" is the label and "date"
			// the value.
			map.put("date", sensor.getVendor());
			map.put("notice", sensor.getName());
			sensorItems.add(map);
		}

		adapter = new NoticeRowAdapter(context, sensorItems);
		sensorList.setAdapter(adapter);
		sensorList.setOnItemClickListener(this);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, SensorsActivity.class);
		// The extra is the Sensor.TYPE_* value, not the position, so two sensors of the same type
		// send the same value.
		intent.putExtra("m1", sensors.get(position).getType());
		startActivity(intent);
	}

}
