// Stand-in for the chart library's com.github.mikephil.charting.utils.PercentFormatter (old package): one decimal and " %".
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float value) { return format.format(value) + " %"; }
}
