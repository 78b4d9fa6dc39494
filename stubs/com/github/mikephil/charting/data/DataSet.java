// Stand-in for the chart library's com.github.mikephil.charting.data.DataSet: entries, label and colours of one series.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();

    public DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
        colors.add(0xFF33B5E5);
    }

    public List<E> getEntries() { return entries; }
    public String getLabel() { return label; }
    public void setColors(List<Integer> colors) { this.colors = colors; }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<Integer>();
        for (int c : colors)
            this.colors.add(c);
    }

    public void setColor(int color) {
        colors = new ArrayList<Integer>();
        colors.add(color);
    }

    /** The colour of slice, stack part or line i; the colours repeat. */
    public int getColor(int i) { return colors.get(i % colors.size()); }
}
