/*
 * Binds the five view fields of a LoanEmployeeAdapter.ViewHolder to children of a row view by
 * resource id, and clears them again in unbind. The target reference doubles as the bound state,
 * so unbind works once per construction.
 */
package com.pelrirex.pos.ui.loans.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class LoanEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanEmployeeAdapter.ViewHolder target;

  @UiThread
  public LoanEmployeeAdapter$ViewHolder_ViewBinding(LoanEmployeeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given view type; the quoted field
    // name is only used to label the failure when it does not.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tvFirstName, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tvLastName, "field 'tvLastName'", TextView.class);
    target.containerLoanEmployee = Utils.findRequiredViewAsType(source, R.id.container_loan_employee, "field 'containerLoanEmployee'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanEmployeeAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling its fields leaves this binder holding no reference to the
    // holder afterwards.
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.containerLoanEmployee = null;
  }
}
