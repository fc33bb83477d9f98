/*
 * Connects ClosedTicketFragment's view fields to views found under a root view, and sends clicks
 * on eight of them to onViewClicked. The constructor looks up each id, casts the view to the
 * field's type and stores it in the fragment. For the clickable views it also keeps a private
 * reference and sets a debouncing click listener. unbind undoes all of this: it clears the target,
 * nulls the fragment's fields and removes each listener. The required lookups fail when the layout
 * is missing one of these ids.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrirex.pos.R;

public class ClosedTicketFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and unbind checks it to catch a repeat call.
     */
    private ClosedTicketFragment target;

    /**
     * Private references to the clickable views, so unbind can still remove their listeners after
     * the fragment's fields are nulled.
     */
    private View viewColTicketNum;
    private View viewColTotal;
    private View viewColPayment;
    private View viewColTip;
    private View viewColCustomer;
    private View viewColClosedBy;
    private View viewTvRefresh;
    private View viewFabLoad;

    @UiThread
    public ClosedTicketFragment_ViewBinding(final ClosedTicketFragment target, View source) {
        this.target = target;

        // The container and the list have no click handler, so they need only a typed lookup.
        target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recycler_view_container, "field 'recyclerViewContainer'", LinearLayout.class);
        target.rcClosedTicket = Utils.findRequiredViewAsType(source, R.id.rcClosedTicket, "field 'rcClosedTicket'", RecyclerView.class);

        // The description string names both the field and the method in the error raised when the
        // id is missing.
        View colTicketNum = Utils.findRequiredView(source, R.id.colTicketNum, "field 'colTicketNum' and method 'onViewClicked'");
        target.colTicketNum = Utils.castView(colTicketNum, R.id.colTicketNum, "field 'colTicketNum'", TextView.class);
        viewColTicketNum = colTicketNum;
        // The debouncing listener ignores a click that comes too soon after another, so a double
        // tap does not send two sort or reload requests.
        colTicketNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View colTotal = Utils.findRequiredView(source, R.id.colTotal, "field 'colTotal' and method 'onViewClicked'");
        target.colTotal = Utils.castView(colTotal, R.id.colTotal, "field 'colTotal'", TextView.class);
        viewColTotal = colTotal;
        colTotal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View colPayment = Utils.findRequiredView(source, R.id.colPayment, "field 'colPayment' and method 'onViewClicked'");
        target.colPayment = Utils.castView(colPayment, R.id.colPayment, "field 'colPayment'", TextView.class);
        viewColPayment = colPayment;
        colPayment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View colTip = Utils.findRequiredView(source, R.id.colTip, "field 'colTip' and method 'onViewClicked'");
        target.colTip = Utils.castView(colTip, R.id.colTip, "field 'colTip'", TextView.class);
        viewColTip = colTip;
        colTip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View colCustomer = Utils.findRequiredView(source, R.id.colCustomer, "field 'colCustomer' and method 'onViewClicked'");
        target.colCustomer = Utils.castView(colCustomer, R.id.colCustomer, "field 'colCustomer'", TextView.class);
        viewColCustomer = colCustomer;
        colCustomer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View colClosedBy = Utils.findRequiredView(source, R.id.colClosedBy, "field 'colClosedBy' and method 'onViewClicked'");
        target.colClosedBy = Utils.castView(colClosedBy, R.id.colClosedBy, "field 'colClosedBy'", TextView.class);
        viewColClosedBy = colClosedBy;
        colClosedBy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The swipe layout has no click handler, so it needs only a typed lookup.
        target.containerSwClosedTicket = Utils.findRequiredViewAsType(source, R.id.container_sw_closed_ticket, "field 'containerSwClosedTicket'", SwipeRefreshLayout.class);

        View tvRefresh = Utils.findRequiredView(source, R.id.tvRefresh, "field 'tvRefresh' and method 'onViewClicked'");
        target.tvRefresh = Utils.castView(tvRefresh, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        viewTvRefresh = tvRefresh;
        tvRefresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View fabLoad = Utils.findRequiredView(source, R.id.fabLoad, "field 'fabLoad' and method 'onViewClicked'");
        target.fabLoad = Utils.castView(fabLoad, R.id.fabLoad, "field 'fabLoad'", FloatingActionButton.class);
        viewFabLoad = fabLoad;
        fabLoad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClosedTicketFragment target = this.target;
        // A second unbind on the same binding ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later call hits the guard above.
        this.target = null;

        target.recyclerViewContainer = null;
        target.rcClosedTicket = null;
        target.colTicketNum = null;
        target.colTotal = null;
        target.colPayment = null;
        target.colTip = null;
        target.colCustomer = null;
        target.colClosedBy = null;
        target.containerSwClosedTicket = null;
        target.tvRefresh = null;
        target.fabLoad = null;

        // Removing each listener drops the anonymous listener's reference to the fragment.
        viewColTicketNum.setOnClickListener(null);
        viewColTicketNum = null;
        viewColTotal.setOnClickListener(null);
        viewColTotal = null;
        viewColPayment.setOnClickListener(null);
        viewColPayment = null;
        viewColTip.setOnClickListener(null);
        viewColTip = null;
        viewColCustomer.setOnClickListener(null);
        viewColCustomer = null;
        viewColClosedBy.setOnClickListener(null);
        viewColClosedBy = null;
        viewTvRefresh.setOnClickListener(null);
        viewTvRefresh = null;
        viewFabLoad.setOnClickListener(null);
        viewFabLoad = null;
    }
}
