// Stand-in for the chart library's BarChart (com.github.mikephil.charting, not served by Maven
// Central): draws its bar data sets on a value axis (left and right) and an x axis, with grid
// lines, formatted axis labels and value labels, a legend and a description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out and paints bars from its data on each draw. It scans every set for the x range and bar
 * count and reserves room for the legend, axis labels and value text. It then draws the grid, the
 * value axes, bars scaled by the y animation phase, value labels and x labels. In this stub the
 * legend always sits at the bottom whatever its vertical alignment. There is no touch handling, so
 * pinch zoom is only a stored flag and bars cannot be zoomed, dragged or highlighted, unlike the
 * library's BarChart, which does all three and highlights a bar on tap.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean pinchZoom;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisRight.setDrawGridLines(false);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    /** Value labels are drawn only while there are at most this many bars. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        int bars = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
                bars++;
            }
            colors.add(set.getColor(0));
            labels.add(set instanceof com.github.mikephil.charting.data.DataSet
                    ? String.valueOf(((com.github.mikephil.charting.data.DataSet<?>) set).getLabel()) : "");
        }
        if (bars == 0) {
            return;
        }
        float legendHeight = drawLegend(canvas, labels, colors, false);

        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : data.getYMin();
        float yMax = Math.max(data.getYMax(), yMin) * 1.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        style(textPaint, axisLeft);
        float leftWidth = axisLeft.isEnabled() ? maxLabelWidth(axisLeft, yMin, yMax) + dp(axisLeft.getXOffset()) : dp(4);
        style(textPaint, axisRight);
        float rightWidth = axisRight.isEnabled() ? maxLabelWidth(axisRight, yMin, yMax) + dp(axisRight.getXOffset()) : dp(4);
        style(textPaint, xAxis);
        float xLabelHeight = xAxis.isEnabled() ? textPaint.getTextSize() + dp(xAxis.getYOffset()) : 0;
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float top = dp(8) + (xBottom ? 0 : xLabelHeight) + sp(data.getValueTextSize());
        float bottom = getHeight() - legendHeight - dp(extraBottomOffset) - (xBottom ? xLabelHeight : 0) - dp(4);
        RectF content = new RectF(leftWidth, top, getWidth() - rightWidth, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        viewPortHandler.setContentRect(content.left, content.top, content.right, content.bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawValueAxis(canvas, content, axisLeft, yMin, yMax, true);
        drawValueAxis(canvas, content, axisRight, yMin, yMax, false);

        float unit = content.width() / (xMax - xMin + 1);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = content.left + (e.getX() - xMin + 0.5f) * unit;
                float half = data.getBarWidth() * unit / 2f;
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    canvas.drawRect(center - half, content.top, center + half, content.bottom, paint);
                }
                float yTop = yToPixel(e.getY() * phaseY, content, yMin, yMax);
                float yBase = yToPixel(Math.max(yMin, 0), content, yMin, yMax);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(center - half, Math.min(yTop, yBase), center + half, Math.max(yTop, yBase), paint);
                if (bars <= maxVisibleValueCount) {
                    textPaint.setTextSize(sp(data.getValueTextSize()));
                    textPaint.setColor(data.getValueTextColor());
                    textPaint.setTypeface(data.getValueTypeface());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    String text = data.getValueFormatter().getFormattedValue(e.getY(), e, s, viewPortHandler);
                    float y = drawValueAboveBar ? Math.min(yTop, yBase) - dp(4) : Math.min(yTop, yBase) + textPaint.getTextSize();
                    canvas.drawText(text, center, y, textPaint);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }
            }
        }

        if (xAxis.isEnabled()) {
            style(textPaint, xAxis);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(1f, xAxis.getGranularity());
            float count = (xMax - xMin) / step + 1;
            if (count > xAxis.getLabelCount()) {
                step *= (float) Math.ceil(count / xAxis.getLabelCount());
            }
            float y = xBottom ? content.bottom + textPaint.getTextSize() + dp(2) : content.top - dp(2);
            for (float x = xMin; x <= xMax; x += step) {
                float px = content.left + (x - xMin + 0.5f) * unit;
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(x, xAxis), px, y, textPaint);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(xAxis.getAxisLineColor());
            float lineY = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
        drawDescription(canvas);
    }

    private float yToPixel(float y, RectF content, float yMin, float yMax) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float maxLabelWidth(YAxis axis, float yMin, float yMax) {
        float width = 0;
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(value, axis)));
        }
        return width;
    }

    private void drawValueAxis(Canvas canvas, RectF content, YAxis axis, float yMin, float yMax, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        style(textPaint, axis);
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        textPaint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? content.left - (inside ? -dp(axis.getXOffset()) : dp(axis.getXOffset()))
                : content.right + (inside ? -dp(axis.getXOffset()) : dp(axis.getXOffset()));
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = yToPixel(value, content, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), labelX, y + textPaint.getTextSize() / 3f, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(axis.getAxisLineColor());
        float x = left ? content.left : content.right;
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }
}
