// Stand-in for the chart library's MPPointF (not served by Maven Central): a point, used as an
// offset.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
