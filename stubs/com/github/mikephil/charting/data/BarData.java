// Stand-in for the chart library's BarData (not served by Maven Central): bar data sets and the
// bar width in x units.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    @Override
    protected float minOf(IBarDataSet set) {
        return set.getYMin();
    }

    @Override
    protected float maxOf(IBarDataSet set) {
        return set.getYMax();
    }
}
