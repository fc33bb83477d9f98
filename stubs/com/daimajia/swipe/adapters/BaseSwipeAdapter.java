// Stand-in for the swipe library's BaseSwipeAdapter (com.daimajia.swipe, not served by Maven
// Central): a list adapter whose rows are made by generateView (only for new rows) and filled by
// fillValues, with mItemManger tracking the rows' swipe state.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeItemManager;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    public final SwipeItemManager mItemManger = new SwipeItemManager(this::getSwipeLayoutResourceId);

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? generateView(position, parent) : convertView;
        fillValues(position, view);
        return view;
    }
}
