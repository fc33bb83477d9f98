/*
 * A touch-driven drawing pad that collects every stroke into one Path and draws it with a round
 * black pen. A down event starts a new sub-path, moves extend it, and up ends the stroke. The
 * listener hears when a stroke starts, when one ends and when the pad is cleared. Two flags track
 * the state: isEmpty turns false on the first move or up, and isSigned only on up. clear resets
 * both flags and the path. The pad can be exported as a bitmap with the view's drawing on white,
 * or as the strokes alone.
 */
package com.pelrirex.pos.view.sig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the customer signs on with a finger or stylus.
 */
public class Signature extends View {

    /**
     * onStartSigning fires on each finger down, onSigned on each finger up and onClear from clear.
     */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private static final float STROKE_WIDTH = 4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private OnSignedListener onSignedListener;
    private boolean isEmpty = true;
    private boolean isSigned;

    public Signature(Context context) {
        super(context);
        init();
    }

    public Signature(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    public void setOnSignedListener(OnSignedListener onSignedListener) {
        this.onSignedListener = onSignedListener;
    }

    /**
     * @return true when nothing has been drawn on the pad.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * @return true once a stroke has been completed on the pad.
     */
    public boolean getIsSigned() {
        return isSigned;
    }

    public void clear() {
        // Dropping the path erases every stroke. Both flags go back to their starting values
        // before the redraw and before the listener call.
        path.reset();
        isEmpty = true;
        isSigned = false;
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /**
     * @return the signature on the pad's background.
     */
    public Bitmap getSignatureBitmap() {
        // Bitmap.createBitmap throws for a width or height of 0, so an unlaid-out pad gives a 1 by
        // 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Draws the whole view, its background included, over the white fill.
        draw(canvas);
        return bitmap;
    }

    /**
     * @return the strokes alone, on a transparent background.
     */
    public Bitmap getTransparentSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Only the path is drawn, so pixels outside the strokes stay transparent.
        canvas.drawPath(path, paint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the gesture partway through a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event can batch several earlier points. Adding each one keeps fast
                // strokes from being cut into straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                isEmpty = false;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                isEmpty = false;
                isSigned = true;
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            default:
                // Any other action, cancel included, is not consumed and causes no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
