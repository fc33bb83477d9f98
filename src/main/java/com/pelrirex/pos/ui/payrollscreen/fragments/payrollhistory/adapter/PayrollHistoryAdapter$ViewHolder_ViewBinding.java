/*
 * Connects a list row's views to the adapter's ViewHolder fields by resource id when the holder is
 * built, and clears those fields again on unbind.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollhistory.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PayrollHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayrollHistoryAdapter.ViewHolder target;

  @UiThread
  public PayrollHistoryAdapter$ViewHolder_ViewBinding(PayrollHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of a different type, so a
    // holder is never left partly bound after construction succeeds.
    target.tvTotalPay = Utils.findRequiredViewAsType(source, R.id.tvTotalPay, "field 'tvTotalPay'", TextView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tvPayDate, "field 'tvPayDate'", TextView.class);
    target.containerPayrollHistory = Utils.findRequiredViewAsType(source, R.id.container_payroll_history, "field 'containerPayrollHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayrollHistoryAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before clearing the fields means a repeated call fails at the check above
    // instead of writing to a released holder.
    this.target = null;

    target.tvTotalPay = null;
    target.tvFromDate = null;
    target.tvToDate = null;
    target.tvPayDate = null;
    target.containerPayrollHistory = null;
  }
}
