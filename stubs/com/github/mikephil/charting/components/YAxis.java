// Stand-in for the chart library's com.github.mikephil.charting.components.YAxis: a set minimum/maximum bounds the drawn
// values; grid, limit-line and label-position settings are plain fields.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    boolean drawGridLines = true, drawLimitLinesBehindData;
    float[] gridDash;
    private boolean enabled = true, startAtZero = true;
    private Float axisMin, axisMax;

    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    /** No limit lines can be added here, so there are none to remove. */
    public void removeAllLimitLines() { }
    public void setAxisMinValue(float min) { axisMin = min; }
    public void setAxisMaxValue(float max) { axisMax = max; }
    public void setStartAtZero(boolean startAtZero) { this.startAtZero = startAtZero; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[] { lineLength, spaceLength, phase };
    }

    public void setDrawLimitLinesBehindData(boolean enabled) { drawLimitLinesBehindData = enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }

    /** The drawn range {min, max}: the set bounds, else the data's (from zero unless startAtZero is off). */
    public float[] range(float dataMin, float dataMax) {
        float min = axisMin != null ? axisMin : startAtZero ? Math.min(0, dataMin) : dataMin;
        float max = axisMax != null ? axisMax : startAtZero ? Math.max(0, dataMax) : dataMax;
        return new float[] { min, max > min ? max : min + 1 };
    }
}
