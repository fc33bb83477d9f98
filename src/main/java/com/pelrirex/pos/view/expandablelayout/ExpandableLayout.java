/*
 * Opens and closes its content by animating its layout height. expand measures the natural height
 * and grows from 0 to it. collapse shrinks from the current height to 0. Each call replaces any
 * running animation. The expanded flag changes as soon as the call is made, not when the animation
 * ends, so a second identical call returns at once.
 */
package com.pelrirex.pos.view.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout that folds its content away and opens it again, growing or shrinking its height.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION_MS = 300;

    /**
     * Starts open, so the first expand does nothing until collapse has run.
     */
    private boolean expanded = true;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        setVisibility(View.VISIBLE);
        // Before the first layout the width is still 0, so the parent's width is used to measure
        // against.
        int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
        // An exact width with an unspecified height yields the height the content wants at that
        // width.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(0, getMeasuredHeight(), true);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        animateHeight(getHeight(), 0, false);
    }

    private void animateHeight(int from, int to, boolean opening) {
        // Cancelling first stops an older animation from writing its own heights over the new
        // ones.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            setLayoutParams(params);
            // At the end, an opened layout goes back to WRAP_CONTENT so it follows later changes
            // in its content. A closed one becomes GONE, so it takes no space and gets no touches.
            if (animation.getAnimatedFraction() == 1f) {
                if (opening) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                } else {
                    setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
