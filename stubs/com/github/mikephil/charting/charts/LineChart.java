// Stand-in for the chart library's com.github.mikephil.charting.charts.LineChart: a line per data set through its entries
// at their x index, in the set's colour, with a circle on each point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected float[] dataRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets())
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        return new float[] { min, max };
    }

    @Override
    protected void drawValues(Canvas canvas, RectF box, float slot, float min, float max) {
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getEntries()) {
                float x = box.left + slot * (e.getXIndex() + 0.5f), y = y(box, e.getVal(), min, max);
                if (path.isEmpty()) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor(0));
            // Lines here are always straight segments and no values are written at the points,
            // unlike the library, which writes each entry's value by default and can draw cubic
            // curves or a filled area.
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getEntries()) {
                float x = box.left + slot * (e.getXIndex() + 0.5f), y = y(box, e.getVal(), min, max);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize() * density, paint);
                if (set.isDrawCircleHole()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, set.getCircleSize() * density / 2, paint);
                }
            }
        }
    }
}
