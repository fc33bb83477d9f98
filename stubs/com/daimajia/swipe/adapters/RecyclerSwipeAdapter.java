// Stand-in for the swipe library's RecyclerSwipeAdapter (com.daimajia.swipe, not served by Maven
// Central): a RecyclerView adapter whose rows hold a SwipeLayout, with mItemManger tracking their
// swipe state (rows call mItemManger.bind when bound).
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeItemManager;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final SwipeItemManager mItemManger = new SwipeItemManager(this::getSwipeLayoutResourceId);

    public abstract int getSwipeLayoutResourceId(int position);

    public void closeAllItems() {
        mItemManger.closeAllItems();
    }
}
