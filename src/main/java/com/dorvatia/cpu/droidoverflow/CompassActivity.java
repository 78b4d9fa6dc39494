/*
 * Turns accelerometer and magnetometer readings into a compass heading, rotates an arrow image to
 * point north and shows the heading in degrees. The sensors are listened to only between onResume
 * and onPause. Each event copies its values into the matching array, and once both sensors have
 * reported, onSensorChanged builds a rotation matrix, reads the azimuth and animates the arrow
 * from its last angle. When either sensor is missing, onCreate hides the arrow and shows an alert.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class CompassActivity extends Activity implements SensorEventListener{
	    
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
	     * Rounds to a whole number, e.g. 269.6 gives "270".
	     */
	    public	static String formatHeading(double degrees) {			
			
			DecimalFormat df = new DecimalFormat("#");				
			
			return df.format(degrees);
		}    
	    

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);        
	        setContentView(R.layout.compass_layout);
	        
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        
	        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        
	        arrowImage = (ImageView)findViewById(R.id.pointer);
	        headingText = (TextView)findViewById(R.id.textView1);
	        
	        // Without either sensor the arrow is hidden, leaving only the text, and a dialog tells
	        // the user why.
	        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null ||
	                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
	            
	            arrowImage.setVisibility(View.GONE);    
	            headingText.setVisibility(View.VISIBLE);
	            
	            alertDialog = new AlertDialog.Builder(this)
	                    .setMessage("Your device don't have either Accelerometer or Magnetometer")
	                    .setNegativeButton("OK", null).create();
	            
	            alertDialog.show();
	        }
	    }
	    
		 @Override
		    protected void onPause() {
		        super.onPause();         
		        sensorManager.unregisterListener(this,accelerometer);
		        sensorManager.unregisterListener(this,magnetometer);
		    }  
		    
		    @Override
		    protected void onResume() {
		        super.onResume();
		        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
		    }

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
	        
	            if (event.sensor == accelerometer) {

	                // Copied into a field so the latest reading of each sensor is kept between
	                // events.
	                System.arraycopy(event.values, 0, accelValues, 0, event.values.length);
	                hasAccel = true;

	            } else if(event.sensor == magnetometer) {

	                System.arraycopy(event.values, 0, magnetValues, 0, event.values.length);
	                hasMagnet = true;
	            }

	            // A heading needs a reading from each sensor, so nothing is drawn until both flags
	            // are set.
	            if (hasAccel && hasMagnet) {

	                SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magnetValues);
	                SensorManager.getOrientation(rotationMatrix, orientation);

	                // orientation[0] is the azimuth in radians from -pi to pi; adding 360 and
	                // taking the remainder maps it into 0..360, e.g. -90 becomes 270.
	                float azimuthDegrees = (float) (Math.toDegrees(orientation[0])+360)%360;   
	                
	                // The arrow turns by minus the azimuth, pivoting on its own centre, so it
	                // keeps pointing north as the device turns.
	                RotateAnimation rotation = new RotateAnimation(currentAngle, -azimuthDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	                
	                rotation.setDuration(550);
	                // Keeps the final rotation after the 550 ms animation, so the next animation
	                // starts from currentAngle without a jump.
	                rotation.setFillAfter(true);
	                arrowImage.startAnimation(rotation);
	                
	                currentAngle = -azimuthDegrees;	               	                
	                
	                headingText.setText("     " + "\t\t" + formatHeading(azimuthDegrees) + (char) 0x00B0 + " N");
	            }
			
		}
	    
}
