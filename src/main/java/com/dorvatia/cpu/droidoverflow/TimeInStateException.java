/*
 * Checked exception that carries only a message; the CpuTimeInState argument is accepted but not
 * kept.
 */
package com.dorvatia.cpu.droidoverflow;

public class TimeInStateException extends Exception {

	public TimeInStateException(CpuTimeInState outerInstance, String msg)
	{
		super(msg);
	}

}
