// Stand-in for the chart library's com.github.mikephil.charting.data.LineDataSet: line and circle look (values are never drawn).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    private int circleColor = 0xFF33B5E5;
    private float lineWidth = 1f, circleSize = 4f;
    private boolean drawCircleHole = true;
    boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }
    public void setCircleColor(int color) { circleColor = color; }
    /**
     * Stores the width as given, whereas the library limits it to a range and converts dp to
     * pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleSize(float size) { circleSize = size; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public int getCircleColor() { return circleColor; }
    public float getLineWidth() { return lineWidth; }
    public float getCircleSize() { return circleSize; }
    public boolean isDrawCircleHole() { return drawCircleHole; }
}
