/*
 * Supplies the sensor page for each ViewPager position, creating a new fragment on each call to
 * getItem.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SensorPagerAdapter extends FragmentPagerAdapter {

	public SensorPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		Fragment fragment = null;

		// Positions must match SensorsActivity's tab titles and its sensor-code mapping. An index
		// outside 0 to 13 leaves fragment null.
		switch (index) {

		case 0:
			fragment = new Accelerometer();
			break;
		case 1:
			fragment = new Orientation();
			break;
		case 2:
			fragment = new Magnetometer();
			break;
		case 3:
			fragment = new Proximity();
			break;
		case 4:
			fragment = new Light();
			break;
		case 5:
			fragment = new Rotation();
			break;
		case 6:
			fragment = new Gyroscope();
			break;
		case 7:
			fragment = new Gravity();
			break;
		case 8:
			fragment = new Temperature();
			break;
		case 9:
			fragment = new Pressure();
			break;
		case 10:
			fragment = new Humidity();
			break;
		case 11:
			fragment = new Gamerotation();
			break;
		case 12:
			fragment = new Stepdetector();
			break;
		case 13:
			fragment = new Stepcounter();
			break;
		}

		return fragment;

	}

	@Override
	public int getCount() {
		// Must equal the number of cases above and the number of tab titles, so that no position
		// asks getItem for a missing page.
		return 14;
	}

}
