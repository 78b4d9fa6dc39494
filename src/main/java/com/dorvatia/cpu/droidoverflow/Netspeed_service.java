/*
 * Runs a service that keeps an ongoing notification showing download and upload speed, elapsed
 * time and total data. onCreate sets the static running flag, creates the ConditionVariable and
 * starts a thread running a TrafficMonitorTask. onDestroy clears the flag, cancels the
 * notification and opens that variable. Counters and snapshots live in static fields that the rest
 * of the package reaches through the static accessor pairs. showNotification formats them with the
 * unit helpers here and chooses bits or bytes by the "notificationswitch" preference.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class Netspeed_service extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy; being static, it can be read without an instance
	 * of the service.
	 */
	public static boolean running = false;

	private Bitmap largeIcon;

	// Unique id to identify the notification.
	private static int notificationId = 15275;

	private NotificationManager notificationManager;

	private Runnable worker = new TrafficMonitorTask(this);

	private final IBinder binder = new LocalBinder(this);

	/**
	 * Created closed in onCreate before the thread starts; opened in onDestroy, which releases any
	 * thread blocked on it.
	 */
	private static ConditionVariable wakeSignal;

	/**
	 * These counters are static, so every instance of the service shares them and they persist in
	 * the process between service starts.
	 */
	private static long rxSnapshot;

	private static long txSnapshot;

	private static long rxTotal;

	private static long txTotal;

	private static long totalBytes;

	private static long startTime;

	private static long elapsedMillis = 0;

	/**
	 * The pattern "#.##" keeps up to two decimals and drops trailing zeros.
	 */
	public static String formatTwoDecimals(double amountDouble) {

		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		return decimalFormat.format(amountDouble);
	}

	/**
	 * Converts bytes to bits by multiplying by 8, then scales by powers of 1024 with truncating
	 * division: 300 bytes is 2400 bits, giving "2 Kbps".
	 */
	public static String formatBitsPerSecond(long amount) {

		long bits = amount * 8;

		long dKb = 1024;

		long dMb = dKb * 1024;

		long dGb = dMb * 1024;

		long dTb = dGb * 1024;

		long dPb = dTb * 1024;

		long dEb = dPb * 1024;

		String strSize = "0";

		if (bits < dKb) {

			strSize = String.valueOf(bits) + " bps";

		} else if (bits >= dKb && bits < dMb) {

			strSize = String.valueOf(bits / dKb) + " Kbps";
		} else if (bits >= dMb && bits < dGb) {

			strSize = String.valueOf(bits / dMb) + " Mbps";
		} else if (bits >= dGb && bits < dTb) {

			strSize = String.valueOf(bits / dGb) + " Gbps";
		} else if (bits >= dTb && bits < dPb) {

			strSize = String.valueOf(bits / dTb) + " TB/s";
		} else if (bits >= dPb && bits < dEb) {

			strSize = String.valueOf(bits / dPb) + " Pb";
		} else if (bits >= dEb) {

			strSize = String.valueOf(bits / dEb) + " Eb";
		} else {

			strSize = "0";

		}
		return strSize;
	}

	public void showNotification(int level, long rxSpeed, long txSpeed) {
		// The "notificationswitch" preference is false by default; when true, rates are shown in
		// bits instead of bytes.
		boolean showBits = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("notificationswitch", false);

		String rxText;
		String txText;

		if (showBits) {

			rxText = formatBitsPerSecond(rxSpeed);
			txText = formatBitsPerSecond(txSpeed);
		} else {

			rxText = formatSpeed(rxSpeed);
			txText = formatSpeed(txSpeed);
		}

		// Download speed in whole KB times 10 picks the level in the level-list small icon: 5000
		// B/s gives 4 * 10 = 40.
		int iconLevel = (int) ((rxSpeed / 1024) * 10);

		Notification.Builder nbuilder;
		RemoteViews rview = new RemoteViews(getPackageName(),
				R.layout.custom_notification);
		rview.setImageViewResource(R.id.imageView1, R.drawable.ic_launcher);
		rview.setTextViewText(R.id.textView1, "Dnload Speed : " + rxText);
		rview.setTextViewText(R.id.textView2, "Upload Speed : " + txText);
		rview.setTextViewText(R.id.textView3, formatDuration(elapsedMillis));
		rview.setTextViewText(R.id.textView4, "Data : "
				+ formatBytesTotal(totalBytes));

		// setOnlyAlertOnce stops repeated notify calls with the same id from alerting again, and
		// setOngoing keeps the user from swiping the notification away.
		nbuilder = new Notification.Builder(this)
				.setSmallIcon(R.drawable.levellist, iconLevel)
				.setLargeIcon(largeIcon)
				.setContentTitle("Internet Speed")
				.setOnlyAlertOnce(true)
				.setContentInfo(formatBytesTotal(totalBytes))
				.setUsesChronometer(true)
				.setPriority(Notification.PRIORITY_MAX).setOngoing(true)
				.setContentText(rxText).setContent(rview);

		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("m1", 2);
		TaskStackBuilder tstack = TaskStackBuilder.create(this);

		// addParentStack places MainActivity's declared parent activities beneath the intent, so
		// Back from the opened screen goes through that stack.
		tstack.addParentStack(MainActivity.class);
		tstack.addNextIntent(intent);
		PendingIntent pintent = tstack.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		nbuilder.setContentIntent(pintent);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager
				.notify(notificationId, nbuilder.build());
	}

	/**
	 * Byte rate with units scaled by 1024; the division is done on longs before formatTwoDecimals,
	 * so 1536 B/s gives "1 KB/s", not 1.5.
	 */
	public static String formatSpeed(long amount) {
		long bytes = amount;

		long kb = 1024;

		long mb = kb * 1024;

		long gb = mb * 1024;

		long tb = gb * 1024;

		long pb = tb * 1024;

		long eb = pb * 1024;

		String strSize = "0";

		if (bytes < kb) {

			strSize = formatTwoDecimals(bytes) + " B/s";

		} else if (bytes >= kb && bytes < mb) {

			strSize = formatTwoDecimals(bytes / kb) + " KB/s";
		} else if (bytes >= mb && bytes < gb) {

			strSize =  formatTwoDecimals(bytes / mb) + " MB/s";
		} else if (bytes >= gb && bytes < tb) {

			strSize = formatTwoDecimals(bytes / gb) + " GB/s";
		} else if (bytes >= tb && bytes < pb) {

			strSize = formatTwoDecimals(bytes / tb) + " TBps";
		} else if (bytes >= pb && bytes < eb) {

			strSize = formatTwoDecimals(bytes / pb) + " Pb";
		} else if (bytes >= eb) {

			strSize = formatTwoDecimals(bytes / eb) + " Eb";
		} else {

			strSize = "???";
		}
		return strSize;
	}

	/**
	 * Same scaling as formatSpeed for a total amount: 3 * 1048576 + 500000 bytes gives "3 MB".
	 */
	public static String formatBytesTotal(long amount) {
		long bytes = amount;

		long kb = 1024;

		long mb = kb * 1024;

		long gb = mb * 1024;

		long tb = gb * 1024;

		long pb = tb * 1024;

		long eb = pb * 1024;

		String strSize = "0";

		if (bytes < kb) {

			strSize = formatTwoDecimals(bytes) + " byte";

		} else if (bytes >= kb && bytes < mb) {

			strSize =  formatTwoDecimals(bytes / kb) + " KB";
		} else if (bytes >= mb && bytes < gb) {

			strSize = formatTwoDecimals(bytes / mb) + " MB";
		} else if (bytes >= gb && bytes < tb) {

			strSize =  formatTwoDecimals(bytes / gb) + " GB";
		} else if (bytes >= tb && bytes < pb) {

			strSize = formatTwoDecimals(bytes / tb) + " TB";
		} else if (bytes >= pb && bytes < eb) {

			strSize = formatTwoDecimals(bytes / pb) + " Pb";
		} else if (bytes >= eb) {

			strSize =  formatTwoDecimals(bytes / eb) + " Eb";
		} else {

			strSize = "0";

		}
		return strSize;
	}

	/**
	 * Splits the milliseconds into hours, then minutes, then seconds from what remains: 3725000 ms
	 * gives 1 h, 125000 ms left, 2 min, 5 s, so "1:2:5". Negative input returns a single space.
	 */
	public static String formatDuration(long elapsedMillis) {

		String result = " ";

		if (elapsedMillis < 0)
			return " ";

		long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
		long milliesRest = elapsedMillis - TimeUnit.HOURS.toMillis(hours);

		long minutes = TimeUnit.MILLISECONDS.toMinutes(milliesRest);
		milliesRest -= TimeUnit.MINUTES.toMillis(minutes);

		long seconds = TimeUnit.MILLISECONDS.toSeconds(milliesRest);

		StringBuilder strBuilder = new StringBuilder(64);

		// A leading "00" is written only when hours and minutes are both zero, and no other part
		// is zero-padded: 45000 ms gives "00:45" and 65000 ms gives "1:5".
		if (hours == 0 && minutes == 0) {
			strBuilder.append("00");
			strBuilder.append(":");
			strBuilder.append(seconds);
			result = strBuilder.toString();
		} else if (hours == 0) {
			strBuilder.append(minutes);
			strBuilder.append(":");
			strBuilder.append(seconds);
			result = strBuilder.toString();
		} else {
			strBuilder.append(hours);
			strBuilder.append(":");
			strBuilder.append(minutes);
			strBuilder.append(":");
			strBuilder.append(seconds);
			result = strBuilder.toString();
		}
		return result;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns the same binder object for every bind.
		return binder;
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);

		// Run the monitoring work on a separate thread so the service's
		// main thread is not blocked.
		Thread thr = new Thread(null, worker, "NotifyingService");
		// The ConditionVariable and the running flag are set before thr.start(), so both are in
		// place by the time the thread runs.
		wakeSignal = new ConditionVariable(false);
		largeIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		running = true;
		thr.start();

	}

	@Override
	public void onDestroy() {
		running = false;

		// Cancel the persistent notification.
		notificationManager.cancel(notificationId);
		// Opening the variable wakes any thread waiting on it, and this happens after running has
		// already been cleared.
		wakeSignal.open();
	}

	/**
	 * Package-level static accessors for the service's counters. Since the fields are static, the
	 * service argument only serves to reach them.
	 */
	static long getStartTime(Netspeed_service service) {
		return service.startTime;
	}

	static void setStartTime(Netspeed_service service, long value) {
		service.startTime = value;
	}

	/**
	 * Package-level entry for posting the notification with the given speeds.
	 */
	static void invokeShowNotification(Netspeed_service service, int level, long rxSpeed, long txSpeed) {
		service.showNotification(level, rxSpeed, txSpeed);
	}

	static long getRxTotal(Netspeed_service service) {
		return service.rxTotal;
	}

	static void setElapsedMillis(Netspeed_service service, long elapsedMillis) {
		service.elapsedMillis = elapsedMillis;
	}

	static long getTxTotal(Netspeed_service service) {
		return service.txTotal;
	}

	static void setRxSnapshot(Netspeed_service service, long value) {
		service.rxSnapshot = value;
	}

	static long getRxSnapshot(Netspeed_service service) {
		return service.rxSnapshot;
	}

	static void setTxSnapshot(Netspeed_service service, long value) {
		service.txSnapshot = value;
	}

	static long getTxSnapshot(Netspeed_service service) {
		return service.txSnapshot;
	}

	static void setRxTotal(Netspeed_service service, long value) {
		service.rxTotal = value;
	}

	static long getTotalBytes(Netspeed_service service) {
		return service.totalBytes;
	}

	static void setTxTotal(Netspeed_service service, long value) {
		service.txTotal = value;
	}

	static ConditionVariable getWakeSignal(Netspeed_service service) {
		return service.wakeSignal;
	}

	static void setTotalBytes(Netspeed_service service, long value) {
		service.totalBytes = value;
	}

}
