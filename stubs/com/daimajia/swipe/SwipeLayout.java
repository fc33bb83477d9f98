// Stand-in for the swipe library's SwipeLayout (com.daimajia.swipe, not served by Maven Central):
// a FrameLayout whose last child is the surface and whose other children are the views a swipe
// reveals (the one given by addDrag for an edge, else a child with left/start gravity for the left
// edge and any other for the right edge). Dragging the surface sideways opens it past half of the
// revealed view, else closes it; in PullOut mode the revealed view slides in with the surface, in
// LayDown mode it lies still under it. setClickToClose makes a tap on an open surface close it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Only the left and right edges ever move the surface. A view given to addDrag for Top or Bottom
 * is stored but never revealed, unlike the library, which also swipes vertically. Moves are plain
 * view translations and animations.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left,
        Top,
        Right,
        Bottom
    }

    public enum ShowMode {
        LayDown,
        PullOut
    }

    /** Told when the layout has opened or closed. */
    public interface SwipeListener {
        /**
         * Only onOpen and onClose exist here, and they are called when the open state flips. The
         * library's listener also has onStartOpen, onStartClose, onUpdate and onHandRelease, none
         * of which this stub calls.
         */
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        requestLayout();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        View right = edgeView(DragEdge.Right);
        if (right != null) {
            moveTo(-right.getWidth(), true, true);
        } else if (edgeView(DragEdge.Left) != null) {
            moveTo(edgeView(DragEdge.Left).getWidth(), true, true);
        }
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        moveTo(0, smooth, notify);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        View leftView = edgeView(DragEdge.Left);
        View rightView = edgeView(DragEdge.Right);
        if (rightView != null) {
            rightView.layout(width - rightView.getMeasuredWidth(), rightView.getTop(), width, rightView.getBottom());
        }
        if (leftView != null) {
            leftView.layout(0, leftView.getTop(), leftView.getMeasuredWidth(), leftView.getBottom());
        }
        View surface = getSurfaceView();
        applyTranslation(surface == null ? 0 : surface.getTranslationX());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (swipeEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (open && clickToClose && isOnSurface(ev)) {
                    close();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null || !swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                applyTranslation(clamp(startTranslation + ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(surface.getTranslationX());
                } else if (open && clickToClose) {
                    close();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean isOnSurface(MotionEvent ev) {
        View surface = getSurfaceView();
        float x = ev.getX() - surface.getTranslationX();
        return x >= surface.getLeft() && x <= surface.getRight();
    }

    /**
     * Only distance decides, at half the revealed width: with a 200 px right view, a release at
     * -120 opens to -200 and one at -80 closes. The library also weighs release velocity.
     */
    private void settle(float translation) {
        View rightView = edgeView(DragEdge.Right);
        View leftView = edgeView(DragEdge.Left);
        if (translation < 0 && rightView != null && -translation > rightView.getWidth() / 2f) {
            moveTo(-rightView.getWidth(), true, true);
        } else if (translation > 0 && leftView != null && translation > leftView.getWidth() / 2f) {
            moveTo(leftView.getWidth(), true, true);
        } else {
            moveTo(0, true, true);
        }
    }

    private float clamp(float translation) {
        View rightView = edgeView(DragEdge.Right);
        View leftView = edgeView(DragEdge.Left);
        float min = rightView == null ? 0 : -rightView.getWidth();
        float max = leftView == null ? 0 : leftView.getWidth();
        return Math.max(min, Math.min(max, translation));
    }

    private void moveTo(float translation, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        boolean nowOpen = translation != 0;
        boolean changed = nowOpen != open;
        open = nowOpen;
        if (surface != null) {
            surface.animate().cancel();
            if (smooth && isLaidOut()) {
                surface.animate().translationX(translation)
                        .setUpdateListener(a -> applyTranslation(surface.getTranslationX())).start();
            } else {
                applyTranslation(translation);
            }
        }
        if (changed && notify) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    private void applyTranslation(float translation) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(translation);
        View rightView = edgeView(DragEdge.Right);
        View leftView = edgeView(DragEdge.Left);
        boolean pullOut = showMode == ShowMode.PullOut;
        if (rightView != null) {
            rightView.setTranslationX(pullOut ? rightView.getWidth() + Math.min(0, translation) : 0);
        }
        if (leftView != null) {
            leftView.setTranslationX(pullOut ? -leftView.getWidth() + Math.max(0, translation) : 0);
        }
    }

    /** The view revealed at an edge: the one given by addDrag, else found from child gravity. */
    private View edgeView(DragEdge edge) {
        View view = dragViews.get(edge);
        if (view != null || !dragViews.isEmpty()) {
            return view;
        }
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            boolean isLeft = gravity != LayoutParams.UNSPECIFIED_GRAVITY && horizontal == Gravity.LEFT;
            if (isLeft == (edge == DragEdge.Left) && (edge == DragEdge.Left || edge == DragEdge.Right)) {
                return child;
            }
        }
        return null;
    }
}
