/*
 * Steps the data usage view back by one unit. In view mode 0 it lowers the day, never below 1, and
 * reloads that day's data. In mode 1 it lowers the month, never below 0, and reloads that month.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

/**
 * Simple click listener that moves the data view one day or month back
 */
class DataDecreaseListener implements View.OnClickListener {
	private final Datamonitor dataMonitor;

	DataDecreaseListener(Datamonitor dataMonitor) {
		this.dataMonitor = dataMonitor;
	}

	public void onClick(View v) {

        if(Datamonitor.getViewMode(dataMonitor)==0){
            if(Datamonitor.getDay(dataMonitor)>1){
                Datamonitor.setDay(dataMonitor, Datamonitor.getDay(dataMonitor)-1);
                Datamonitor.loadDayData(dataMonitor, Datamonitor.getDay(dataMonitor));
            }
        }else if(Datamonitor.getViewMode(dataMonitor)==1){
            // Months are zero-based, matching the Calendar.MONTH limit in DataIncreaseListener.
            if(Datamonitor.getMonth(dataMonitor)>0){
                Datamonitor.setMonth(dataMonitor, Datamonitor.getMonth(dataMonitor)-1);
                Datamonitor.loadMonthData(dataMonitor, Datamonitor.getMonth(dataMonitor));
            }
        }

	}
}
