package com.pelrirex.pos.ui.ticketscreen;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

class FastTicketFragment$1
extends LinearSmoothScroller {
    public FastTicketFragment$1(Context context) {
        super(context);
    }

    /**
     * Always returns -1, replacing the value LinearSmoothScroller would otherwise use.
     */
    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
