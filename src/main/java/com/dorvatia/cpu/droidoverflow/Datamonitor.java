/*
 * Draws a bar chart of mobile data usage from counters in the preference file named by
 * R.string.preference_data, either per hour of one day or per day of one month, chosen through the
 * action bar's list navigation. Each stored record is a running total, so both draw methods turn
 * totals into usage by subtracting the record before it, starting from a baseline record. The
 * selected day, month, view mode and the chart itself live in static fields. Package-level
 * accessors let code outside the class read or change that selection and redraw through
 * loadDayData or loadMonthData. onCreate must assign the summary text and chart before the first
 * draw.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Datamonitor extends Activity implements
		ActionBar.OnNavigationListener, OnChartGestureListener,
		OnChartValueSelectedListener {

	/**
	 * Static, so the package accessors share one chart reference; it is set in onCreate, and both
	 * draw methods use it.
	 */
	private static BarChart chart;

	private TextView summaryText;
	/**
	 * Holds 0 while the hourly chart is shown and 1 for the daily chart; it is set in
	 * onNavigationItemSelected and read through getViewMode.
	 */
	private static int navigationMode = 0;
	/**
	 * Selected day (1-31) and month (0-11, counted as Calendar.MONTH counts) both start as today
	 * in onCreate.
	 */
	private static int dayOfMonth = 1;
	private static int month = 0;

	/**
	 * Indexed by the 0-based month; callers take the index modulo 12, so it cannot go out of
	 * range.
	 */
	protected String[] monthNames = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };

	/**
	 * Cumulative byte counts of the baseline record chosen by loadBaseline, which showHourlyChart
	 * reads right after calling that method.
	 */
	private long baselineDown = 0;
	private long baselineUp = 0;

	/**
	 * Formats a double with at most two decimal places
	 * 
	 * @param doubleValue value to format
	 */
	public static String formatDouble(final double doubleValue) {
		// DecimalFormat rounds half-even by default, so 3.14159 gives "3.14" and 2.0 gives "2",
		// with no trailing zeros.
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(doubleValue);
	}

	/**
	 * Formats Long data size as KB, MB, GB
	 * 
	 * @param bytes size in bytes
	 */
	public static String formatBytes(long bytes) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		long tb = gb * 1024;
		long pb = tb * 1024;
		long eb = pb * 1024;

		// Each unit is 1024 times the one before, and integer division truncates: 5,000,000 bytes
		// is 4.77 MB, shown as "4 MB". Negative input falls into this first branch and is shown in
		// bytes.
		if (bytes < kb) {
			return String.valueOf(bytes) + " byte";
		} else if (bytes >= kb && bytes < mb) {
			return String.valueOf(bytes / kb) + " KB";
		} else if (bytes >= mb && bytes < gb) {
			return String.valueOf(bytes / mb) + " MB";
		} else if (bytes >= gb && bytes < tb) {
			return String.valueOf(bytes / gb) + " GB";
		} else if (bytes >= tb && bytes < pb) {
			return String.valueOf(bytes / tb) + " TB";
		} else if (bytes >= pb && bytes < eb) {
			return String.valueOf(bytes / pb) + " Pb";
		} else if (bytes >= eb) {
			return String.valueOf(bytes / eb) + " Eb";
		} else {
			return "0";
		}
	}

	/**
	 * These getters and setters never read the monitor argument; they work on the static fields,
	 * so every caller sees the same selection.
	 */
	static int getDay(Datamonitor monitor) {
		return dayOfMonth;
	}

	static void setDay(Datamonitor monitor, int day) {
		dayOfMonth = day;
	}

	static int getMonth(Datamonitor monitor) {
		return month;
	}

	static void setMonth(Datamonitor monitor, int newMonth) {
		month = newMonth;
	}

	static int getViewMode(Datamonitor monitor) {
		return navigationMode;
	}

	/**
	 * These two redraw on the given instance but do not store the day or month themselves.
	 */
	static void loadDayData(Datamonitor monitor, int day) {
		monitor.showHourlyChart(day);
	}

	static void loadMonthData(Datamonitor monitor, int newMonth) {
		monitor.showDailyChart(newMonth);
	}

	/**
	 * Returns array of colors
	 */
	private int[] getChartColors() {

		// Two colors, one per stack segment, download first and upload second.
		int[] colors = { ColorTemplate.COLORFUL_COLORS[3],
				ColorTemplate.JOYFUL_COLORS[1] };

		return colors;
	}

	/**
	 * Shows hourly usage for a given day of the current month
	 * 
	 * @param dayOfMonth day whose hours are shown
	 */
	private void showHourlyChart(int dayOfMonth) {

		Calendar cal = Calendar.getInstance();

		// The baseline is taken for the current calendar month, whatever day is shown.
		loadBaseline(cal.get(Calendar.MONTH));

		// Stored counters are in bytes; the walk below works in KB.
		long baseDown = baselineDown / 1024;
		long baseUp = baselineUp / 1024;

		SharedPreferences preferences = getSharedPreferences(
				getString(R.string.preference_data), Context.MODE_PRIVATE);

		long totalUsage = 0;
		long downChange = 0;
		long upChange = 0;

		ArrayList<String> xLabels = new ArrayList<String>();
		ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

		// hour labels
		for (int i = 0; i < 24; i++) {
			xLabels.add(String.valueOf(i));
		}

		// loop through days
		for (int day = 1; day < 32; day++) {

			// loop through hours
			for (int hour = 0; hour < 24; hour++) {

				// Hourly keys are day/hour with no month part, for example "5/13hourdown" for
				// 13:00 on day 5.
				String key = String.valueOf(day) + "/" + String.valueOf(hour);

					long downTotal = preferences.getLong(key + "hourdown",
							0) / 1024;
					long upTotal = preferences.getLong(key + "hourup",
							0) / 1024;

					// check for data
					if (downTotal > 0) {

						// A bar needs a previous total to subtract from, so with no baseline the
						// first record only seeds baseDown.
						if (baseDown > 0) {

							// Records on other days are still walked because they move the running
							// baseline forward; only the selected day adds bars.
							if (day == dayOfMonth ) {

								// An hour's usage is the rise of the running total since the
								// previous record: 52,048 KB after 50,000 KB gives 2048 KB, drawn
								// as 2.0 MB at x = hour.
								downChange = downTotal - baseDown;
								upChange = upTotal - baseUp;

								float downF = (float) downChange / 1024;
								float upF = (float) upChange / 1024;

								yValues.add(new BarEntry(new float[] { downF,
										upF }, hour));

								// Adds the change back as bytes; the compound assignment casts the
								// float result to long, so 2048 + 100 KB adds 2,199,552 bytes.
								totalUsage += ((float) downChange + (float) upChange) * 1024;

							}

						}

						// Moving the baseline to this record makes the next bar measure only the
						// time since it.
						baseDown = downTotal;
						baseUp = upTotal;

					}
				}
			
		}

		BarDataSet set1 = new BarDataSet(yValues,
				"Mobile Data usage per hour in MB");
		// ARGB colors for the download and upload segments, in the same order as the stacked
		// values.
		set1.setColors(new int[] { 0xFF2D499D, 0xFFDD0000 });
		set1.setStackLabels(new String[] { "Download", "Upload" });

		ArrayList<BarDataSet> datasets = new ArrayList<BarDataSet>();
		datasets.add(set1);

		BarData chartData = new BarData(xLabels, datasets);

		chart.setData(chartData);
		chart.invalidate();

		// Names the current calendar month, matching the month used for the baseline above.
		summaryText.setText(String.valueOf(dayOfMonth) + " "
				+ monthNames[(cal.get(Calendar.MONTH)) % monthNames.length]
				+ "  (" + formatBytes(totalUsage) + ")");

		// Animates the y axis over 1000 ms.
		chart.animateY(1000);

	}

	/**
	 * Shows daily usage of a given month
	 * 
	 * @param month month whose days are shown
	 */
	private void showDailyChart(int month) {

		SharedPreferences preferences = getSharedPreferences(
				getString(R.string.preference_data), Context.MODE_PRIVATE);

		long totalUsage = 0;
		long downChange = 0;
		long upChange = 0;
		// Starts from the alarm-set totals, converted from bytes to KB like the daily records.
		long baseDown = preferences.getLong("downalarmset", 0) / 1024;
		long baseUp = preferences.getLong("upalarmset", 0) / 1024;

		ArrayList<String> xLabels = new ArrayList<String>();
		ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();

		// day labels
		for (int i = 1; i < 32; i++) {
			xLabels.add(String.valueOf(i));
		}

		// loop through months
		for (int j = 0; j < 12; j++) {

			// loop through days
			for (int i = 1; i < 32; i++) {

				// Daily keys are month/day with a 0-based month, so "0/15daydown" is 15 January.
				String key = String.valueOf(j) + "/" + String.valueOf(i);

					long downTotal = preferences.getLong(key + "daydown",
							0) / 1024;
					long upTotal = preferences.getLong(key + "dayup",
							0) / 1024;

					// check for data
					if (downTotal > 0) {

						if (baseDown > 0) {

							// All twelve months are walked in order, so the last record before the
							// chosen month becomes the baseline for its first bar.
							if (j == month) {

								downChange = downTotal - baseDown;
								upChange = upTotal - baseUp;

								float downF = (float) downChange / 1024;
								float upF = (float) upChange / 1024;

								// Day i goes to x = i - 1 because the label list holds "1" at
								// index 0.
								yValues.add(new BarEntry(new float[] { downF,
										upF }, i - 1));

								totalUsage += ((float) downChange + (float) upChange) * 1024;

							}

						}

						baseDown = downTotal;
						baseUp = upTotal;

					}
				}
			
		}

		BarDataSet set1 = new BarDataSet(yValues,
				"Mobile Data usage per day in MB");
		set1.setColors(getChartColors());
		set1.setStackLabels(new String[] { "Download", "Upload" });

		ArrayList<BarDataSet> datasets = new ArrayList<BarDataSet>();
		datasets.add(set1);

		BarData chartData = new BarData(xLabels, datasets);

		chart.setData(chartData);
		chart.invalidate();

		this.summaryText.setText(monthNames[month % monthNames.length] + "  ("
				+ formatBytes(totalUsage) + ")");

		chart.animateY(1000);

	}

	/**
	 * Loads the baseline data usage from past months
	 * 
	 * @param month current month
	 */
	public void loadBaseline(int month) {

		SharedPreferences preferences = getSharedPreferences(
				getString(R.string.preference_data), Context.MODE_PRIVATE);

		// Reset first, so a record from an earlier call cannot survive.
		baselineDown = 0;
		baselineUp = 0;

		int currentMonth = month;

		// Check for month before
		for (int i = (currentMonth - 1); i >= 0; i--) {

			// Monthly totals are keyed by the bare month number, such as "2down". The walk runs
			// backwards and keeps only its first hit, so the nearest earlier month with data wins.
			long down = preferences.getLong(String.valueOf(i) + "down",
					0);

			long up = preferences.getLong(String.valueOf(i) + "up", 0);

			// check for data
			if (down > 0) {

				// check for baselineDown
				if (baselineDown == 0) {

					baselineDown = down;
					baselineUp = up;
				}
			}

		}

		// If no baseline, check month 11 (December) once
		if (baselineDown == 0) {
			int currentYear = 0;

			int i = 11;
			// December is tried only when it lies after the current month, which is every month
			// except December itself. In January the backward walk checks nothing, so December is
			// the only monthly candidate.
			if (i > currentMonth) {

				long down = preferences.getLong(String.valueOf(i) + "down",
						0);

				long up = preferences
						.getLong(String.valueOf(i) + "up", 0);

				// check for data
				if (down > 0) {

					// check for baselineDown
					if (baselineDown == 0) {

						baselineDown = down;
						baselineUp = up;
					}
				}

				currentYear = i - 1;
			}
		}
		// If no baseline use from alarm
		if (baselineDown == 0) {
			// The last fallback is the alarm-set totals, the same values showDailyChart starts
			// from; they stay 0 when never stored.
			baselineDown = preferences.getLong("downalarmset", 0);
			baselineUp = preferences.getLong("upalarmset", 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamonitor_layout);

		final ActionBar bar = getActionBar();
		// List navigation makes the action bar show a spinner, and its selections reach
		// onNavigationItemSelected.
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// Add the spinner drop down navigation
		bar.setListNavigationCallbacks(ArrayAdapter.createFromResource(this,
				R.array.dataaction_list, android.R.layout.simple_spinner_dropdown_item), this);

		// Assigned before any chart is drawn, since both draw methods write the summary into it.
		this.summaryText = (TextView) findViewById(R.id.textView1);

		Button prevButton = (Button) findViewById(R.id.button1);
		prevButton.setOnClickListener(prevClickListener);
		Button nextButton = (Button) findViewById(R.id.button2);
		nextButton.setOnClickListener(nextClickListener);

		Calendar cal = Calendar.getInstance();
		// Opens on today's day and month, overwriting whatever selection the static fields still
		// held.
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);

		chart = (BarChart) findViewById(R.id.chart1);
		chart.setOnChartValueSelectedListener(this);

		chart.setDescription("");

		// scaling can now only be done on x- and y-axis separately
		chart.setPinchZoom(false);

		chart.setDrawValueAboveBar(false);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawGridLines(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		// Draws today's hourly view once the chart and summary text are ready.
		showHourlyChart(dayOfMonth);

		Legend l = chart.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
		l.setFormSize(8f);
		l.setFormToTextSpace(4f);
		l.setXEntrySpace(6f);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.monitorclear, menu);
		return true;
	}

	@Override
	public void onNothingSelected() {

	}

	@Override
	public boolean onNavigationItemSelected(int position, long itemId) {

		// Position 0 is the hourly view and position 1 the daily view; any other position changes
		// nothing. The chart is redrawn for the stored selection, and the mode is recorded for
		// getViewMode.
		if (position == 0) {

			showHourlyChart(dayOfMonth);
			navigationMode = position;

		} else if (position == 1) {

			showDailyChart(month);
			navigationMode = position;
		}

		return false;
	}

	/**
	 * The chart registers this class for value selection in onCreate, but selecting a bar does
	 * nothing; the gesture callbacks below are empty as well.
	 */
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX,
			float velocityY) {

	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent me) {

	}

	@Override
	public void onChartLongPressed(MotionEvent me) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent me) {

	}

	/**
	 * Action listeners
	 * 
	 */
	private View.OnClickListener nextClickListener = new DataIncreaseListener(this);

	/**
	 * Field initializers run when the activity object is built, so both listeners exist before
	 * onCreate attaches them to the buttons; each receives this activity.
	 */
	private View.OnClickListener prevClickListener = new DataDecreaseListener(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			onBackPressed();
			return true;
		// The reset happens only through the dialog's positive button, whose listener receives
		// this activity.
		case R.id.clear:

			new AlertDialog.Builder(this)
					.setTitle("Reset Data")
					.setMessage("Do you want to reset data")
					.setPositiveButton(android.R.string.yes, new ResetDataListener(this))
					.setNegativeButton(android.R.string.no, new EmptyDialogClickListener(this))
					.setIcon(android.R.drawable.ic_dialog_alert).show();
			break;
		default:
			break;
		}

		// Every item is reported as handled, including unknown ones.
		return true;
	}

}
