// Stand-in for the chart library's ChartData (not served by Maven Central): a chart's data sets
// with the style of their value labels and the y range they span.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    private final List<T> dataSets;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;
    protected float yMin;
    protected float yMax;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Recomputes the y range after the data sets' values changed. */
    public void notifyDataChanged() {
        // Both bounds start at 0 here, so the range always spans zero (positive-only data gives
        // yMin 0); the library starts from the float extremes and reports the sets' true minimum
        // and maximum.
        yMin = 0;
        yMax = 0;
        for (T set : dataSets) {
            yMin = Math.min(yMin, minOf(set));
            yMax = Math.max(yMax, maxOf(set));
        }
    }

    protected abstract float minOf(T set);

    protected abstract float maxOf(T set);

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            DecimalFormat format = new DecimalFormat("###,###,##0.0");
            return (value, entry, index, handler) -> format.format(value);
        }
        return valueFormatter;
    }
}
