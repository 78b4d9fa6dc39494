// Stand-in for the chart library's com.github.mikephil.charting.data.CandleEntry: only its high value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float high, int xIndex) { super(high, xIndex); }
    public float getHigh() { return getVal(); }
}
