// Stand-in for the chart library's com.github.mikephil.charting.data.LineData.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<String> xVals, List<LineDataSet> dataSets) { super(xVals, dataSets); }
}
