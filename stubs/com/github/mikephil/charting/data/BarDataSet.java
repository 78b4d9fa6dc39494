// Stand-in for the chart library's com.github.mikephil.charting.data.BarDataSet; the stack labels (legend only) change nothing drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    String[] stackLabels;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }
    public void setStackLabels(String[] labels) { stackLabels = labels; }
}
