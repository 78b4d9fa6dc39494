// Stand-in for the chart library's com.github.mikephil.charting.charts.BarChart: a bar per entry at its x index (data sets
// side by side), the values of a BarEntry stacked in the set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    /**
     * Set by setDrawValueAboveBar but never read: this stub writes no value labels at all, whereas
     * the library's BarChart draws each bar's value, above its top when this flag is true and
     * inside the bar when false.
     */
    boolean drawValueAboveBar = true;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    @Override
    protected float[] dataRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets())
            for (BarEntry e : set.getEntries()) {
                float up = 0, down = 0;
                for (float v : e.getVals())
                    if (v >= 0) up += v; else down += v;
                min = Math.min(min, down);
                max = Math.max(max, up);
            }
        return new float[] { min, max };
    }

    @Override
    protected void drawValues(Canvas canvas, RectF box, float slot, float min, float max) {
        int sets = data.getDataSets().size();
        float width = slot * 0.8f / sets;
        for (int k = 0; k < sets; k++) {
            BarDataSet set = data.getDataSets().get(k);
            for (BarEntry e : set.getEntries()) {
                float x = box.left + slot * e.getXIndex() + slot * 0.1f + k * width, up = 0, down = 0;
                for (int j = 0; j < e.getVals().length; j++) {
                    float v = e.getVals()[j], base = v >= 0 ? up : down;
                    paint.setColor(set.getColor(j));
                    canvas.drawRect(x, y(box, Math.max(base, base + v), min, max), x + width,
                            y(box, Math.min(base, base + v), min, max), paint);
                    if (v >= 0) up += v; else down += v;
                }
            }
        }
    }
}
