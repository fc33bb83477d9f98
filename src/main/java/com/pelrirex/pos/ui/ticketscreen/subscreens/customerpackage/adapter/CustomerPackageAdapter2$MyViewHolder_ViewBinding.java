/*
 * Looks up the eight views of one customer package row by resource id and stores them in the
 * holder's fields, and clears them again on unbind. The constructor must run before any of those
 * fields is read. unbind undoes it and may run only once per binding.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerPackageAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  public CustomerPackageAdapter2.MyViewHolder target;

  @UiThread
  public CustomerPackageAdapter2$MyViewHolder_ViewBinding(CustomerPackageAdapter2.MyViewHolder target,
                                                          View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id or the
    // view is not of the given class. A layout change that drops or retypes a view therefore fails
    // at bind time instead of leaving a null field.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvPurchaseDt = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDt, "field 'tvPurchaseDt'", TextView.class);
    target.tvExpireDt = Utils.findRequiredViewAsType(source, R.id.tvExpireDt, "field 'tvExpireDt'", TextView.class);
    target.tvUsageType = Utils.findRequiredViewAsType(source, R.id.tvUsageType, "field 'tvUsageType'", TextView.class);
    target.tvInitialCount = Utils.findRequiredViewAsType(source, R.id.tvInitialCount, "field 'tvInitialCount'", TextView.class);
    target.tvRemainingCount = Utils.findRequiredViewAsType(source, R.id.tvRemainingCount, "field 'tvRemainingCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.containerCustomerPackage = Utils.findRequiredViewAsType(source, R.id.container_customer_package, "field 'containerCustomerPackage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerPackageAdapter2.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding allows at most one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the holder object is still
    // referenced.
    target.tvItemName = null;
    target.tvPurchaseDt = null;
    target.tvExpireDt = null;
    target.tvUsageType = null;
    target.tvInitialCount = null;
    target.tvRemainingCount = null;
    target.tvPrice = null;
    target.containerCustomerPackage = null;
  }
}
