/*
 * Binds the four views of an attendance row holder to its fields, and later clears them. The
 * constructor looks up each view by id inside the given row view. Each lookup fails if the view is
 * absent or has the wrong type. Unbind can succeed only once per binding.
 */
package com.pelrirex.pos.ui.employeeservicedetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class EmployeeAttendanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EmployeeAttendanceAdapter.MyViewHolder target;

  @UiThread
  public EmployeeAttendanceAdapter$MyViewHolder_ViewBinding(
      EmployeeAttendanceAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.containerServiceDetailEmployee = Utils.findRequiredViewAsType(source, R.id.container_service_detail_employee, "field 'containerServiceDetailEmployee'", LinearLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAttendanceAdapter.MyViewHolder target = this.target;
    // A second unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.containerServiceDetailEmployee = null;
    target.viewDivider = null;
  }
}
