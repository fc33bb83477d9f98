/*
 * Forwards a click on the refresh-payroll label to PayrollSummaryFragment.onViewClicked; the base
 * class drops repeat clicks that arrive in quick succession.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RefreshPayrollClickListener extends DebouncingOnClickListener {
  private final PayrollSummaryFragment fragment;

  RefreshPayrollClickListener(PayrollSummaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
