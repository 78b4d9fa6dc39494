// Stand-in for the chart library's com.github.mikephil.charting.components.Legend: the legend is not drawn, so its settings are plain fields.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART, BELOW_CHART_RIGHT }
    public enum LegendForm { LINE }

    LegendPosition position;
    LegendForm form;
    float xEntrySpace, yEntrySpace, yOffset, formSize, formToTextSpace;

    public void setPosition(LegendPosition position) { this.position = position; }
    public void setForm(LegendForm form) { this.form = form; }
    public void setXEntrySpace(float space) { xEntrySpace = space; }
    public void setYEntrySpace(float space) { yEntrySpace = space; }
    public void setYOffset(float offset) { yOffset = offset; }
    public void setFormSize(float size) { formSize = size; }
    public void setFormToTextSpace(float space) { formToTextSpace = space; }
}
