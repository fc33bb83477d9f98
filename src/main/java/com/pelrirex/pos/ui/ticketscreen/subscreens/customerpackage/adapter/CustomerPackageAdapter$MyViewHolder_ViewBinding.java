/*
 * Connects a CustomerPackageAdapter.MyViewHolder to its row layout. The constructor looks up seven
 * TextViews and one LinearLayout by id in the source view and stores them in the holder's fields,
 * and unbind sets them back to null. findRequiredViewAsType throws if an id is missing or the view
 * has another type, so the row layout must contain all eight views with the expected types.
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

public class CustomerPackageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private CustomerPackageAdapter.MyViewHolder target;

  @UiThread
  public CustomerPackageAdapter$MyViewHolder_ViewBinding(CustomerPackageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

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
    CustomerPackageAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding can be released
    // only once. target is cleared before the holder fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
