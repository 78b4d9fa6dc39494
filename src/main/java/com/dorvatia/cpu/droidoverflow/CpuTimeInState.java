/*
 * Reads the first CPU core's time_in_state kernel file into a list of frequency/time pairs. It
 * adds an extra entry at frequency 0 for time spent in deep sleep and sorts the list from highest
 * frequency to lowest. getTimeInState must run first, because getDeltaTimes and getTotalTime work
 * on the list from the latest read. Both subtract the per-frequency baselines set through
 * setPreviousTimes, so results count from that snapshot.
 */
package com.dorvatia.cpu.droidoverflow;

import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the time the first CPU core spent at each frequency
 */
public class CpuTimeInState {
	/**
	 * Refilled by each getTimeInState call; that method returns this same list object, not a copy.
	 */
	private List<FrequencyTime> timeStates = new ArrayList<FrequencyTime>();
	/**
	 * Maps a frequency (Integer) to a baseline time (Long). Deltas and totals are measured against
	 * these values.
	 */
	private Map previousTimes = new HashMap();
	// The kernel file that getTimeInState reads
	static String timeInStatePath = "/sys/devices/system/cpu/cpu0/cpufreq/stats/time_in_state";

	private void parseTimeStates(BufferedReader reader) {
		try
		{
			String line = reader.readLine();
			while (line != null) {
				// Each line holds a frequency and a time separated by one space; for example,
				// "300000 1234" yields frequency 300000 and time 1234.
				String[] values = line.split(" ");
				timeStates.add(new FrequencyTime(this, Integer.parseInt(values[0]),
						Long.parseLong(values[1])));
				line = reader.readLine();
			}
		}
		catch (IOException e) {
			try {
				// The exception is caught at once, so a read error only prints a stack trace and
				// keeps any lines parsed before it.
				throw new TimeInStateException(this, "Problem processing time-in-states file");
			} catch (TimeInStateException e1) {
				e1.printStackTrace();
			}
		}
	}

	public List<FrequencyTime> getDeltaTimes() {
		List<FrequencyTime> result = new ArrayList<FrequencyTime>();

		Iterator iterator = timeStates.iterator();

		while (iterator.hasNext()) {

			FrequencyTime timeState = (FrequencyTime)iterator.next();
			long stateTime = timeState.time;

			// Frequencies with no baseline keep their raw time in the result.
			if (previousTimes.containsKey(timeState.frequency)) {

				long previousTime = (Long)previousTimes.get(timeState.frequency);

				// If any baseline exceeds the current counter, all baselines are dropped and the
				// method runs again, returning raw times; for example, a baseline of 500 against a
				// current 200 yields 200.
				if (previousTime > stateTime)
				{
					previousTimes.clear();
					return getDeltaTimes();
				}

				stateTime -= previousTime;
			}

			result.add(new FrequencyTime(this, timeState.frequency, stateTime));

		}

		return result;
	}

	public void setPreviousTimes(Map timeStatesMap)
	{
		previousTimes = timeStatesMap;
	}

	/**
	 * Sums all current times, then subtracts every baseline. For example, states 1000 and 300 with
	 * one baseline of 400 give 900.
	 */
	public long getTotalTime()
	{
		long result = 0L;

		Iterator iterator = timeStates.iterator();

		while (iterator.hasNext()) {

			FrequencyTime timeState = (FrequencyTime)iterator.next();
			result += timeState.time;
		}

		iterator = previousTimes.entrySet().iterator();

		while (iterator.hasNext()) {

			Map.Entry pair = (Map.Entry)iterator.next();
			result -= ((Long)pair.getValue()).longValue();
		}

		return result;
	}

	public List<FrequencyTime> getTimeInState() {
		try {
			FileInputStream inputStream = new FileInputStream(timeInStatePath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			timeStates.clear();
			parseTimeStates(reader);
			inputStream.close();
			// elapsedRealtime minus uptimeMillis is the time spent asleep in milliseconds;
			// dividing by 10 gives the 10 ms units that time_in_state counts in.
			long deepSleepTime = (SystemClock.elapsedRealtime() - SystemClock.uptimeMillis()) / 10;
			timeStates.add(new FrequencyTime(this, 0, deepSleepTime));
			// reverseOrder uses FrequencyTime's frequency comparison, so the highest frequency
			// comes first and the deep sleep entry (0) comes last.
			Collections.sort(timeStates, Collections.reverseOrder());
		}
		catch (IOException e) {
			try {
				throw new TimeInStateException(this, "Problem opening time-in-states file");
			} catch (TimeInStateException e1) {
				e1.printStackTrace();
			}
			// If the file can't be opened, an empty list is returned.
			timeStates.clear();
		}
		return timeStates;
	}
}
