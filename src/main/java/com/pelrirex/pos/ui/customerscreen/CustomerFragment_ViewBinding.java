/*
 * Binds the customer screen's views into a CustomerFragment using Butter Knife. The constructor
 * looks up each required view in the given root, casts it, stores it in a fragment field, and
 * attaches debounced click listeners that all forward to the fragment's single onViewClicked
 * method. The five clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners later. unbind clears the fragment's fields and those listeners, and it
 * may run only once per binding.
 */
package com.pelrirex.pos.ui.customerscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the bound views. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private CustomerFragment target;

    /**
     * Kept only so that unbind can remove the click listener. The fragment's own imgBack field is
     * cleared separately.
     */
    private View imgBackView;

    private View tvDeleteView;

    private View tvNewView;

    private View tvOkView;

    private View tvCancelView;

    /**
     * Must run on the UI thread, and source must be the inflated root that contains every listed
     * id. A missing id, or a view of the wrong class, fails here, and the quoted description
     * string is what that failure message names.
     */
    @UiThread
    public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the found view while the view is cast into the
        // fragment field, saved for unbind and given a listener.
        View view;
        target.containerSwCustomerList = Utils.findRequiredViewAsType(source, R.id.container_sw_customer_list, "field 'containerSwCustomerList'", SwipeRefreshLayout.class);
        target.svCustomer = Utils.findRequiredViewAsType(source, R.id.svCustomer, "field 'svCustomer'", SearchView.class);
        target.rcCustomer = Utils.findRequiredViewAsType(source, R.id.rcCustomer, "field 'rcCustomer'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener drops repeated taps that arrive before the previous one has been
        // handled. It passes the tapped view on, so onViewClicked must tell the five buttons apart
        // by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'tvScreenName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNew, "field 'tvNew' and method 'onViewClicked'");
        target.tvNew = Utils.castView(view, R.id.tvNew, "field 'tvNew'", TextView.class);
        tvNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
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
        CustomerFragment target = this.target;
        // A null target means unbind has already run. Failing at once keeps the listener fields
        // from being dereferenced after they were cleared.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.containerSwCustomerList = null;
        target.svCustomer = null;
        target.rcCustomer = null;
        target.imgBack = null;
        target.tvScreenName = null;
        target.tvDelete = null;
        target.tvNew = null;
        target.tvOk = null;
        target.tvCancel = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment, so the
        // views no longer keep the fragment reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;

        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        tvNewView.setOnClickListener(null);
        tvNewView = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

    }
}
