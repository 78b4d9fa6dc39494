/*
 * Steps the data usage view forward by one day (mode 0) or one month (mode 1), never past today's
 * date, and reloads the data for the new value.
 */
package com.dorvatia.cpu.droidoverflow;

import android.view.View;

import java.util.Calendar;

/**
 * Simple click listener that moves the data view one day or month forward,
 * up to the current one
 */
class DataIncreaseListener implements View.OnClickListener{
	private final Datamonitor dataMonitor;

	DataIncreaseListener(Datamonitor dataMonitor) {
		this.dataMonitor = dataMonitor;
	}

	public void onClick(View v) {
        Calendar cal = Calendar.getInstance();
        if(Datamonitor.getViewMode(dataMonitor)==0){

            // The day stops at today's DAY_OF_MONTH; on the 14th, for example, it can rise only to
            // 14.
            if (Datamonitor.getDay(dataMonitor) < cal.get(Calendar.DAY_OF_MONTH)) {

                Datamonitor.setDay(dataMonitor, Datamonitor.getDay(dataMonitor)+1);

                Datamonitor.loadDayData(dataMonitor, Datamonitor.getDay(dataMonitor));
            }
        }else if(Datamonitor.getViewMode(dataMonitor)==1){
            // Calendar.MONTH is zero-based, so in March (2) the month can reach at most 2.
            if (Datamonitor.getMonth(dataMonitor) < cal.get(Calendar.MONTH)) {
                Datamonitor.setMonth(dataMonitor, Datamonitor.getMonth(dataMonitor)+1);
                Datamonitor.loadMonthData(dataMonitor, Datamonitor.getMonth(dataMonitor));
            }
        }
	}
}
