// Stand-in for the chart library's PieData (not served by Maven Central): the one data set of a pie.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }

    @Override
    protected float minOf(PieDataSet set) {
        return set.getYMin();
    }

    @Override
    protected float maxOf(PieDataSet set) {
        return set.getYMax();
    }
}
