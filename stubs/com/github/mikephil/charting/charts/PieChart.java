// Stand-in for the chart library's PieChart (com.github.mikephil.charting, not served by Maven
// Central): draws its data set as slices (as percentages when asked), with a hole, a translucent
// ring, a centre text, value and entry labels, a legend and a description. A tap highlights a
// slice (it moves out); when rotation is on, a drag turns the pie.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the single data set as wedges whose sweeps share 360 degrees by absolute value, then the
 * translucent ring and hole, value and entry labels for each slice, and the centre text. A drag
 * turns rotationAngle, and a tap toggles highlightedIndex on the slice that sliceAt finds. In this
 * stub the drag deceleration coefficient is only clamped and stored, so the pie stops turning as
 * soon as the finger lifts, unlike the library, which keeps spinning after a fling and slows it by
 * that coefficient. The centre text is drawn as one line, where the library lays it out over
 * several lines.
 */
public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private int centerTextColor = Color.BLACK;
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private float lastTouchAngle;
    private boolean dragged;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    /** In sp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            total += Math.abs(e.getValue());
            labels.add(String.valueOf(e.getLabel()));
            colors.add(set.getColor(i));
        }
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float legendHeight = drawLegend(canvas, labels, colors, legendTop);
        float top = (legendTop ? legendHeight : 0) + dp(4);
        float bottom = getHeight() - (legendTop ? 0 : legendHeight) - dp(extraBottomOffset) - dp(4);
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(getWidth(), bottom - top) / 2f - shift;
        if (radius <= 0 || total <= 0) {
            drawDescription(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = (top + bottom) / 2f;
        viewPortHandler.setContentRect(cx - radius, cy - radius, cx + radius, cy + radius);
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = rotationAngle;
        float gap = set.getSliceSpace() > 0 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * phaseY;
            float mid = (float) Math.toRadians(angle + sweep / 2f);
            float dx = i == highlightedIndex ? (float) Math.cos(mid) * shift : 0;
            float dy = i == highlightedIndex ? (float) Math.sin(mid) * shift : 0;
            paint.setColor(set.getColor(i));
            RectF r = new RectF(circle.left + dx, circle.top + dy, circle.right + dx, circle.bottom + dy);
            canvas.drawArc(r, angle + gap / 2f, Math.max(0, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }

        float labelRadius = drawHole ? radius * (1 + holeRadiusPercent / 100f) / 2f : radius * 0.7f;
        angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float lx = cx + (float) Math.cos(mid) * labelRadius;
            float ly = cy + (float) Math.sin(mid) * labelRadius;
            float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(sp(data.getValueTextSize()));
            textPaint.setColor(data.getValueTextColor());
            textPaint.setTypeface(data.getValueTypeface());
            canvas.drawText(data.getValueFormatter().getFormattedValue(value, e, 0, viewPortHandler), lx, ly, textPaint);
            if (drawEntryLabels && e.getLabel() != null) {
                textPaint.setTextSize(sp(entryLabelTextSize));
                textPaint.setColor(entryLabelColor);
                textPaint.setTypeface(entryLabelTypeface);
                canvas.drawText(e.getLabel(), lx, ly + textPaint.getTextSize(), textPaint);
            }
            angle += sweep;
        }
        if (drawCenterText && drawHole && centerText.length() > 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(sp(12));
            textPaint.setColor(centerTextColor);
            textPaint.setTypeface(centerTextTypeface);
            canvas.drawText(centerText.toString(), cx, cy + textPaint.getTextSize() / 3f, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        drawDescription(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || circle.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float angle = angleOf(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = angle;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled && Math.abs(angle - lastTouchAngle) > 2f) {
                    rotationAngle = (rotationAngle + angle - lastTouchAngle + 360f) % 360f;
                    lastTouchAngle = angle;
                    dragged = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && highlightPerTap) {
                    int index = sliceAt(event.getX(), event.getY());
                    highlightedIndex = index == highlightedIndex ? -1 : index;
                    invalidate();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float angleOf(float x, float y) {
        return (float) ((Math.toDegrees(Math.atan2(y - circle.centerY(), x - circle.centerX())) + 360) % 360);
    }

    private int sliceAt(float x, float y) {
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        float r = circle.width() / 2f;
        if (dx * dx + dy * dy > r * r) {
            return -1;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        float touch = (angleOf(x, y) - rotationAngle + 720f) % 360f;
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (touch >= start && touch < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }
}
