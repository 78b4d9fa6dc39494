/*
 * Provides the same compass as a fragment: an arrow image is rotated to point north and the
 * heading text shows the azimuth in degrees. onCreateView looks up the sensor manager and both
 * sensors, and the fragment lifecycle runs it before onStart, which registers the listener; onStop
 * unregisters it. onSensorChanged stores each reading and, once both sensors have reported,
 * computes the azimuth and animates the arrow from its last angle. When a sensor is missing, the
 * arrow is hidden and an alert dialog explains why.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Compass_frag extends Fragment implements SensorEventListener{
	    
	    private SensorManager sensorManager;
	    private AlertDialog alertDialog;
	    private ImageView arrowImage;
	    private TextView headingText;
	    private Sensor accelerometer, magnetometer; 
	    private float[] accelValues = new float[3];    
	    private float[] magnetValues = new float[3];  
	    private boolean hasAccel = false, hasMagnet = false;   
	    private float[] rotationMatrix = new float[9]; 
	    private float[] orientation = new float[3];
	    
	    /**
	     * Rotation the last animation left the arrow at; the next animation starts here.
	     */
	    private float currentAngle = 0f;
	    
	    /**
	     * Rounds to whole degrees, e.g. 359.4 gives "359".
	     */
	    public	static String formatHeading(double degrees) {			
			
			final DecimalFormat df = new DecimalFormat("#");					
			return df.format(degrees);
		}    
	    
		@Override
        public void onStart() {
                super.onStart();
                // Depends on sensorManager and both sensors having been set in onCreateView, which
                // the lifecycle calls before onStart.
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
                
            }
		
		@Override
        public View onCreateView(
                final LayoutInflater inflater,
                final ViewGroup parent,
                final Bundle instanceState) {
                final View rootView = inflater.inflate(R.layout.compass_layout, parent, false);
                
                // Locks the hosting activity to portrait, which applies to everything that
                // activity shows, not only this fragment.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                
                sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                
                arrowImage = (ImageView) rootView.findViewById(R.id.pointer);
                headingText = (TextView) rootView.findViewById(R.id.textView1);
                
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
                        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                    
                    arrowImage.setVisibility(View.GONE);    
                    headingText.setVisibility(View.VISIBLE);
                    
                    // The dialog is built on the activity because the fragment itself is not a
                    // Context.
                    alertDialog = new AlertDialog.Builder(getActivity())
                   .setIconAttribute(android.R.attr.alertDialogIcon)
                    .setMessage("Your device don't have either Accelerometer or Magnetometer")
                    .setNegativeButton("OK",
                                       new NoOpDialogListener(getActivity())).create();
                    
                    alertDialog.show();
                }
                
                return rootView;
        }

        @Override
        public void onStop() {
                super.onStop();
                // Listeners are registered from onStart until onStop, so a hidden fragment reads no
                // sensors.
                sensorManager.unregisterListener(this,accelerometer);
                sensorManager.unregisterListener(this,magnetometer);
        }
		
		
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
	        
	            if (event.sensor == accelerometer) {

	                // Keeps the latest reading of each sensor between events.
	                System.arraycopy(event.values, 0, accelValues, 0, event.values.length);
	                hasAccel = true;

	            } else if(event.sensor == magnetometer) {

	                System.arraycopy(event.values, 0, magnetValues, 0, event.values.length);
	                hasMagnet = true;
	            }

	            // No heading is computed until each sensor has reported at least once.
	            if (hasAccel && hasMagnet) {

	                SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magnetValues);
	                SensorManager.getOrientation(rotationMatrix, orientation);

	                // The azimuth in radians from -pi to pi becomes degrees in 0..360: -90 plus
	                // 360 gives 270, while 90 plus 360 gives 450, which wraps to 90.
	                float azimuthDegrees = (float) (Math.toDegrees(orientation[0])+360)%360;   
	                
	                // Animates from the previous angle to minus the azimuth around the image
	                // centre, so the arrow stays pointed north while the device turns.
	                RotateAnimation rotation = new RotateAnimation(currentAngle, -azimuthDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	                
	                rotation.setDuration(550);
	                // Holds the end rotation after the 550 ms animation, so the next animation
	                // starts where this one stopped.
	                rotation.setFillAfter(true);
	                arrowImage.startAnimation(rotation);
	                
	                currentAngle = -azimuthDegrees;	               	                
	                
	                // The heading is shown in whole degrees via formatHeading.
	                headingText.setText("     " + "\t\t" + formatHeading(azimuthDegrees) + (char) 0x00B0 + " N");
	            }
			
		}
	    
}
