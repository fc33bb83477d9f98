package com.pelrirex.pos.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text with the Material Design icon font, so that icon code points show
 * as icons. The font is read once from the app's assets; without it the default font is used.
 */
public class MaterialDesignIconsTextView extends AppCompatTextView {

    private static final String FONT_ASSET = "fonts/materialdesignicons-webfont.ttf";
    private static Typeface iconFont;
    private static boolean isFontLoaded;

    public MaterialDesignIconsTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MaterialDesignIconsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        if (isInEditMode()) {
            return;
        }
        Typeface typeface = getIconFont(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface getIconFont(Context context) {
        if (!isFontLoaded) {
            isFontLoaded = true;
            try {
                iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                iconFont = null;
            }
        }
        return iconFont;
    }
}
