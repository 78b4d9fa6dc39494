// Stand-in for the chart library's com.github.mikephil.charting.charts.BarLineChartBase: axes, the plot box with the left
// axis' bounds and the x labels below; touch, zoom, grid and marker settings change nothing drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    boolean pinchZoom, drawGridBackground = true, highlightPerDrag = true, touchEnabled = true, dragEnabled = true,
            scaleEnabled = true;
    MarkerView markerView;
    OnChartGestureListener gestureListener;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDrag = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setMarkerView(MarkerView view) { markerView = view; }
    public void setOnChartGestureListener(OnChartGestureListener listener) { gestureListener = listener; }

    @Override
    protected void drawData(Canvas canvas) {
        float[] dataRange = dataRange(), range = axisLeft.range(dataRange[0], dataRange[1]);
        paint.setTextAlign(Paint.Align.RIGHT);
        String maxText = Utils.formatNumber(range[1], 0, false), minText = Utils.formatNumber(range[0], 0, false);
        // Only the two bounds of the left axis get labels here, and the right axis is never drawn,
        // while the library's chart spreads several labels along each enabled axis.
        float left = axisLeft.isEnabled() ? Math.max(paint.measureText(maxText), paint.measureText(minText)) + textSize : textSize / 2;
        RectF box = new RectF(left, textSize, getWidth() - textSize, getHeight() - textSize * 2.5f);
        if (axisLeft.isEnabled()) {
            canvas.drawText(maxText, box.left - textSize / 2, box.top + textSize / 2, paint);
            canvas.drawText(minText, box.left - textSize / 2, box.bottom, paint);
        }
        canvas.drawLine(box.left, box.top, box.left, box.bottom, paint);
        canvas.drawLine(box.left, box.bottom, box.right, box.bottom, paint);
        // x labels centred under their slots, skipping some where they would crowd
        int count = Math.max(1, data.getXVals().size());
        float slot = box.width() / count;
        int step = Math.max(1, (int) Math.ceil(textSize * 2.5f / slot));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getXVals().size(); i += step)
            canvas.drawText(data.getXVals().get(i), box.left + slot * (i + 0.5f), box.bottom + textSize * 1.2f, paint);
        canvas.save();
        canvas.clipRect(box);
        drawValues(canvas, box, slot, range[0], range[1]);
        canvas.restore();
    }

    /** {lowest, highest} value the data draws. */
    protected abstract float[] dataRange();

    /** Draws the values into box, x index i in the slot from box.left + i * slot, value v at y(box, v, min, max). */
    protected abstract void drawValues(Canvas canvas, RectF box, float slot, float min, float max);

    protected static float y(RectF box, float value, float min, float max) { return box.bottom - (value - min) / (max - min) * box.height(); }
}
