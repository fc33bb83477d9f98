package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the original-price button; the base class drops rapid repeat clicks.
 */
class SelectCouponFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final SelectCouponFragment fragment;

  public SelectCouponFragment_ViewBinding$2(SelectCouponFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
