package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrirex.pos.ui.dialog.BsMenu;

/**
 * One object handles both swipe-to-refresh and waiting-list menu picks. It passes each to the
 * fragment's handler and holds that fragment while the listener is registered.
 */
public final class WaitingListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BsMenu.IBsDashboardMenuCallback {
    public final WaitingListFragment fragment;

    public WaitingListRefreshListener(WaitingListFragment waitingListFragment) {
        this.fragment = waitingListFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshOnSwipe();
    }

    @Override
    public final void onSelectedItem(MenuItem item) {
        this.fragment.handleMenuItem(item);
    }
}
