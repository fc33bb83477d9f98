/*
 * Forwards debounced clicks on the commission-price button to PerformanceFragment.onViewClicked;
 * the ButterKnife base class drops rapid repeat clicks before doClick runs.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommissionPriceClickListener extends DebouncingOnClickListener {
  public final PerformanceFragment fragment;

  public CommissionPriceClickListener(PerformanceFragment fragment) {
    this.fragment = fragment;

  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
