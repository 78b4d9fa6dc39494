/*
 * Pairs a CPU frequency with a time count and orders instances by frequency alone, which lets
 * CpuTimeInState sort its list. The constructor's CpuTimeInState argument is not stored.
 */
package com.dorvatia.cpu.droidoverflow;

public class FrequencyTime implements Comparable {

	public int frequency = 0;

	public long time = 0L;

	public FrequencyTime(CpuTimeInState outerInstance, int frequency, long time) {
		this.frequency = frequency;
		this.time = time;
	}

	public int compareFrequency(FrequencyTime other) {
		return new Integer(this.frequency).compareTo(new Integer(other.frequency));
	}

	public int compareTo(Object other)
	{
		return compareFrequency((FrequencyTime) other);
	}

}
