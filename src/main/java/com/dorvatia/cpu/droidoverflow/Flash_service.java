/*
 * Keeps the camera flash lit as a torch for as long as the service runs, with an ongoing
 * notification that opens Tourch. onCreate opens the camera, switches the flash to torch mode,
 * starts the preview and posts the notification. onDestroy stops the preview, releases the camera
 * and cancels the notification. The static running flag lets other classes, such as the widget
 * receiver, see whether the torch is on.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.IBinder;

public class Flash_service extends Service {

	private Camera camera;
	private boolean previewing;
	/**
	 * A fixed id, so onDestroy cancels the same notification that showNotification posted.
	 */
	private static int notificationId = 1525;

	private NotificationManager notificationManager;

	/**
	 * Set only after the torch and notification are both in place, and cleared in onDestroy.
	 */
	public static boolean running = false;

	private Bitmap icon;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void showNotification() {

		Notification.Builder mBuilder = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher).setLargeIcon(icon)
				.setContentTitle("FlashLight is ON").setOnlyAlertOnce(true)
				.setOngoing(true).setContentText("Turn OFF");

		Intent flashIntent = new Intent(this, Tourch.class);

		// The stack builder object will contain an artificial back stack for
		// the started Activity.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

		// Adds the back stack
		stackBuilder.addParentStack(Tourch.class);
		// Adds the Intent to the top of the stack
		stackBuilder.addNextIntent(flashIntent);
		// Gets a PendingIntent containing the entire back stack
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);

		// The notification shows the time elapsed since it was posted.
		mBuilder.setUsesChronometer(true);

		NotificationManager mNotifyManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mNotifyManager.notify(notificationId, mBuilder.build());
	}

	@Override
	public void onCreate() {

		icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);

		camera = Camera.open();

		Camera.Parameters params = null;

		if (camera != null) {
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

		}

		try {

			camera.setParameters(params);
			// The preview starts only after the torch parameters are applied.
			camera.startPreview();
			previewing = true;

			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			showNotification();

			running = true;

		} catch (Exception e) {
			// Any failure, such as the camera being unavailable, stops the service and leaves
			// running false.
			stopSelf();
		}

	}

	@Override
	public void onDestroy() {
		if (camera != null) {

			camera.stopPreview();
			camera.release();
			camera = null;
			previewing = false;
		}

		running = false;
		try {
			// Guarded because notificationManager is still null when onCreate failed before
			// assigning it.
			notificationManager.cancel(notificationId);
		} catch (Exception e) {

		}

	}

}
