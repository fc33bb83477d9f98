/*
 * Draws a filled right triangle in the view's top-left corner, in the color last passed to
 * setStatus. When that call marks the item paid, a white bold "$" is drawn on the triangle. Paint,
 * text size and path are rebuilt on each draw from the current width and height.
 */
package com.pelrirex.pos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner triangle in a status color. A paid item shows a "$" on it.
 */
public class TriangleShapeView extends View {

    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean isPaid;

    public TriangleShapeView(Context context) {
        super(context);
        init();
    }

    public TriangleShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TriangleShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trianglePaint.setStyle(Paint.Style.FILL);
        // Transparent until setStatus is called, so a new view draws nothing visible.
        trianglePaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStatus(int color, boolean isPaid) {
        trianglePaint.setColor(color);
        this.isPaid = isPaid;
        // Asks for a redraw so the new color and mark show at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // the triangle fills the top left half of the view
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, trianglePaint);
        if (isPaid) {
            // Text size follows the smaller side: a 60 by 50 view gives 50 / 2.5 = 20 px.
            textPaint.setTextSize(Math.min(width, height) / 2.5f);
            // Center-aligned at a third of the width; the baseline sits a third of the height down
            // plus a third of the text size. In a 60 by 60 view the size is 24, so the "$" is
            // centered on x = 20 with its baseline at y = 20 + 8 = 28.
            canvas.drawText("$", width / 3f, height / 3f + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
