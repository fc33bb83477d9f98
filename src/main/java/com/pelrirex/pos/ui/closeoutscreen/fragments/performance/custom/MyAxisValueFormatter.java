/*
 * Turns chart axis values into currency text by passing each float to Utilities.printCurrency, so
 * axis labels read as money amounts.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.pelrirex.pos.util.Utilities;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The axis argument is not consulted, so any axis this formatter is attached to gets the
        // same currency text for the same value.
        return Utilities.printCurrency(value);
    }
}
