/*
 * Formats the value labels drawn on chart entries as currency, sending each float to
 * Utilities.printCurrency to match the currency-style axis labels.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance.custom;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.pelrirex.pos.util.Utilities;

import java.text.DecimalFormat;

public class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public MyValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // The entry, data set index and viewport handler are ignored, so a label depends only on
        // the value and equal values in different data sets print alike.
        return Utilities.printCurrency(value);
    }
}
