// Stand-in for the chart library's com.github.mikephil.charting.utils.ColorTemplate: plain colour sets and holo blue.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /**
     * These colour values differ from those in the library's sets of the same names.
     */
    public static final int[] JOYFUL_COLORS = { 0xFFE6194B, 0xFFF58231, 0xFFFFE119, 0xFF3CB44B, 0xFF4363D8 };
    public static final int[] COLORFUL_COLORS = { 0xFF911EB4, 0xFF42D4F4, 0xFFF032E6, 0xFF469990, 0xFF9A6324 };
    public static final int[] LIBERTY_COLORS = { 0xFFAADDCC, 0xFF88BBAA, 0xFF669988, 0xFF447766, 0xFF225544 };
    public static final int[] VORDIPLOM_COLORS = { 0xFFCCEE99, 0xFFFFEE99, 0xFFFFCC99, 0xFF99CCFF, 0xFFFF99AA };

    public static int getHoloBlue() { return Color.rgb(0x33, 0xB5, 0xE5); }
}
