/*
 * Shows how long the CPU has spent at each frequency, both as a pie chart and as a list of rows
 * with frequency, duration and share of the total. onCreate binds the views, creates a
 * CpuTimeInState and loads it with getTimeInState, then configures the chart, fills it with
 * drawChart and fills the list with updateStates. Both drawChart and updateStates read
 * getDeltaTimes, and the rows also divide by getTotalTime. The stats object, the updatingData flag
 * and stateLabels are static, so every instance and the static accessors at the end reach the same
 * values, and updatingData survives recreation through the saved instance state.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class State_Activity extends Activity implements OnChartValueSelectedListener {
	private LinearLayout statesView = null;
	/**
	 * Static, so it is shared by every instance; setStateLabels replaces the whole array.
	 */
	protected static String[] stateLabels = new String[]{"Deep Sleep"};
	private TextView totalStateTime = null;
	private TextView headerTotalStateTime = null;
	private TextView statesWarning = null;
	/**
	 * Replaced in each onCreate; drawChart, updateStates, addStateRow and getStats all read
	 * whichever object was created last.
	 */
	private static CpuTimeInState stats;
	/**
	 * Saved under the key "updatingData" in onSaveInstanceState and read back in onCreate when a
	 * saved bundle exists.
	 */
	private static boolean updatingData = false;
	private PieChart chart;
	
	/**
	 * Inflates one state_row without attaching it (the false argument), fills in frequency,
	 * duration and percentage, then adds it to root and returns it.
	 */
	private View addStateRow(FrequencyTime frequencyTime, ViewGroup root) {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout row = (LinearLayout)inflater.inflate(R.layout.state_row, root, false);
		long total = stats.getTotalTime();
		// Float arithmetic followed by truncation: a time of 250 out of a total of 1000 gives 25.0
		// and shows "25%"; 249 out of 1000 gives 24.9 and shows "24%".
		int percentage = (int) (frequencyTime.time * 100.0F / total);
		String percText = percentage + "%";

		String freqStr = "";
		// Frequency 0 is labelled Deep Sleep; any other value is divided by 1000 with integer
		// division, so 1200000 shows as "1200 MHz".
		if (frequencyTime.frequency == 0) {
			freqStr = "Deep Sleep";
		} else {
			freqStr = (frequencyTime.frequency / 1000) + " MHz";
		}
		
		// The time is divided by 100 before formatting, so 366100 becomes 3661 and renders as
		// "1:01:01".
		String durationStr = formatDuration(frequencyTime.time / 100);

		TextView freqText = (TextView) row.findViewById(R.id.ui_freq_text);
		TextView durationText = (TextView) row.findViewById(R.id.ui_duration_text);
		TextView percentageText = (TextView) row
				.findViewById(R.id.ui_percentage_text);

		freqText.setText(freqStr);
		percentageText.setText(percText);
		durationText.setText(durationStr);

		root.addView(row);

		return row;
	}

	/**
	 * Builds H:MM:SS with the hours unpadded and the minutes and seconds zero-padded to two
	 * digits. For 3661 the hours are 1, the minutes are (3661 - 3600) / 60 = 1 and the seconds are
	 * 3661 % 60 = 1, giving "1:01:01"; 0 gives "0:00:00".
	 */
	private static String formatDuration(long timeInSeconds) {
		long hours = (long) Math.floor(timeInSeconds / 3600);
		long minutes = (long) Math.floor((timeInSeconds - (hours * 60 * 60)) / 60);
		long seconds = timeInSeconds % 60;

		String durationStr = "";
		durationStr += hours + ":";
		if (minutes < 10) {
			durationStr += "0";
		}
		durationStr += minutes + ":";
		if (seconds < 10) {
			durationStr += "0";
		}
		durationStr += seconds;

		return durationStr;
	}
	
	 /**
	  * Builds one pie slice per entry of getDeltaTimes, in list order. Each slice's value is the
	  * raw time and its x index is the position i. The labels follow the same Deep Sleep / MHz
	  * rule as addStateRow.
	  */
	 private void drawChart(int count, float range) {
			List<FrequencyTime> frequencies = stats.getDeltaTimes();
			ArrayList<Entry> entries = new ArrayList<Entry>();
			ArrayList<String> labels = new ArrayList<String>();
			int count_stats = frequencies.size(); 
			for (int i = 0; i < count_stats; i++) {
				FrequencyTime frequencyTime = frequencies.get(i);
				Entry ent = new Entry(frequencyTime.time,i);
				entries.add(ent);
				labels.add(frequencyTime.frequency == 0 ? "Deep Sleep" : String.valueOf(frequencyTime.frequency/1000) + " MHz");
			}
		    PieDataSet dataSet = new PieDataSet(entries, "CPU States");
		    dataSet.setSliceSpace(3f);
		    dataSet.setSelectionShift(5f);
		    
		    // add a lot of colors

		    ArrayList<Integer> colors = new ArrayList<Integer>();

		    // The palettes are appended in this order and passed together to setColors, so the
		    // slices take their colors from this combined list.
		    for (int c : ColorTemplate.JOYFUL_COLORS)
		        colors.add(c);

		    for (int c : ColorTemplate.COLORFUL_COLORS)
		        colors.add(c);

		    for (int c : ColorTemplate.JOYFUL_COLORS)
		        colors.add(c);

		    for (int c : ColorTemplate.LIBERTY_COLORS)
		        colors.add(c);

		    for (int c : ColorTemplate.VORDIPLOM_COLORS)
		        colors.add(c);

		    colors.add(ColorTemplate.getHoloBlue());
		    
		    dataSet.setColors(colors);
		    
		    // Labels and entries share the index i, which ties each label to its slice. Because
		    // onCreate sets setUsePercentValues(true), PercentFormatter shows each slice as its
		    // share of the total rather than as the raw time.
		    PieData data = new PieData(labels, dataSet);
		    data.setValueFormatter(new PercentFormatter());
		    data.setValueTextSize(11f);
		    data.setValueTextColor(Color.WHITE);
		    chart.setData(data);

		    // undo all highlights
		    chart.highlightValues(null);

		    chart.invalidate();
		}
	 
	 private void logMessage(String message) {
			Log.d("statecpu", message);
		}

		/**
		 * Must run after setContentView, because findViewById searches the inflated layout;
		 * updateStates relies on all four fields set here.
		 */
		private void bindViews() {
			this.statesView = (LinearLayout) findViewById(R.id.ui_states_view);
			this.headerTotalStateTime = (TextView) findViewById(R.id.ui_header_total_state_time);
			this.statesWarning = (TextView) findViewById(R.id.ui_states_warning);
			this.totalStateTime = (TextView) findViewById(R.id.ui_total_state_time);

		}

		/**
		 * Rebuilds the list from scratch. A state with positive time gets a row, and a state with
		 * zero or negative time has its label collected instead. When getDeltaTimes is empty, the
		 * warning is shown and the header, the total and the list are hidden. The total text is
		 * set in every case.
		 */
		public void updateStates() {

			// Without this, each call would append a second copy of every row.
			statesView.removeAllViews();
			ArrayList<String> inactiveStates = new ArrayList<String>();
			Iterator<FrequencyTime> iterator = stats.getDeltaTimes().iterator();

			while (iterator.hasNext()) {
				FrequencyTime frequencyTime = iterator.next();

				if (frequencyTime.time > 0) {
					addStateRow(frequencyTime, statesView);
				} else {
					if (frequencyTime.frequency == 0) {
						inactiveStates.add("Deep Sleep");
					} else {
						inactiveStates.add((frequencyTime.frequency / 1000)
								+ " MHz");
					}
				}
			}
			
			if (stats.getDeltaTimes().size() == 0) {
				statesWarning.setVisibility(View.VISIBLE);
				headerTotalStateTime.setVisibility(View.GONE);
				totalStateTime.setVisibility(View.GONE);
				statesView.setVisibility(View.GONE);
			}

			// Uses the same divide-by-100 step as the rows, so the total matches the per-row
			// durations.
			long totalTimeInSeconds = stats.getTotalTime() / 100;

			totalStateTime.setText(formatDuration(totalTimeInSeconds));

			if (inactiveStates.size() > 0) {
				String sb = "";
				int offStatesCount = 0;

				Iterator<String> offStateIterator = inactiveStates.iterator();

				while (offStateIterator.hasNext()) {

					String offState = offStateIterator.next();

					if (offStatesCount > 0) {
						sb += ", ";
					}

					sb += offState;

					offStatesCount++;

				}
				
			}

		}

		public void refreshData() {
			if (!updatingData) {

			}
		}
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout must be set before bindViews and the chart lookup, which search it by id.
			setContentView(R.layout.cpustate_layout);
			
			bindViews();
			
			// Created afresh in each onCreate and must be loaded before drawChart and updateStates
			// read it. A failure in getTimeInState is only printed, and the code goes on with
			// whatever the object then holds.
			stats = new CpuTimeInState();
			try {
				stats.getTimeInState();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			// Restores the flag saved by onSaveInstanceState; on a fresh start the static value is
			// left as it is.
			if (savedInstanceState != null) {
				updatingData = savedInstanceState.getBoolean("updatingData");
			}
			
			chart = (PieChart) findViewById(R.id.chart1);
			
			// Percent values pair with the PercentFormatter that drawChart sets on the data.
			chart.setUsePercentValues(true);
			chart.setDescription("");
			 
			chart.setDragDecelerationFrictionCoef(0.95f);

		    chart.setDrawHoleEnabled(true);

		    chart.setHoleColorTransparent(true);

		    chart.setTransparentCircleColor(Color.WHITE);
		    chart.setHoleRadius(58f);

		    // The transparent circle is a little larger than the hole (61 against 58), so a thin
		    // ring of it shows around the hole.
		    chart.setTransparentCircleRadius(61f);

		    chart.setDrawCenterText(true);

		    chart.setRotationAngle(0);

		    // enable rotation of the chart by touch
		    chart.setRotationEnabled(true);

		    chart.setOnChartValueSelectedListener(this);		 
		    chart.setCenterText("% of Time CPU run in Frequency \n state since device switched on");
		    
		    // The chart is filled before animateY, which animates the data already set.
		    drawChart(3, 100f);
		    
		    chart.animateY(1500, Easing.EasingOption.EaseInOutQuad);			    
			
		    Legend l = chart.getLegend();
		    l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		    l.setXEntrySpace(7f);
		    l.setYEntrySpace(0f);
		    l.setYOffset(0f);
			
			// Runs last, after stats is loaded and the views are bound.
			updateStates();
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.cpustatemenu, menu);
			return true;
		}
		
		

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    // Only the home (up) button acts, and it behaves like Back; every item, handled or
		    // not, returns true.
		    switch (item.getItemId()) {
		    
		    case android.R.id.home:		
				onBackPressed();
				break;    		        
		    default:
		        break;
		    }

		    return true;
		}

		@Override
		public void onResume() {
			super.onResume();
			refreshData();
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putBoolean("updatingData", updatingData);
		}

		@Override
		public void onValueSelected(Entry entry, int i, Highlight highlight) {
		}

		@Override
		public void onNothingSelected() {
		}

		// Accessors used by the helper classes
		static CpuTimeInState getStats(State_Activity activity) {
			// The activity argument is not consulted; every caller gets the one static stats
			// object.
			return stats;
		}

		static void setStateLabels(State_Activity activity, String[] labels) {
			stateLabels = labels;
		}

		static void setUpdatingData(State_Activity activity, boolean updating) {
			// Writes the static flag that onSaveInstanceState persists.
			updatingData = updating;
		}

		static void log(State_Activity activity, String message) {
			// Unlike the other accessors this one needs the instance, because logMessage is an
			// instance method; messages go to logcat under the tag "statecpu".
			activity.logMessage(message);
		}
}
