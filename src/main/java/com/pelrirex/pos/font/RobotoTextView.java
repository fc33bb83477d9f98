/*
 * Each constructor passes its arguments to the AppCompat text view, then swaps the typeface for
 * the platform sans-serif family in the same style.
 */
package com.pelrirex.pos.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the Roboto family (the platform's sans-serif), keeping the style it was given.
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        super(context);
        applyFont();
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // Read after super has applied any XML or theme typeface, so a bold or italic style
        // carries over; with none set, NORMAL is used.
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        setTypeface(Typeface.create("sans-serif", style));
    }
}
