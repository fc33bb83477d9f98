/*
 * Connects SelectCouponFragment's annotated fields and click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id, casts it,
 * and stores it into the fragment. The three price-basis buttons also get listeners that all
 * forward to onViewClicked. unbind nulls the fragment's fields and detaches those listeners; it
 * can run only once per binding.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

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

public class SelectCouponFragment_ViewBinding implements Unbinder {
    private SelectCouponFragment target;

    /**
     * Kept separately from the fragment's fields so unbind can still remove the click listeners
     * after the fragment's references are cleared.
     */
    private View tvDiscountedPriceView;
    private View tvOriginalPriceView;
    private View tvPercentView;

    @UiThread
    public SelectCouponFragment_ViewBinding(SelectCouponFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from the layout, and
        // castView throws when the view has another type. The description string names the field
        // and method in that message.
        view = Utils.findRequiredView(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice' and method 'onViewClicked'");
        target.tvDiscountedPrice = Utils.castView(view, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
        tvDiscountedPriceView = view;
        // A debouncing listener drops rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new TvDiscountedPriceClickListener(target));
        view = Utils.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice' and method 'onViewClicked'");
        target.tvOriginalPrice = Utils.castView(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        tvOriginalPriceView = view;
        view.setOnClickListener(new TvOriginalPriceClickListener(target));
        view = Utils.findRequiredView(source, R.id.tvPercent, "field 'tvPercent' and method 'onViewClicked'");
        target.tvPercent = Utils.castView(view, R.id.tvPercent, "field 'tvPercent'", TextView.class);
        tvPercentView = view;
        view.setOnClickListener(new TvPercentClickListener(target));
        target.containerCouponButtons = Utils.findRequiredViewAsType(source, R.id.container_coupon_buttons, "field 'containerCouponButtons'", LinearLayout.class);
        target.rcCoupon = Utils.findRequiredViewAsType(source, R.id.rc_coupon, "field 'rcCoupon'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponFragment target = this.target;
        // The null target marks a binding that has already been cleared, which is why a second
        // unbind fails instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDiscountedPrice = null;
        target.tvOriginalPrice = null;
        target.tvPercent = null;
        target.containerCouponButtons = null;
        target.rcCoupon = null;

        // Removing the listeners drops their references to the fragment, so the views no longer
        // keep it reachable after unbind.
        tvDiscountedPriceView.setOnClickListener(null);
        tvDiscountedPriceView = null;
        tvOriginalPriceView.setOnClickListener(null);
        tvOriginalPriceView = null;
        tvPercentView.setOnClickListener(null);
        tvPercentView = null;
    }

    /**
     * Each of the three listener classes holds the fragment and passes the clicked view to
     * onViewClicked. There, the view id picks which button becomes selected.
     */
    private static class TvDiscountedPriceClickListener extends DebouncingOnClickListener {
        public final SelectCouponFragment fragment;

        public TvDiscountedPriceClickListener(SelectCouponFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void doClick(View p0) {
            fragment.onViewClicked(p0);
        }
    }

    private static class TvOriginalPriceClickListener extends DebouncingOnClickListener {
        public final SelectCouponFragment fragment;

        public TvOriginalPriceClickListener(SelectCouponFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void doClick(View p0) {
            fragment.onViewClicked(p0);
        }
    }

    private static class TvPercentClickListener extends DebouncingOnClickListener {
        public final SelectCouponFragment fragment;

        public TvPercentClickListener(SelectCouponFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void doClick(View p0) {
            fragment.onViewClicked(p0);
        }
    }
}
