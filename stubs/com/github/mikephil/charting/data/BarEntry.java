// Stand-in for the chart library's com.github.mikephil.charting.data.BarEntry: stacked values at an x index (value = their sum).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] vals;

    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
    }

    public float[] getVals() { return vals; }

    private static float sum(float[] vals) {
        float sum = 0;
        for (float v : vals)
            sum += v;
        return sum;
    }
}
