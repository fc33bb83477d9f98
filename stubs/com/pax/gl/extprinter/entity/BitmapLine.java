// Stand-in for the PAX GL library class com.pax.gl.extprinter.entity.BitmapLine (not in the first
// commit): one image to print with its alignment.
package com.pax.gl.extprinter.entity;

import android.graphics.Bitmap;

public class BitmapLine {
    private final Bitmap bitmap;
    private final EAlign align;

    public BitmapLine(Bitmap bitmap, EAlign align) {
        this.bitmap = bitmap;
        this.align = align;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public EAlign getAlign() {
        return align;
    }
}
