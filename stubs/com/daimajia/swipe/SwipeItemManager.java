// Part of the swipe library stand-in (com.daimajia.swipe, not served by Maven Central): the item
// manager the swipe adapters keep in mItemManger. It keeps at most one row open: bind registers a
// row's SwipeLayout (found by the adapter's getSwipeLayoutResourceId) and restores its open or
// closed state for the position; opening one row closes the others.
package com.daimajia.swipe;

import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.function.IntUnaryOperator;

public class SwipeItemManager {

    private final IntUnaryOperator swipeLayoutId;
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();
    private int openPosition = -1;

    public SwipeItemManager(IntUnaryOperator swipeLayoutId) {
        this.swipeLayoutId = swipeLayoutId;
    }

    public void bind(View view, final int position) {
        View found = view.findViewById(swipeLayoutId.applyAsInt(position));
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        final SwipeLayout layout = (SwipeLayout) found;
        Object old = layout.getTag(swipeLayoutId.applyAsInt(position));
        if (old instanceof SwipeLayout.SwipeListener) {
            layout.removeSwipeListener((SwipeLayout.SwipeListener) old);
        }
        SwipeLayout.SwipeListener listener = new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout opened) {
                openPosition = position;
                for (SwipeLayout other : shownLayouts) {
                    if (other != opened) {
                        other.close();
                    }
                }
            }

            @Override
            public void onClose(SwipeLayout closed) {
                if (openPosition == position) {
                    openPosition = -1;
                }
            }
        };
        layout.setTag(swipeLayoutId.applyAsInt(position), listener);
        layout.addSwipeListener(listener);
        shownLayouts.add(layout);
        if (openPosition == position) {
            layout.open();
        } else {
            layout.close(false, false);
        }
    }

    public void closeAllItems() {
        openPosition = -1;
        for (SwipeLayout layout : shownLayouts) {
            layout.close();
        }
    }

    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }
}
