/*
 * Lists device hardware and system features in the fragment's ListView, each as a row holding a
 * status and a label. onCreateView inflates the layout, records whether RootDetector reports the
 * phone as rooted, and calls checkFeatures. checkFeatures asks the PackageManager about each
 * feature, builds one map per row and appends them to featureItems. setFeatureAdapter then binds
 * that list through NoticeRowAdapter. Context, packageManager and featureList are assigned in
 * onCreateView, so checkFeatures and setFeatureAdapter must run after that.
 */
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
	/**
	 * Raw list of row maps, filled by checkFeatures and handed to the adapter.
	 */
	ArrayList featureItems;

	private PackageManager packageManager;

	/**
	 * Each status starts as the negative answer and is replaced only when its check passes.
	 * Removable storage switches to "Yes", and root access uses "No" or "Yes".
	 */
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
		// A new list is made each time the view is created, so recreating the view does not
		// duplicate rows.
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

		// Must follow the root check, because checkFeatures copies rootAccess into its row.
		checkFeatures();
		setFeatureAdapter(featureItems);

		// Item clicks go to FeatureItemClickListener, which receives this fragment.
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

		// Asks Environment, not the PackageManager, whether the primary external storage is
		// removable.
		if (Environment.isExternalStorageRemovable()) {
			removableStorage = "Yes";
		}
		
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_PRINTING)) {
			printing = "Available";
		}

		Map<String, String> wifiRow;

		// populate the HashMap with all values
		wifiRow = new HashMap<String, String>();
		// Every row map uses the same two keys: "date" holds the status and "notice" holds the
		// label.
		wifiRow.put("date", wifi);
		wifiRow.put("notice", "WIFI");
		Map<String, String> wifiDirectRow = new HashMap<String, String>();
		wifiDirectRow.put("date", wifiDirect);
		wifiDirectRow.put("notice", "WIFI Direct");
		Map<String, String> bluetoothRow = new HashMap<String, String>();
		bluetoothRow.put("date", bluetooth);
		bluetoothRow.put("notice", "Bluetooth");
		Map<String, String> bluetoothLeRow = new HashMap<String, String>();
		bluetoothLeRow.put("date", bluetoothLe);
		bluetoothLeRow.put("notice", "Bluetooth LE");
		Map<String, String> gpsRow = new HashMap<String, String>();
		gpsRow.put("date", gps);
		gpsRow.put("notice", "GPS");
		Map<String, String> nfcRow = new HashMap<String, String>();
		nfcRow.put("date", nfc);
		nfcRow.put("notice", "NFC");
		
		Map<String, String> microphoneRow = new HashMap<String, String>();
		microphoneRow.put("date", microphone);
		microphoneRow.put("notice", "Microphone");
		Map<String, String> cameraFlashRow = new HashMap<String, String>();
		cameraFlashRow.put("date", cameraFlash);
		cameraFlashRow.put("notice", "Camera Flash");
		
		Map<String, String> usbHostRow = new HashMap<String, String>();
		usbHostRow.put("date", usbHost);
		usbHostRow.put("notice", "USB Host");
		Map<String, String> usbAccessoryRow = new HashMap<String, String>();
		usbAccessoryRow.put("date", usbAccessory);
		usbAccessoryRow.put("notice", "USB Accessory");
		Map<String, String> multitouchRow = new HashMap<String, String>();
		multitouchRow.put("date", multitouch);
		multitouchRow.put("notice", "Multitouch");
		Map<String, String> removableStorageRow = new HashMap<String, String>();
		removableStorageRow.put("date", removableStorage);
		removableStorageRow.put("notice", "Removable Storage");
		
		
		Map<String, String> printingRow = new HashMap<String, String>();
		printingRow.put("date", printing);
		printingRow.put("notice", "Printing");	
		
		Map<String, String> rootAccessRow = new HashMap<String, String>();
		rootAccessRow.put("date", rootAccess);
		rootAccessRow.put("notice", "Root Access");				

		Map<String, String> blank = new HashMap<String, String>();
		blank.put("date", "");
		blank.put("notice", "");

		// populate the ArrayList
		featureItems.add(wifiRow);
		// Rows are appended in this order, ending with the root access row.
		featureItems.add(wifiDirectRow);
		featureItems.add(bluetoothRow);
		featureItems.add(bluetoothLeRow);
		featureItems.add(gpsRow);
		featureItems.add(nfcRow);
		featureItems.add(microphoneRow);
		featureItems.add(cameraFlashRow);
		featureItems.add(usbHostRow);
		featureItems.add(usbAccessoryRow);
		featureItems.add(multitouchRow);
		featureItems.add(removableStorageRow);
		featureItems.add(printingRow);
		featureItems.add(rootAccessRow);		

	}

	public void setFeatureAdapter(ArrayList featureItems) {

		// The adapter is built on the list passed in, not on the field.
		adapter = new NoticeRowAdapter(context, featureItems);

		featureList.setAdapter(adapter);

	}

}
