package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the percent button; the base class drops rapid repeat clicks.
 */
class SelectCouponFragment_ViewBinding$3 extends DebouncingOnClickListener {
  public final SelectCouponFragment fragment;

  public SelectCouponFragment_ViewBinding$3(SelectCouponFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
