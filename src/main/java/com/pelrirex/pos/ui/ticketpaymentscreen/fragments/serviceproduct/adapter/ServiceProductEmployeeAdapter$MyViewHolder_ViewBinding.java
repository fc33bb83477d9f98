/*
 * Binds the four views of an employee row holder from its inflated layout, and releases them
 * again. The constructor fills each holder field by resource id, and unbind nulls the stored
 * target and those same fields. Unbind may run only once for each binding.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.serviceproduct.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ServiceProductEmployeeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the fields can be cleared; null afterwards marks this binding as
   * used up.
   */
  private ServiceProductEmployeeAdapter.MyViewHolder target;

  /**
   * Each lookup fails at once if the id is missing from source or the view is of another class, so
   * a layout mismatch shows up when the holder is created rather than on first use.
   */
  @UiThread
  public ServiceProductEmployeeAdapter$MyViewHolder_ViewBinding(
      ServiceProductEmployeeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.containerServiceProductEmployee = Utils.findRequiredViewAsType(source, R.id.container_service_product_employee, "field 'containerServiceProductEmployee'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProductEmployeeAdapter.MyViewHolder target = this.target;
    // A second call gets here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitial = null;
    target.tvNickName = null;
    target.tvTotal = null;
    target.containerServiceProductEmployee = null;
  }
}
