/*
 * Steps the battery chart forward one day, stopping at today's Calendar.DAY_OF_WEEK. Per chart
 * type it sets the left axis maximum (100, 80 or 5000) and reloads the chart, using the same
 * values as BatteryRangeDownListener.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;

import java.util.Calendar;

/**
 * Simple click listener that moves the battery chart one day forward,
 * up to the current day of the week
 */
class BatteryRangeUpListener implements View.OnClickListener {
	private final Batterymonitor batteryMonitor;

	BatteryRangeUpListener(Batterymonitor batteryMonitor) {
		this.batteryMonitor = batteryMonitor;
	}

	public void onClick(View v) {

        // A new Calendar on each click means the upper limit follows the current date at click
        // time.
        Calendar cal = Calendar.getInstance();

        YAxis y = Batterymonitor.getChart(batteryMonitor).getAxisLeft();

        if(Batterymonitor.getChartType(batteryMonitor) ==0){
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so on a Tuesday (3) the day can
            // rise only to 3. Any chart type other than 0, 1 or 2 leaves everything unchanged.
            if (Batterymonitor.getDay(batteryMonitor) < cal.get(Calendar.DAY_OF_WEEK)) {
                Batterymonitor.setDay(batteryMonitor, Batterymonitor.getDay(batteryMonitor)+1);
                y.setAxisMaxValue(100);
                Batterymonitor.loadChart(batteryMonitor, 24, 100);
            }
        }else if(Batterymonitor.getChartType(batteryMonitor)==1){

            if (Batterymonitor.getDay(batteryMonitor) < cal.get(Calendar.DAY_OF_WEEK)) {
                Batterymonitor.setDay(batteryMonitor, Batterymonitor.getDay(batteryMonitor)+1);
                y.setAxisMaxValue(80);
                Batterymonitor.loadChart(batteryMonitor, 24, 100);
            }
        }else if(Batterymonitor.getChartType(batteryMonitor)==2){

            if (Batterymonitor.getDay(batteryMonitor) < cal.get(Calendar.DAY_OF_WEEK)) {
                Batterymonitor.setDay(batteryMonitor, Batterymonitor.getDay(batteryMonitor)+1);
                y.setAxisMaxValue(5000);
                Batterymonitor.loadChart(batteryMonitor, 24, 5000);
            }
        }

	}
}
