/*
 * Forwards a click on the refresh-summary label to PayrollSummaryFragment.onViewClicked; the base
 * class drops repeat clicks that arrive in quick succession.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefreshSummaryClickListener extends DebouncingOnClickListener {
  private final PayrollSummaryFragment fragment;

  RefreshSummaryClickListener(PayrollSummaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
