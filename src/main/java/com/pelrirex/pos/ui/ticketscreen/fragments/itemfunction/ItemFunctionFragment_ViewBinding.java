/*
 * Connects ItemFunctionFragment's annotated fields and click handler to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required view and stores it in
 * the fragment. For each of the eight action views it also attaches a debouncing listener that
 * forwards the tapped view to onViewClicked. unbind does the reverse: it nulls the fragment's
 * fields, removes every listener and clears its own references. A second unbind call fails.
 */
package com.pelrirex.pos.ui.ticketscreen.fragments.itemfunction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

/**
 * ItemFunctionFragment keeps the Unbinder created for it in onCreateView and calls unbind in
 * onDestroyView.
 */
public class ItemFunctionFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which makes a repeated unbind throw instead of silently doing
     * nothing.
     */
    private ItemFunctionFragment target;

    /**
     * The hex-named fields keep each clickable view so that unbind can remove its listener even
     * after the fragment's own fields have been nulled.
     */
    private View view7f0a0687;

    private View view7f0a063f;

    private View view7f0a0602;

    private View view7f0a05f6;

    private View view7f0a0695;

    private View view7f0a0646;

    private View view7f0a0617;

    private View view7f0a056b;

    /**
     * Must run on the UI thread. Any id missing from the layout, or bound to a view of the wrong
     * class, makes ButterKnife throw here.
     */
    @UiThread
    public ItemFunctionFragment_ViewBinding(final ItemFunctionFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The view is looked up first and cast afterwards, because the same object is needed both
        // as the fragment field and as the listener holder.
        view = Utils.findRequiredView(source, R.id.tvShowMenu, "field 'tvShowMenu' and method 'onViewClicked'");
        target.tvShowMenu = Utils.castView(view, R.id.tvShowMenu, "field 'tvShowMenu'", TextView.class);
        view7f0a063f = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not fire
        // the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The tapped view itself is passed on, so the single onViewClicked can switch on
                // its id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTransfer, "field 'tvTransfer' and method 'onViewClicked'");
        target.tvTransfer = Utils.castView(view, R.id.tvTransfer, "field 'tvTransfer'", TextView.class);
        view7f0a0687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvQty, "field 'tvQty' and method 'onViewClicked'");
        target.tvQty = Utils.castView(view, R.id.tvQty, "field 'tvQty'", TextView.class);
        view7f0a0602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
        target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        view7f0a05f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVoidItem, "field 'tvVoidItem' and method 'onViewClicked'");
        target.tvVoidItem = Utils.castView(view, R.id.tvVoidItem, "field 'tvVoidItem'", TextView.class);
        view7f0a0695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSplitItem, "field 'tvSplitItem' and method 'onViewClicked'");
        target.tvSplitItem = Utils.castView(view, R.id.tvSplitItem, "field 'tvSplitItem'", TextView.class);
        view7f0a0646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRequest, "field 'tvRequest' and method 'onViewClicked'");
        target.tvRequest = Utils.castView(view, R.id.tvRequest, "field 'tvRequest'", TextView.class);
        view7f0a0617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDiscountItem, "field 'tvDiscountItem' and method 'onViewClicked'");
        target.tvDiscountItem = Utils.castView(view, R.id.tvDiscountItem, "field 'tvDiscountItem'", TextView.class);
        view7f0a056b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both panels are only toggled or measured and are never clicked, so they get no listener.
        target.functionPanel = Utils.findRequiredViewAsType(source, R.id.functionPanel, "field 'functionPanel'", LinearLayout.class);
        target.employeePanel = Utils.findRequiredViewAsType(source, R.id.employeePanel, "field 'employeePanel'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemFunctionFragment target = this.target;
        // target is cleared before anything else, so a second unbind fails at this check rather
        // than touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvShowMenu = null;
        target.tvTransfer = null;
        target.tvQty = null;
        target.tvPrice = null;
        target.tvVoidItem = null;
        target.tvSplitItem = null;
        target.tvRequest = null;
        target.tvDiscountItem = null;
        target.functionPanel = null;
        target.employeePanel = null;

        // Each listener captures target, so removing it stops the views from keeping the fragment
        // reachable after unbinding.
        view7f0a063f.setOnClickListener(null);
        view7f0a063f = null;
        view7f0a0687.setOnClickListener(null);
        view7f0a0687 = null;
        view7f0a0602.setOnClickListener(null);
        view7f0a0602 = null;
        view7f0a05f6.setOnClickListener(null);
        view7f0a05f6 = null;
        view7f0a0695.setOnClickListener(null);
        view7f0a0695 = null;
        view7f0a0646.setOnClickListener(null);
        view7f0a0646 = null;
        view7f0a0617.setOnClickListener(null);
        view7f0a0617 = null;
        view7f0a056b.setOnClickListener(null);
        view7f0a056b = null;
    }
}
