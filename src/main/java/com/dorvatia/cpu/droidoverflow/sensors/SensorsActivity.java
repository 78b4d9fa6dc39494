/*
 * Hosts the fourteen sensor pages in a ViewPager tied to action-bar tabs, opening on the page that
 * matches a sensor type code from the launching intent. Tab titles and SensorPagerAdapter
 * positions share one order, so tab i shows page i. Selecting a tab moves the pager, and a
 * SensorPageChangeListener receives page changes. The action bar is held in a static field that
 * actionBarOf exposes.
 */
package com.dorvatia.cpu.droidoverflow.sensors;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dorvatia.cpu.droidoverflow.R;

/*
 * This activity contains the every sensor section.
 * It uses custom fragment adapter.
 *
 */

public class SensorsActivity extends FragmentActivity implements ActionBar.TabListener {

	private ViewPager viewPager;
	private SensorPagerAdapter pagerAdapter;
	/**
	 * Static, so it holds the action bar of the most recently created activity.
	 */
	private static ActionBar actionBar;

	// Tab titles
	private String[] tabTitles = new String[] { "Acceleration", "Orientation",
			"Magnetic", "Proximity", "Light", "Rotation", "Gyroscope",
			"Gravity", "Temperature", "Pressure", "Humidity", "Game Rotation",
			"Step Detector", "Step Counter" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensorsactivity);

		Bundle sensorbundle = getIntent().getExtras();
		// The "m1" extra holds a Sensor type constant, and a missing key gives 0. For example,
		// TYPE_GYROSCOPE maps to position 6, the Gyroscope page. Linear acceleration and any
		// unmatched code stay at position 0, and both temperature types map to 8.
		int intsensorcode = sensorbundle.getInt("m1", 0);
		int viewpositioncode = 0;

		switch (intsensorcode) {

		case Sensor.TYPE_ACCELEROMETER:
			viewpositioncode = 0;
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			viewpositioncode = 2;
			break;
		case Sensor.TYPE_ORIENTATION:
			viewpositioncode = 1;
			break;
		case Sensor.TYPE_GYROSCOPE:
			viewpositioncode = 6;
			break;
		case Sensor.TYPE_LIGHT:
			viewpositioncode = 4;
			break;
		case Sensor.TYPE_PRESSURE:
			viewpositioncode = 9;
			break;
		case Sensor.TYPE_TEMPERATURE:
			viewpositioncode = 8;
			break;
		case Sensor.TYPE_PROXIMITY:
			viewpositioncode = 3;
			break;
		case Sensor.TYPE_GRAVITY:
			viewpositioncode = 7;
			break;
		case Sensor.TYPE_LINEAR_ACCELERATION:
			break;
		case Sensor.TYPE_ROTATION_VECTOR:
			viewpositioncode = 5;
			break;
		case Sensor.TYPE_RELATIVE_HUMIDITY:
			viewpositioncode = 10;
			break;
		case Sensor.TYPE_AMBIENT_TEMPERATURE:
			viewpositioncode = 8;
			break;
		case Sensor.TYPE_GAME_ROTATION_VECTOR:
			viewpositioncode = 11;
			break;
		case Sensor.TYPE_STEP_DETECTOR:
			viewpositioncode = 12;
			break;
		case Sensor.TYPE_STEP_COUNTER:
			viewpositioncode = 13;
			break;
		}

		// viewPager must be assigned before the tabs are added, because tab selection calls
		// onTabSelected, which uses it.
		viewPager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		pagerAdapter = new SensorPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// The first tab added becomes selected and triggers onTabSelected, so the pager and its
		// adapter are set up before this loop.
		for (String tab_name : tabTitles) {
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		// Needs the tabs to exist. Selecting a tab also moves the pager through onTabSelected, and
		// the next line sets the same position directly.
		actionBar.setSelectedNavigationItem(viewpositioncode);
		viewPager.setCurrentItem(viewpositioncode);
		viewPager
				.setOnPageChangeListener(new SensorPageChangeListener(this));

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab position equals pager position because the tabs are added in tabTitles order.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	/**
	 * Returns the action bar stored by the latest onCreate, whichever instance is passed.
	 */
	static ActionBar actionBarOf(SensorsActivity activity) {
		return actionBar;
	}

}
