/*
 * Turns magnetometer readings into a displayed field strength and a rotation of an image. The
 * constructor only looks up the sensor manager and the default magnetic-field sensor and exposes
 * them through getters, so the caller registers this listener itself. Each reading updates the
 * text, then animates the image from the last stored angle to the new one.
 */
package com.dorvatia.cpu.droidoverflow;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Magnetometer listener of magneto_frag: shows the field strength in μT and turns the image with
 * each reading.
 */
public class CompassSensor implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor mMagnetometer;
    private float currentDegree;
    private ImageView internal;
    private TextView value;

    public CompassSensor(Context context, float currentDegree, ImageView internal, TextView value) {
        this.currentDegree = currentDegree;
        this.internal = internal;
        this.value = value;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public SensorManager getSensorManager() {
        return sensorManager;
    }

    public Sensor getMagnetometer() {
        return mMagnetometer;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The three values are the field along the device's x, y and z axes, in μT.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // field strength from the three axes
        double strength = Math.sqrt(x * x + y * y + z * z);
        // For readings (30, 40, 0) the strength is sqrt(900 + 1600) = 50, shown as "50 μT".
        value.setText(Math.round(strength) + " μT");

        // direction of the field in the device plane
        float degree = (float) Math.toDegrees(Math.atan2(x, y));

        // For x = 30, y = 40, atan2 gives about 36.87°, so the image turns to -36.87°, opposite
        // the field's angle.
        RotateAnimation ra = new RotateAnimation(currentDegree, -degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(210);
        // Without fill-after the image would snap back to its start angle once the 210 ms
        // animation ends.
        ra.setFillAfter(true);
        internal.startAnimation(ra);

        // The next reading's animation starts from this end angle, so successive turns join up.
        currentDegree = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
