package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends skip clicks to onViewClicked. Rapid repeat clicks are debounced.
 */
class GetCustomerInfoFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final GetCustomerInfoFragment val$target;

  public GetCustomerInfoFragment_ViewBinding$1(GetCustomerInfoFragment fragment) {
    val$target = fragment;
  }

  @Override
  public void doClick(View p0) {
    val$target.onViewClicked();
  }
}
