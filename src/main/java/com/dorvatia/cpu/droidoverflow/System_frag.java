/*
 * Shows a list of device facts: hardware and identity, screen size and density, OS release and
 * build, and RAM and internal storage usage. onCreateView inflates the layout, creates the shared
 * rows list, reads the Android ID, RAM, storage and an optional per-model display description,
 * then calls refreshList. refreshList appends the system, OS and memory rows to that single static
 * list in that order, wraps it in a NoticeRowAdapter and posts a ScheduledRefreshRunnable one
 * second later while retryCount is below maxRetries. Each row is a map whose "notice" key holds
 * the label and whose "date" key holds the value.
 */
package com.dorvatia.cpu.droidoverflow;

import com.dorvatia.cpu.droidoverflow.sensors.NoticeRowAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The rows are raw ArrayList and HashMap types, hence the raw-types suppression.
 */
@SuppressWarnings("rawtypes")
public class System_frag extends Fragment{
	private static NoticeRowAdapter adapter;
	private int maxRetries = 1000000;
	/**
	 * Static, so the count is shared by all instances; scheduleRefresh compares it with the
	 * per-instance maxRetries but does not change it.
	 */
	private static int retryCount = 0;
	Context context;
	private String androidId;
	private static long totalRam;
	private static long freeRam;
	private static float freeRamRatio;
	private static long totalStorage;
	private static long freeStorage;
	private static float freeStorageRatio;
	private static String displayInfo = "";
	/**
	 * Created anew in onCreateView; each build*Rows method appends to it and returns this same
	 * list.
	 */
	private static ArrayList rows;
	private static String localeName;
	private static String timeZoneName;
	
	/**
	 * Keeps at most two decimals and drops trailing zeros: 1.5 gives "1.5", 2.0 gives "2" and
	 * 1.234 gives "1.23".
	 */
	public static String formatNumber(double d) {
        DecimalFormat myFormatter = new DecimalFormat("#.##");
        return myFormatter.format(d);
}
	
	 /**
	  * Picks the largest binary unit (a power of 1024) that does not exceed the value and formats
	  * the quotient with formatNumber. For example, 1536 is at least 1024 and below 1048576, so it
	  * becomes 1536 / 1024 = 1.5, shown as "1.5 KB"; 500 gives "500 byte".
	  */
	 public static String formatBytes(long bytes) {
	        long KB = 1024;
	        long MB = KB * KB;
	        long GB = MB * KB;
	        long TB = GB * KB;
	        long PB = TB * KB;
	        long EB = PB * KB;

	        if (bytes < KB) {
	            return bytes + " byte";
	        } else if (bytes >= KB && bytes < MB) {
	            return formatNumber((double) bytes / KB) + " KB";
	        } else if (bytes >= MB && bytes < GB) {
	            return formatNumber((double) bytes / MB) + " MB";
	        } else if (bytes >= GB && bytes < TB) {
	            return formatNumber((double) bytes / GB) + " GB";
	        } else if (bytes >= TB && bytes < PB) {
	            return formatNumber((double) bytes / TB) + " TB";
	        } else if (bytes >= PB && bytes < EB) {
	            return formatNumber((double) bytes / PB) + " PB";
	        } else if (bytes >= EB) {
	            return formatNumber((double) bytes / EB) + " EB";
	        } else {
	            return "0";
	        }
	    }

	
	
	/**
	 * Appends an empty spacer row, a row holding only the "#OS" label, and then the release,
	 * version name, API level, fingerprint, build ID and build time rows.
	 */
	public ArrayList buildOsRows() {
		HashMap<String, String> row1 = new HashMap<String, String>();

		row1.put("date", "");
		row1.put("notice", "");

		HashMap<String, String> row2 = new HashMap<String, String>();

		row2.put("date", "");
		row2.put("notice", "#OS");

		HashMap<String, String> row3 = new HashMap<String, String>();

		row3.put("date", android.os.Build.VERSION.RELEASE);
		row3.put("notice", "Version");
		
		HashMap<String, String> row10 = new HashMap<String, String>();

		row10.put("date", getVersionName());
		row10.put("notice", "Version Name");
		
		HashMap<String, String> row4 = new HashMap<String, String>();
		
		row4.put("date", String.valueOf(android.os.Build.VERSION.SDK_INT));
		row4.put("notice", "API Level");

		HashMap<String, String> row8 = new HashMap<String, String>();

		row8.put("date", Build.FINGERPRINT);
		row8.put("notice", "Fingerprint");

		HashMap<String, String> row9 = new HashMap<String, String>();

		row9.put("date", Build.ID);
		row9.put("notice", "Build ID");
		
		HashMap<String, String> row7 = new HashMap<String, String>();

		row7.put("date", formatBuildTime(Build.TIME));
		row7.put("notice", "Build Time");
		
		
		rows.add(row1);
		rows.add(row2);
		rows.add(row3);
		rows.add(row10);		
		rows.add(row4);
		rows.add(row8);
		rows.add(row9);
		rows.add(row7);

		return rows;
	}
	
	/**
	 * Same layout as the OS rows: a spacer, the "#MEMORY" label, then totals and free amounts with
	 * their percentages taken from the ratios set in onCreateView.
	 */
	public ArrayList buildMemoryRows() {
		//List data for display on list view.		
		
		HashMap<String, String> row1 = new HashMap<String, String>();

		row1.put("date", "");
		row1.put("notice", "");

		HashMap<String, String> row2 = new HashMap<String, String>();

		row2.put("date", "");
		row2.put("notice", "#MEMORY");

		HashMap<String, String> row3 = new HashMap<String, String>();

		row3.put("date", formatBytes(totalRam));
		row3.put("notice", "Total RAM");

		HashMap<String, String> row5 = new HashMap<String, String>();

		row5.put("date", formatBytes(freeRam) + " ( " + formatNumber(freeRamRatio * 100) + "% )");
		row5.put("notice", "Free RAM");

		HashMap<String, String> row6 = new HashMap<String, String>();

		row6.put("date", formatBytes(totalStorage));
		row6.put("notice", "Total Internal Storage");
		
		HashMap<String, String> row7 = new HashMap<String, String>();

		row7.put("date",  formatBytes(freeStorage) + " ( " + formatNumber(freeStorageRatio * 100) + "% )");
		row7.put("notice", "Free Internal Storage");
		
		rows.add(row1);
		rows.add(row2);
		rows.add(row3);
		rows.add(row5);
		rows.add(row6);
		rows.add(row7);
		
		return rows;
	}
	
	ListView listView;

	/**
	 * Order matters: system rows come first, then OS, then memory, all in the shared list. The
	 * adapter receives the list that buildMemoryRows returns, which is that same list. Each call
	 * ends by asking scheduleRefresh for another run.
	 */
	public void refreshList() {
		buildSystemRows();
		buildOsRows();
		adapter = new NoticeRowAdapter(context, buildMemoryRows());
		listView.setAdapter(adapter);
		scheduleRefresh();
	}

	public String getVersionName() {
		String versionName;

		String[] versionNames = {
		      "ANDROID BASE", 
		      "ANDROID BASE 1.1", 
		      "CUPCAKE", 
		      "DONUT", 
		      "ECLAIR", 
		      "ECLAIR_0_1", 
		      "ECLAIR_MR1", 
		      "FROYO", 
		      "GINGERBREAD", 
		      "GINGERBREAD_MR1", 
		      "HONEYCOMB", 
		      "HONEYCOMB_MR1", 
		      "HONEYCOMB_MR2", 
		      "ICE_CREAM_SANDWICH", 
		      "ICE_CREAM_SANDWICH_MR1", 
		      "JELLY_BEAN", 
		      "JELLY_BEAN_MR1", 
		      "JELLY_BEAN_MR2", 
		      "KITKAT", 
		      "KITKAT_WATCH", 
		      "LOLLIPOP", 
		      "LOLLIPOP_MR1",
			  "Marshmallow"
		    };

		    // The index is the API level minus one. API 21 maps to index 20, "LOLLIPOP"; API 23
		    // maps to index 22, "Marshmallow", the last of the 23 names; API 24 and above fall
		    // outside the array and yield "UNKNOWN_VERSION".
		    int index = Build.VERSION.SDK_INT - 1;

		    if (index < versionNames.length) {
		      versionName = versionNames[index];
		    } else {
		      versionName = "UNKNOWN_VERSION";
		    }

		    return versionName;
	}
	
	/**
	 * new Handler() binds to the looper of the calling thread, so the runnable later runs on that
	 * thread after 1000 ms.
	 */
	public void scheduleRefresh() {
		if (retryCount < maxRetries) {
			Handler mHandler = new Handler();
			// Use postDelayed and pass executable
			mHandler.postDelayed(new ScheduledRefreshRunnable(this), 1000);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.system_fragment, container, false);

		
		listView = (ListView) v.findViewById(R.id.listView1);
		
		rows = new ArrayList();		

		context = getActivity();
		androidId = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		localeName = Locale.getDefault().getDisplayName();
		timeZoneName = TimeZone.getDefault().getDisplayName() + " ( " + TimeZone.getDefault().getID() + " )";
		
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

		activityManager.getMemoryInfo(memoryInfo);
		
		totalRam = memoryInfo.totalMem;
		freeRam = memoryInfo.availMem;

		// Ratio of free to total as a float: 1 GB free out of 4 GB gives 0.25, which
		// buildMemoryRows shows as "25%".
		freeRamRatio = ((float)freeRam)/((float)totalRam);
		
		// Both sizes describe the partition that holds the app's private files directory.
		freeStorage = new File(context.getFilesDir().getAbsoluteFile()
				.toString()).getFreeSpace();
		totalStorage = new File(context.getFilesDir().getAbsoluteFile()
				.toString()).getTotalSpace();
		
		freeStorageRatio = ((float)freeStorage)/((float)totalStorage);
		     
		// Builds a string resource name from the manufacturer and model, with whitespace and
		// hyphens removed and the result lower-cased: "Maker" and "Model A-1" give
		// "maker_modela1_screen".
		String lookup = (Build.MANUFACTURER  + "_" + Build.MODEL + "_screen")
		        .replaceAll("\\s", "")
		        .replaceAll("-", "")
		        .toLowerCase();

		displayInfo = "";
		
		// getIdentifier returns 0 when this package has no such resource; displayInfo then stays
		// empty and the Display row is left out.
		int id = getResources().getIdentifier(lookup, "string", context.getPackageName());

		if( id != 0 ) {
		        displayInfo = getResources().getString(id);
		} else {
		        displayInfo = "";
		}
		
	    
		// Needs the context, the rows list and the memory and display values above, so it must run
		// after them.
		refreshList();
		
		listView.setOnItemClickListener(new InfoItemClickListener(this));

		return v;
	}
	
	public ArrayList buildSystemRows() {

		// Starts from getMetrics, then on newer API levels overwrites the size with the full
		// physical size where that call is available.
		DisplayMetrics dm = new DisplayMetrics();
	    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    display.getMetrics(dm);
	    int screenWidth = dm.widthPixels;
	    int screenHeight = dm.heightPixels;
	    int screenDensity = dm.densityDpi;
	    
	    Point point = new Point();
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) display.getRealSize(point);
	    
	    // On API 14 to 16 the raw size is read through reflection; any failure leaves the
	    // getMetrics values in place.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
	        try {
	            screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
	            screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
	        } catch (Exception ignored) {
	        }
	    }
	    // From API 17, getRealMetrics replaces width, height and density; a failure is ignored in
	    // the same way.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

	        try {
	        	display.getRealMetrics(dm);
	            screenWidth = dm.widthPixels;
	            screenHeight = dm.heightPixels;
	            screenDensity = dm.densityDpi;
	        } catch (Exception ignored) {
	        }
	    }
		
		HashMap<String, String> row1 = new HashMap<String, String>();

		row1.put("date", "");
		row1.put("notice", "#SYSTEM");

		HashMap<String, String> row2 = new HashMap<String, String>();

		row2.put("date", Build.MANUFACTURER);
		row2.put("notice", "Manufacturer");

		HashMap<String, String> row3 = new HashMap<String, String>();

		row3.put("date", Build.MODEL);
		row3.put("notice", "Model");

		HashMap<String, String> row4 = new HashMap<String, String>();
		
		row4.put("date", Build.BOARD);
		row4.put("notice", "Board");

		HashMap<String, String> row5 = new HashMap<String, String>();

		row5.put("date", Build.HARDWARE);
		row5.put("notice", "Hardware");

		HashMap<String, String> row6 = new HashMap<String, String>();

		row6.put("date", Build.SERIAL);
		row6.put("notice", "Serial");

		HashMap<String, String> row7 = new HashMap<String, String>();

		row7.put("date", androidId);
		row7.put("notice", "Android ID");

		HashMap<String, String> row8 = new HashMap<String, String>();

		row8.put("date", screenWidth + " x " + screenHeight + " pixels");
		row8.put("notice", "Screen Resolution");
		
		HashMap<String, String> row9 = new HashMap<String, String>();

		// Float.toString adds a decimal point, so a density of 480 shows as "480.0 dpi".
		row9.put("date", Float.toString(screenDensity) + " dpi");
		row9.put("notice", "Screen Density");
		
		HashMap<String, String> row10 = new HashMap<String, String>();
		
		row10.put("date", Build.BRAND);
		row10.put("notice", "Brand");
		
		HashMap<String, String> row11 = new HashMap<String, String>();
		
		row11.put("date", displayInfo);
		row11.put("notice", "Display");
		
		
		
		
			
		// Brand is added right after Manufacturer even though it is built later. The Display row,
		// when present, sits between Android ID and the screen rows.
		rows.add(row1);
		rows.add(row2);
		rows.add(row10);
		rows.add(row3);
		rows.add(row4);
		rows.add(row5);
		rows.add(row6);
		rows.add(row7);
		
		if (displayInfo != "") {
			rows.add(row11);
		}		
		
		rows.add(row8);
		rows.add(row9);		
		

		return rows;
	}
	
	/**
	 * Build.TIME is in milliseconds since the epoch; the date is formatted in the default time
	 * zone, day first.
	 */
	public String formatBuildTime(long time) {
		Date date = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		return formatter.format(date);
	}
	
	static long getFreeRam(System_frag fragment) {
		// Reads a static field through the instance argument, so the value is the one shared by
		// every instance; the accessors below work the same way.
		return fragment.freeRam;
	}

	static void setFreeRamRatio(System_frag fragment,
			float freeRamRatio) {
		fragment.freeRamRatio = freeRamRatio;
	}

	static void setRetryCount(System_frag fragment, int retryCount) {
		// Setting this to a value below maxRetries lets scheduleRefresh post again.
		fragment.retryCount = retryCount;
	}

	static void setTotalRam(System_frag fragment,
			long totalRam) {
		fragment.totalRam = totalRam;
	}

	static long getTotalRam(System_frag fragment) {
		return fragment.totalRam;
	}

	static void setFreeStorageRatio(System_frag fragment,
			float freeStorageRatio) {
		fragment.freeStorageRatio = freeStorageRatio;
	}

	static void setFreeRam(System_frag fragment,
			long freeRam) {
		fragment.freeRam = freeRam;
	}

	static long getFreeStorage(System_frag fragment) {
		return fragment.freeStorage;
	}

	static void setFreeStorage(System_frag fragment,
			long freeStorage) {
		fragment.freeStorage = freeStorage;
	}

	static long getTotalStorage(System_frag fragment) {
		return fragment.totalStorage;
	}

	static void setTotalStorage(System_frag fragment,
			long totalStorage) {
		fragment.totalStorage = totalStorage;
	}

	static String getDisplayInfo(System_frag fragment) {
		return fragment.displayInfo;
	}

	static ArrayList getRows(System_frag fragment) {
		return fragment.rows;
	}

	static float getFreeRamRatio(System_frag fragment) {
		return fragment.freeRamRatio;
	}

	static float getFreeStorageRatio(System_frag fragment) {
		return fragment.freeStorageRatio;
	}

	static NoticeRowAdapter getAdapter(System_frag fragment) {
		return fragment.adapter;
	}

	static int getRetryCount(System_frag fragment) {
		return fragment.retryCount;
	}
}
