package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Features_frag extends Fragment {
	Context context;

	private NoticeRowAdapter adapter;

	ListView featureList;
	ArrayList featureItems;

	private PackageManager packageManager;

	String microphone = "Not Supported";
	String cameraFlash = "Not Supported";
	String usbHost = "Not Supported";
	String usbAccessory = "Not Supported";
	String multitouch = "Not Supported";
	String removableStorage = "Not Supported";
	String printing = "Not Supported";
	String rootAccess = "No";

	String wifi = "Not Supported";
	String wifiDirect = "Not Supported";
	String bluetooth = "Not Supported";
	String bluetoothLe = "Not Supported";
	String gps = "Not Supported";
	String nfc = "Not Supported";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.system_fragment, container, false);

		featureList = (ListView) v.findViewById(R.id.listView1);
		featureItems = new ArrayList();

		context = getActivity();
		packageManager = context.getPackageManager();

		// Check if the phone is rooted.
		if (RootDetector.isNotRooted()) {
			/* phone not rooted */
		} else {
			/* phone is rooted */
			rootAccess = "Yes";
		}

		checkFeatures();
		setFeatureAdapter(featureItems);

		featureList.setOnItemClickListener(new FeatureItemClickListener(this));

		return v;
	}

	public void checkFeatures() {

		if (packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)) {
			wifi = "Available";
		}

		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
			wifiDirect = "Available";
		}

		if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
			bluetooth = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			bluetoothLe = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
			gps = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
			nfc = "Available";
		}

		if (packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
			microphone = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			cameraFlash = "Available";
		}

		if (packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
			usbHost = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY)) {
			usbAccessory = "Available";
		}
		
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
			multitouch = "Available";
		}

		if (Environment.isExternalStorageRemovable()) {
			removableStorage = "Yes";
		}
		
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_PRINTING)) {
			printing = "Available";
		}

		Map<String, String> map;

		// populate the HashMap with all values
		map = new HashMap<String, String>();
		map.put("date", wifi);
		map.put("notice", "WIFI");
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("date", wifiDirect);
		map2.put("notice", "WIFI Direct");
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("date", bluetooth);
		map3.put("notice", "Bluetooth");
		Map<String, String> map4 = new HashMap<String, String>();
		map4.put("date", bluetoothLe);
		map4.put("notice", "Bluetooth LE");
		Map<String, String> map5 = new HashMap<String, String>();
		map5.put("date", gps);
		map5.put("notice", "GPS");
		Map<String, String> map6 = new HashMap<String, String>();
		map6.put("date", nfc);
		map6.put("notice", "NFC");
		
		Map<String, String> map7 = new HashMap<String, String>();
		map7.put("date", microphone);
		map7.put("notice", "Microphone");
		Map<String, String> map8 = new HashMap<String, String>();
		map8.put("date", cameraFlash);
		map8.put("notice", "Camera Flash");
		
		Map<String, String> map9 = new HashMap<String, String>();
		map9.put("date", usbHost);
		map9.put("notice", "USB Host");
		Map<String, String> map10 = new HashMap<String, String>();
		map10.put("date", usbAccessory);
		map10.put("notice", "USB Accessory");
		Map<String, String> map11 = new HashMap<String, String>();
		map11.put("date", multitouch);
		map11.put("notice", "Multitouch");
		Map<String, String> map12 = new HashMap<String, String>();
		map12.put("date", removableStorage);
		map12.put("notice", "Removable Storage");
		
		
		Map<String, String> map13 = new HashMap<String, String>();
		map13.put("date", printing);
		map13.put("notice", "Printing");	
		
		Map<String, String> map14 = new HashMap<String, String>();
		map14.put("date", rootAccess);
		map14.put("notice", "Root Access");				

		Map<String, String> blank = new HashMap<String, String>();
		blank.put("date", "");
		blank.put("notice", "");

		// populate the ArrayList
		featureItems.add(map);
		featureItems.add(map2);
		featureItems.add(map3);
		featureItems.add(map4);
		featureItems.add(map5);
		featureItems.add(map6);
		featureItems.add(map7);
		featureItems.add(map8);
		featureItems.add(map9);
		featureItems.add(map10);
		featureItems.add(map11);
		featureItems.add(map12);
		featureItems.add(map13);
		featureItems.add(map14);		

	}

	public void setFeatureAdapter(ArrayList featureItems) {

		adapter = new NoticeRowAdapter(context, featureItems);

		featureList.setAdapter(adapter);

	}

}
