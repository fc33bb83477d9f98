// Stand-in for the chart library's Chart base view (com.github.mikephil.charting, not served by
// Maven Central): holds the data, description and legend, animates the y values in, and draws
// the legend and description; subclasses draw the data.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Holds the data, description, legend and y animation phase that subclasses read while drawing. It
 * also supplies the shared dp and sp conversion, text styling, legend painting and description
 * painting. In this stub highlightValues ignores its argument and only clears any highlight,
 * unlike the library, which highlights the given values and clears only on null or an empty array.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How much of each y value is drawn (animated from 0 to 1). */
    protected float phaseY = 1f;
    protected float extraBottomOffset;
    protected boolean highlightPerTap = true;
    protected int highlightedIndex = -1;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        highlightedIndex = -1;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space below the chart, in dp. */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Highlights nothing when given null or an empty array. */
    public void highlightValues(Object[] highlights) {
        highlightedIndex = -1;
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    protected float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    protected void style(Paint paint, ComponentBase component) {
        paint.setTextSize(sp(component.getTextSize()));
        paint.setColor(component.getTextColor());
        paint.setTypeface(component.getTypeface());
    }

    /** Draws the legend (a colour box and a label per entry) and returns the height it took. */
    protected float drawLegend(Canvas canvas, List<String> labels, List<Integer> colors, boolean top) {
        if (!legend.isEnabled() || labels.isEmpty()) {
            return 0;
        }
        style(textPaint, legend);
        float box = textPaint.getTextSize();
        float lineHeight = box + dp(legend.getYEntrySpace()) + dp(4);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float total = 0;
        for (String label : labels) {
            total += box + dp(4) + textPaint.measureText(label) + dp(legend.getXEntrySpace());
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = vertical ? getWidth() / 2f : (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = vertical ? getWidth() - dp(80) : getWidth() - total;
                break;
            default:
                x = dp(4);
                break;
        }
        x = Math.max(dp(4), x);
        float y = top ? dp(legend.getYOffset()) : getHeight() - lineHeight * (vertical ? labels.size() : 1) - dp(legend.getYOffset());
        Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float startX = x;
        for (int i = 0; i < labels.size(); i++) {
            boxPaint.setColor(colors.get(i));
            canvas.drawRect(x, y, x + box, y + box, boxPaint);
            canvas.drawText(labels.get(i), x + box + dp(4), y + box, textPaint);
            if (vertical) {
                y += lineHeight;
                x = startX;
            } else {
                x += box + dp(4) + textPaint.measureText(labels.get(i)) + dp(legend.getXEntrySpace());
            }
        }
        return vertical ? lineHeight * labels.size() : lineHeight;
    }

    protected void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText().isEmpty()) {
            return;
        }
        style(textPaint, description);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - dp(description.getXOffset()),
                getHeight() - dp(description.getYOffset()), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }
}
