// Stand-in for the chart library's DataSet (not served by Maven Central): a labelled list of
// entries and the colours they are drawn in (cycled by index).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final String label;
    private List<T> values;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;

    protected DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return label;
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<T> getValues() {
        return values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public float getYMax() {
        // Both extremes start at 0 here, so all-positive values give getYMin 0 and all-negative
        // values give getYMax 0; the library reports the entries' true extremes.
        float max = 0;
        for (T e : values) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    public float getYMin() {
        float min = 0;
        for (T e : values) {
            min = Math.min(min, e.getY());
        }
        return min;
    }
}
