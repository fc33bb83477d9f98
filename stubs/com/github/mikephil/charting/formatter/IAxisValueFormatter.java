// Stand-in for the chart library's IAxisValueFormatter (not served by Maven Central): the text
// drawn for an axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
