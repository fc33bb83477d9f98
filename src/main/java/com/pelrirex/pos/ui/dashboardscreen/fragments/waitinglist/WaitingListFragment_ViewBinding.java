/*
 * Connects a WaitingListFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's matching field and attaches the refresh label's click
 * handler. unbind reverses all of this. Every lookup is required, so a layout missing any of these
 * ids fails binding with an exception that names the field.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WaitingListFragment_ViewBinding implements Unbinder {
    private WaitingListFragment target;

    /**
     * Kept apart from the fragment's field so unbind can still detach the click listener after
     * that field is cleared.
     */
    private View tvRefreshView;

    @UiThread
    public WaitingListFragment_ViewBinding(WaitingListFragment target, View source) {
        this.target = target;

        target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view_container, "field 'recyclerViewContainer'", LinearLayout.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
        target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.rcWaitingList = Utils.findRequiredViewAsType(source, R.id.rcWaitingList, "field 'rcWaitingList'", RecyclerView.class);
        // Found first as a plain View because it backs both a field and a click method; castView
        // then checks that it is a TextView.
        View view = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(view, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        tvRefreshView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.containerSwWaitingList = Utils.findRequiredViewAsType(source, R.id.container_sw_waiting_list, "field 'containerSwWaitingList'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WaitingListFragment target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContainer = null;
        target.tvCreateTime = null;
        target.tvTicketNumber = null;
        target.tvCustomerName = null;
        target.tvItemName = null;
        target.tvNickName = null;
        target.rcWaitingList = null;
        target.tvRefresh = null;
        target.containerSwWaitingList = null;

        // Detaching the listener stops it from holding on to the fragment after unbind.
        tvRefreshView.setOnClickListener(null);
        tvRefreshView = null;

    }
}
