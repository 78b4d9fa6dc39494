// Stand-in for the chart library's com.github.mikephil.charting.data.PieDataSet; the spacing settings change nothing drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {
    float sliceSpace, selectionShift;

    public PieDataSet(List<Entry> entries, String label) { super(entries, label); }
    public void setSliceSpace(float space) { sliceSpace = space; }
    public void setSelectionShift(float shift) { selectionShift = shift; }
}
