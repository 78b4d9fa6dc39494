// Stand-in for the chart library's com.github.mikephil.charting.data.PieData: one data set and how its values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.Collections;
import java.util.List;

public class PieData extends ChartData<PieDataSet> {
    private PercentFormatter formatter;
    private float valueTextSize = 13f;
    private int valueTextColor = 0xFF000000;

    public PieData(List<String> xVals, PieDataSet dataSet) { super(xVals, Collections.singletonList(dataSet)); }
    /**
     * These settings are kept on the PieData only, whereas the library passes them on to each data
     * set.
     */
    public void setValueFormatter(PercentFormatter formatter) { this.formatter = formatter; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public PercentFormatter getValueFormatter() { return formatter; }
    public float getValueTextSize() { return valueTextSize; }
    public int getValueTextColor() { return valueTextColor; }
}
