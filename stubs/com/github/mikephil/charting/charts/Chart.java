// Stand-in for the chart library's com.github.mikephil.charting.charts.Chart: keeps the data and draws it, or the no-data
// text when there is none; touch, highlight and animation settings change nothing drawn (animations draw at once).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density = getResources().getDisplayMetrics().density;
    protected final float textSize = 12 * density;
    protected T data;
    private String description = "", noDataText = "No chart data available.", noDataTextDescription;
    /**
     * The legend is handed out for its settings but never drawn here, whereas the library draws an
     * enabled legend beside the chart.
     */
    private final Legend legend = new Legend();
    float dragDecelerationFrictionCoef;
    OnChartValueSelectedListener selectionListener;

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }
    public void setDescription(String description) { this.description = description; }
    public void setNoDataTextDescription(String text) { noDataTextDescription = text; }
    public void setDragDecelerationFrictionCoef(float coef) { dragDecelerationFrictionCoef = coef; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { selectionListener = listener; }
    /**
     * The library marks the chosen entries; this stub only redraws.
     */
    public void highlightValues(Highlight[] highs) { invalidate(); }
    public void animateY(int durationMillis) { invalidate(); }
    public void animateY(int durationMillis, Easing.EasingOption easing) { invalidate(); }
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) { invalidate(); }
    public Legend getLegend() { return legend; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSize);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null)
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + textSize * 1.5f, paint);
            return;
        }
        drawData(canvas);
        paint.setTextSize(textSize);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description, getWidth() - textSize / 2, getHeight() - textSize / 2, paint);
    }

    /** Draws the data, which holds at least one entry. */
    protected abstract void drawData(Canvas canvas);
}
