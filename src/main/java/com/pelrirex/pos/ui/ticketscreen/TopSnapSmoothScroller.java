/*
 * Smooth scroller for a RecyclerView whose vertical scrolls end with the target item aligned to
 * the top edge, because it returns SNAP_TO_START.
 */
package com.pelrirex.pos.ui.ticketscreen;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class TopSnapSmoothScroller
extends LinearSmoothScroller {
    public TopSnapSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
