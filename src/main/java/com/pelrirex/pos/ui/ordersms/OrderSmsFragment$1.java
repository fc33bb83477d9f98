package com.pelrirex.pos.ui.ordersms;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller for the ticket list; getVerticalSnapPreference() always returns SNAP_TO_START.
 */
class OrderSmsFragment$1 extends LinearSmoothScroller {
    public OrderSmsFragment$1(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
