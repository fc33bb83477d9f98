/*
 * Gives a RecyclerView a new DefaultItemAnimator through one static helper; the class itself
 * cannot be instantiated from outside.
 */
package com.pelrirex.pos.util;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list the default item animator.
 */
public final class RecyclerViewAnimators {
    /**
     * Private, so only the static helper is used.
     */
    private RecyclerViewAnimators() {
    }

    public static void setDefaultItemAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
