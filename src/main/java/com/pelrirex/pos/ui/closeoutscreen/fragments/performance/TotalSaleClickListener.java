/*
 * Forwards debounced clicks on the total-sale button to PerformanceFragment.onViewClicked, which
 * switches the mode and reloads the data.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.performance;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TotalSaleClickListener extends DebouncingOnClickListener {
  public final PerformanceFragment fragment;

  public TotalSaleClickListener(PerformanceFragment fragment) {
    this.fragment = fragment;

  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
