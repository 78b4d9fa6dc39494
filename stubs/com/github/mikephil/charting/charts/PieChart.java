// Stand-in for the chart library's com.github.mikephil.charting.charts.PieChart: slices in proportion to the values in the
// data set's colours, each with its value (percent of the total when setUsePercentValues(true)) and x label; a hole with
// a translucent rim, and the centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues, drawHole = true, holeTransparent, drawCenterText = true, rotationEnabled = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private int transparentCircleColor = 0xFFFFFFFF;
    private String centerText;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColorTransparent(boolean enabled) { holeTransparent = enabled; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterText(String text) { centerText = text; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    /**
     * Stored only: this stub ignores touches, while the library lets the user spin the pie by
     * dragging when rotation is enabled.
     */
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSets().get(0);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - textSize / 2;
        float hole = drawHole ? r * holeRadius / 100 : 0, labelR = (r + hole) / 2;
        float total = 0;
        for (Entry e : set.getEntries())
            total += e.getVal();
        // with a hole the slices are drawn as a ring, so the hole stays see-through
        float ringR = drawHole ? labelR : r / 2, tcR = r * transparentCircleRadius / 100;
        RectF oval = new RectF(cx - ringR, cy - ringR, cx + ringR, cy + ringR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r - hole);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getVal() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, paint);
            angle += sweep;
        }
        if (drawHole && tcR > hole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(0x64);
            paint.setStrokeWidth(tcR - hole);
            canvas.drawCircle(cx, cy, (tcR + hole) / 2, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (drawHole && !holeTransparent) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, hole, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(data.getValueTextSize() * density);
        paint.setColor(data.getValueTextColor());
        angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            Entry e = set.getEntries().get(i);
            float sweep = e.getVal() / total * 360f, value = usePercentValues ? e.getVal() / total * 100 : e.getVal();
            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + labelR * (float) Math.cos(mid), y = cy + labelR * (float) Math.sin(mid);
            canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
                    : Utils.formatNumber(value, 1, false), x, y, paint);
            if (e.getXIndex() < data.getXVals().size())
                canvas.drawText(data.getXVals().get(e.getXIndex()), x, y + paint.getTextSize(), paint);
            angle += sweep;
        }
        // The legend is never drawn here either, unlike the library's PieChart, which shows its
        // enabled legend next to the pie.
        if (drawCenterText && centerText != null) {
            paint.setTextSize(textSize);
            paint.setColor(0xFF000000);
            String[] lines = centerText.split("\n");
            for (int i = 0; i < lines.length; i++)
                canvas.drawText(lines[i], cx, cy + (i - (lines.length - 1) / 2f) * textSize * 1.2f, paint);
        }
    }
}
