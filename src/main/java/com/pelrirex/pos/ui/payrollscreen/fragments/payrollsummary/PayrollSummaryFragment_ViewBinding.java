/*
 * Binds the fragment's view fields to the views with matching ids in the given root, wires both
 * refresh labels to onViewClicked, and undoes all of it in unbind. Each lookup throws if the id is
 * missing or the view has the wrong type. The target reference is kept only until unbind, which
 * may run once.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class PayrollSummaryFragment_ViewBinding implements Unbinder {
  private PayrollSummaryFragment target;

  private View tvRefreshPayrollView;

  private View tvRefreshSummaryView;

  /**
   * Keeps the two clickable views in their own fields so unbind can remove their listeners after
   * the fragment's fields are cleared.
   */
  @UiThread
  public PayrollSummaryFragment_ViewBinding(final PayrollSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.tvPayrollSummary = Utils.findRequiredViewAsType(source, R.id.tvPayrollSummary, "field 'tvPayrollSummary'", TextView.class);
    target.tvTotalPayroll = Utils.findRequiredViewAsType(source, R.id.tvTotalPayroll, "field 'tvTotalPayroll'", TextView.class);
    // The two refresh labels are looked up as plain Views first, because the raw view is kept for
    // unbind and is also cast for the field.
    view = Utils.findRequiredView(source, R.id.tvRefreshPayroll, "field 'tvRefreshPayroll' and method 'onViewClicked'");
    target.tvRefreshPayroll = Utils.castView(view, R.id.tvRefreshPayroll, "field 'tvRefreshPayroll'", TextView.class);
    tvRefreshPayrollView = view;
    view.setOnClickListener(new RefreshPayrollClickListener(target));
    target.etCheckBonus = Utils.findRequiredViewAsType(source, R.id.etCheckBonus, "field 'etCheckBonus'", EditText.class);
    target.etCashBonus = Utils.findRequiredViewAsType(source, R.id.etCashBonus, "field 'etCashBonus'", EditText.class);
    target.etPayLoan = Utils.findRequiredViewAsType(source, R.id.etPayLoan, "field 'etPayLoan'", EditText.class);
    target.etCheckPayment = Utils.findRequiredViewAsType(source, R.id.etCheckPayment, "field 'etCheckPayment'", EditText.class);
    target.etCashPayment = Utils.findRequiredViewAsType(source, R.id.etCashPayment, "field 'etCashPayment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvRefreshSummary, "field 'tvRefreshSummary' and method 'onViewClicked'");
    target.tvRefreshSummary = Utils.castView(view, R.id.tvRefreshSummary, "field 'tvRefreshSummary'", TextView.class);
    tvRefreshSummaryView = view;
    view.setOnClickListener(new RefreshSummaryClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayrollSummaryFragment target = this.target;
    // A second unbind fails here, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayrollSummary = null;
    target.tvTotalPayroll = null;
    target.tvRefreshPayroll = null;
    target.etCheckBonus = null;
    target.etCashBonus = null;
    target.etPayLoan = null;
    target.etCheckPayment = null;
    target.etCashPayment = null;
    target.tvRefreshSummary = null;

    // Removing the listeners stops these views from holding a reference to the fragment.
    tvRefreshPayrollView.setOnClickListener(null);
    tvRefreshPayrollView = null;
    tvRefreshSummaryView.setOnClickListener(null);
    tvRefreshSummaryView = null;
  }
}
