/*
 * Binds the three fields of a LaborEmployeeAdapter.ViewHolder, the initials badge, the nickname
 * label and the row container, to child views looked up by id in a row layout. unbind releases
 * them once and throws if called again.
 */
package com.pelrirex.pos.ui.labormanagementscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class LaborEmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LaborEmployeeAdapter.ViewHolder target;

  @UiThread
  public LaborEmployeeAdapter$ViewHolder_ViewBinding(LaborEmployeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.containerPayrollEmployee = Utils.findRequiredViewAsType(source, R.id.container_payroll_employee, "field 'containerPayrollEmployee'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborEmployeeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.containerPayrollEmployee = null;
  }
}
