/*
 * One object serves both as the menu callback and as the SwipeRefreshLayout refresh listener. It
 * passes each event to the static dispatch helpers of ClosedTicketFragment, which call the
 * fragment's private handlers.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

import android.view.MenuItem;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrirex.pos.ui.dialog.BsMenu;

public final class ClosedTicketListener implements BsMenu.IBsDashboardMenuCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The fragment that receives every forwarded event, fixed when the listener is built.
     */
    public final ClosedTicketFragment fragment;

    public ClosedTicketListener(ClosedTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.pelrirex.pos.ui.dialog.BsMenu.IBsDashboardMenuCallback
    public final void onSelectedItem(MenuItem menuItem) {
        ClosedTicketFragment.dispatchMenuItem(this.fragment, menuItem);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ClosedTicketFragment.dispatchSwipeRefresh(this.fragment);
    }
}
