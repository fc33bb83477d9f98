/*
 * Connects TicketPaymentFragment's annotated fields to the views of its inflated layout and routes
 * clicks on the back, cancel and date views to onViewClicked. The constructor does all the
 * binding; unbind undoes it once, nulling the fragment's fields and removing the click listeners
 * it set.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrirex.pos.R;

public class TicketPaymentFragment_ViewBinding implements Unbinder {
    private TicketPaymentFragment target;

    /**
     * Each clickable view is kept only so unbind can remove the listener set on it.
     */
    private View view7f0a0521;
    private View view7f0a0301;
    private View view7f0a02f5;

    @UiThread
    public TicketPaymentFragment_ViewBinding(final TicketPaymentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so the layout and the fragment's fields must stay in step.
        target.tabTicketPayments = Utils.findRequiredViewAsType(source, R.id.tabTicketPayments, "field 'tabTicketPayments'", TabLayout.class);
        target.viewPagerTicketPayments = Utils.findRequiredViewAsType(source, R.id.viewPagerTicketPayments, "field 'viewPagerTicketPayments'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view7f0a02f5 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        view7f0a0521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.imgDate, "field 'imgDate' and method 'onViewClicked'");
        target.imgDate = Utils.castView(view, R.id.imgDate, "field 'imgDate'", ImageView.class);
        view7f0a0301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketPaymentFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabTicketPayments = null;
        target.viewPagerTicketPayments = null;
        target.imgBack = null;
        target.tvScreenName = null;
        target.tvCancel = null;
        target.imgDate = null;

        // Removing the listeners stops these views from holding a reference back to the fragment.
        view7f0a02f5.setOnClickListener(null);
        view7f0a02f5 = null;
        view7f0a0521.setOnClickListener(null);
        view7f0a0521 = null;
        view7f0a0301.setOnClickListener(null);
        view7f0a0301 = null;
    }
}
