/*
 * Shows one day of hourly battery readings as a line chart, using values stored per weekday and
 * hour in the battery preferences file. onCreate sets up the chart, the day label and the buttons,
 * selects today's weekday and draws the first chart. The action-bar dropdown chooses the plotted
 * quantity (level, temperature or voltage) and redraws. loadChart rebuilds the whole data set from
 * the static day and mode each time, and the static accessors let other classes read and change
 * those values. loadChart writes to chart and dayLabel, so it can only run after onCreate has
 * looked them up.
 */
package com.dorvatia.cpu.droidoverflow;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;
import java.util.Calendar;

public class Batterymonitor extends Activity implements ActionBar.OnNavigationListener, OnChartGestureListener, OnChartValueSelectedListener{

	/**
	 * The chosen day and mode are static, so they are shared by every instance of this activity.
	 */
	private TextView dayLabel;
	private static int selectedDay=0;
	private static int selectedMode=0;
	private LineChart chart;
	
	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is a
	 * blank that is never shown.
	 */
	String[] dayNames={"","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	/**
	 * Both listeners are built with this activity when it is constructed and are attached to the
	 * buttons in onCreate.
	 */
	private View.OnClickListener nextButtonListener=new BatteryRangeUpListener(this);
	private View.OnClickListener prevButtonListener=new BatteryRangeDownListener(this);
	
	/**
	 * Builds the chart for selectedDay and selectedMode. It makes count x labels, reads 24 hourly
	 * records, keeps the values above zero for the current mode and sets the day label.
	 */
	public void loadChart(int count,float range){
    	SharedPreferences battDetails=getSharedPreferences(getString(R.string.preference_battery), Context.MODE_PRIVATE);

    	Calendar now=Calendar.getInstance();
    	int day=selectedDay;
    	
    	ArrayList<String> xVals = new ArrayList<String>();
		  // With count 24 the labels are "0" to "23", one per hour index, which the Entry objects
		  // below use as their x index.
		  for (int i = 0; i < count; i++) {
			  xVals.add((String.valueOf(i)));
		  }
		  
	   String seriestitle=""; 
	   ArrayList<Entry> yVals1 = new ArrayList<Entry>();
	  
	   for(int i=0;i<24;i++){
    		// Keys have the form day/hour followed by a suffix, for example "3/14level" for
    		// Tuesday at 14:00, which matches weekdayHourKey in the scheduling service.
    		String key=String.valueOf(day)+"/"+String.valueOf(i);
    	   	// The level is stored as a fraction from 0 to 1, so 0.85 becomes 85 after the
    	   	// multiplication by 100 below. A missing key reads as 0.
    	   	Float levelhr=battDetails.getFloat(key+"level", 0);
    		// BatteryManager reports temperature in tenths of a degree Celsius, so this integer
    		// division turns 315 into 31.
    		int temphr=battDetails.getInt(key+"temp", 0)/10;    		  
    		int voltagehr=battDetails.getInt(key+"voltage", 0);   		 
    		  
			  // Only values above zero are plotted, so hours with no sample, or with a slot
			  // cleared to 0, are left out of the series instead of being drawn at zero.
			  if(selectedMode==0){			  
				  if(levelhr>0)
					  yVals1.add(new Entry(levelhr*100,i));
			  }
			  else if(selectedMode==1){			  
				  if(temphr>0)
				  yVals1.add(new Entry(temphr,i));
			  }
			  else if(selectedMode==2){
				  if(voltagehr>0)
					  yVals1.add(new Entry(voltagehr,i));					  
			  }			  
			 
	    }
	   
		// If selectedMode is outside 0..2, seriestitle stays empty and the series stays empty too.
		if(selectedMode==0){
			seriestitle="Level (%)";
		}
		else if(selectedMode==1){
			seriestitle="Temperature (°C)";
		}
		else if(selectedMode==2){
			seriestitle="Voltage (mV)";
		}
		   
		   LineDataSet set1;
		   
		       // create a dataset and give it a type
		       set1 = new LineDataSet(yVals1, "Battery "+seriestitle+" Vs. Time in hours");
		       set1.setColor(Color.BLUE);
		       set1.setCircleColor(ColorTemplate.JOYFUL_COLORS[1]);
		       set1.setLineWidth(1f);
		       set1.setCircleSize(3f);
		       set1.setDrawCircleHole(false);
		       set1.setDrawValues(false);

		       ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		       dataSets.add(set1); // add the datasets

		       // create a data object with the datasets
		       LineData data = new LineData(xVals, dataSets);

		       // set data
		       chart.setData(data);

		// The weekday name is the default label, and the two checks below replace it for today and
		// yesterday.
		dayLabel.setText(dayNames[selectedDay]);
	    if(selectedDay==now.get(Calendar.DAY_OF_WEEK)){
	    	dayLabel.setText("Today");
	    }
	    else if(selectedDay==(now.get(Calendar.DAY_OF_WEEK)+5)%7+1){
	    	dayLabel.setText("Yesterday");
	    }
		// Animates over 500 ms along X and 1000 ms along Y.
		chart.animateXY(500, 1000,Easing.EasingOption.EaseInOutQuart,Easing.EasingOption.EaseInOutQuart);

		chart.getLegend().setForm(Legend.LegendForm.LINE);
		
		chart.invalidate();

	}
	/**
	 * The static accessors expose this instance's chart and the shared static day and mode. The
	 * monitor argument is used only by getChart and by the loadChart bridge.
	 */
	static LineChart getChart(Batterymonitor monitor) {
		return monitor.chart;
	}

	static int getChartType(Batterymonitor monitor) {
		return selectedMode;
	}

	static int getDay(Batterymonitor monitor) {
		return selectedDay;
	}

	/**
	 * Changes the day without redrawing, so the chart only shows the new day after a loadChart
	 * call.
	 */
	static void setDay(Batterymonitor monitor, int day) {
		selectedDay = day;
	}

	static void loadChart(Batterymonitor monitor, int count, float range) {
		monitor.loadChart(count, range);
	}

	/**
	 * The gesture and selection callbacks are required by the listener interfaces and do nothing
	 * here.
	 */
	@Override
	public void onChartLongPressed(MotionEvent me) {
		
	}
	@Override
	public void onChartDoubleTapped(MotionEvent me) {
		
	}
	@Override
	public void onChartSingleTapped(MotionEvent me) {
		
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
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		
	}
	@Override
	public void onNothingSelected() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.batterymonitor_layout);
		
		// Set up the action bar to show a dropdown list.
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		// Set up the dropdown list navigation in the action bar.
		actionBar.setListNavigationCallbacks(
				// Specify a SpinnerAdapter to populate the dropdown list.
				ArrayAdapter.createFromResource(this, R.array.action_list, android.R.layout.simple_spinner_dropdown_item),this);
		
		// These views must be found before the loadChart call below, which writes to both dayLabel
		// and chart.
		dayLabel=(TextView)findViewById(R.id.textView1);
		
		Button prevButton=(Button)findViewById(R.id.button1);
		prevButton.setOnClickListener(prevButtonListener);
		
		Button nextButton=(Button)findViewById(R.id.button2);
		nextButton.setOnClickListener(nextButtonListener);
		
		Calendar now=Calendar.getInstance();
		// The activity always opens on today's weekday and overwrites any day left in the shared
		// static field.
		selectedDay=now.get(Calendar.DAY_OF_WEEK);
    	chart = (LineChart) findViewById(R.id.chart);
    	chart.setOnChartGestureListener(this);
		chart.setOnChartValueSelectedListener(this);

		chart.setDrawGridBackground(false);

		// no description text
		chart.setDescription("");
		chart.setNoDataTextDescription("Not enough Data.");

		// enable value highlighting
		chart.setHighlightPerDragEnabled(true);
		
		// enable touch gestures
		chart.setTouchEnabled(true);

		// enable scaling and dragging
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		 
		chart.setPinchZoom(true);

		// create a custom MarkerView (extend MarkerView) and specify the layout
		// to use for it
		MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

		// set the marker to the chart
		chart.setMarkerView(mv);

		XAxis x = chart.getXAxis();
		x.setPosition(XAxis.XAxisPosition.BOTTOM);

		YAxis y = chart.getAxisLeft();
		y.removeAllLimitLines();
		// The Y axis floor is fixed at 0. onNavigationItemSelected sets the top for each mode.
		y.setAxisMinValue(0f);
		y.setStartAtZero(false);
		y.enableGridDashedLine(10f, 10f, 0f);
		y.setDrawLimitLinesBehindData(true);

		Legend l = chart.getLegend();
		  
		  YAxis rightAxis = chart.getAxisRight();
		  // Only the left axis is drawn.
		  rightAxis.setEnabled(false);
		  
		  // Replaces the earlier setPinchZoom(true), so X and Y scale independently.
		  chart.setPinchZoom(false);
                                                                                                                                                                                                                                                                                         
		// add data
		loadChart(24,100);
		  
		  // The legend form is set again here after loadChart, which also sets it.
		  l.setForm(Legend.LegendForm.LINE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.monitorclear, menu);
		return true;
	}
	/**
	 * Each dropdown position maps to a mode and a fixed Y maximum: 100 for percent, 80 for °C and
	 * 5000 for mV. The chart is then redrawn for the current day.
	 */
	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		// The selected dropdown item chooses which battery value is charted.
		selectedMode=position;
		YAxis y = chart.getAxisLeft();
		   if(selectedMode==0){
			   y.setAxisMaxValue(100);
			   loadChart(24,100); 
		   }
		   else if(selectedMode==1){
			   y.setAxisMaxValue(80);
			   loadChart(24,100); 
		   }
		   else if(selectedMode==2){
			   y.setAxisMaxValue(5000);
			   loadChart(24,5000); 
		   }
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){    
		switch (item.getItemId()) {
	    case android.R.id.home:
	        this.onBackPressed();
	        return true;
	    // Confirming the dialog runs ResetBatteryListener. After show(), execution continues into
	    // default, and the method returns true.
	    case R.id.clear:
	    	new AlertDialog.Builder(this)
		    .setTitle("Reset Data")
		    .setMessage("Do you want to reset data")
		    .setPositiveButton(android.R.string.yes, new ResetBatteryListener(this))
		    .setNegativeButton(android.R.string.no, new NoOpBatteryDialogListener(this))
		    .setIcon(android.R.drawable.ic_dialog_alert)
		     .show();
	    default:
	        break;   
	    }
		return true;
	}
}
