/*
 * Binds SelectDiscountFragment's views from an inflated layout with ButterKnife and releases them
 * again. The constructor looks up each required view, stores it on the fragment, and hooks the
 * three price and percent labels to the fragment's single onViewClicked handler. unbind later
 * clears those fields and listeners. The two calls pair up: one binding per view tree, and unbind
 * succeeds only once.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount;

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

public class SelectDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings are already released.
   */
  private SelectDiscountFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the fragment's
   * own fields are cleared.
   */
  private View discountedPriceClickable;

  private View originalPriceClickable;

  private View percentClickable;

  @UiThread
  public SelectDiscountFragment_ViewBinding(final SelectDiscountFragment target, View source) {
    this.target = target;

    target.rcDiscount = Utils.findRequiredViewAsType(source, R.id.rc_discount, "field 'rcDiscount'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // A required lookup throws an exception naming the field if the layout lacks this id. All
    // three labels route to the same onViewClicked, so the fragment must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice' and method 'onViewClicked'");
    target.tvDiscountedPrice = Utils.castView(view, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
    discountedPriceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice' and method 'onViewClicked'");
    target.tvOriginalPrice = Utils.castView(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    originalPriceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPercent, "field 'tvPercent' and method 'onViewClicked'");
    target.tvPercent = Utils.castView(view, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    percentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.containerDiscountButtons = Utils.findRequiredViewAsType(source, R.id.container_discount_buttons, "field 'containerDiscountButtons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDiscountFragment target = this.target;
    if (target == null) {
      // A second unbind fails here because target is cleared just below, before any field is
      // touched.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcDiscount = null;
    target.tvTitle = null;
    target.tvDiscountedPrice = null;
    target.tvOriginalPrice = null;
    target.tvPercent = null;
    target.containerDiscountButtons = null;

    discountedPriceClickable.setOnClickListener(null);
    discountedPriceClickable = null;
    originalPriceClickable.setOnClickListener(null);
    originalPriceClickable = null;
    percentClickable.setOnClickListener(null);
    percentClickable = null;
  }
}
