// Stand-in for the chart library's com.github.mikephil.charting.data.ChartData: x labels and the data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<D extends DataSet<?>> {
    private final List<String> xVals;
    private final List<D> dataSets;

    /**
     * Unlike the library, this constructor does not check that no set has more entries than there
     * are x values.
     */
    public ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() { return xVals; }
    public List<D> getDataSets() { return dataSets; }

    public int getEntryCount() {
        int count = 0;
        for (D set : dataSets)
            count += set.getEntries().size();
        return count;
    }
}
