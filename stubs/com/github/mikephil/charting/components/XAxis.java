// Stand-in for the chart library's com.github.mikephil.charting.components.XAxis: x labels are always drawn below the chart.
package com.github.mikephil.charting.components;

public class XAxis {
    public enum XAxisPosition { BOTTOM }

    XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) { this.position = position; }
}
