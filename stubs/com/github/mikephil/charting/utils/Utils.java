// Stand-in for the chart library's com.github.mikephil.charting.utils.Utils: only formatNumber.
package com.github.mikephil.charting.utils;

import java.text.NumberFormat;

public class Utils {
    public static String formatNumber(float number, int digits, boolean thousandsSeparator) {
        // Separators follow the default locale, unlike the library's fixed characters.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        format.setGroupingUsed(thousandsSeparator);
        return format.format(number);
    }
}
