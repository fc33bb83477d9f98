/*
 * Wires the views of one wait-log row to the fields of WaitLogAdapter.MyViewHolder and releases
 * them again. The constructor looks up each view by id in the row's root view and stores it in the
 * holder. unbind nulls the same fields and may run only once per binding.
 */
package com.pelrirex.pos.ui.waitlog.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WaitLogAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private WaitLogAdapter.MyViewHolder target;

  @UiThread
  public WaitLogAdapter$MyViewHolder_ViewBinding(WaitLogAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text, if the id is missing from
    // source or the view is not of the given type, so the layout must hold all eleven views.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvStartEnd = Utils.findRequiredViewAsType(source, R.id.tvStartEnd, "field 'tvStartEnd'", TextView.class);
    target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.containerWaitingListItem = Utils.findRequiredViewAsType(source, R.id.container_waiting_list_item, "field 'containerWaitingListItem'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvReferer = Utils.findRequiredViewAsType(source, R.id.tvReferer, "field 'tvReferer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitLogAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.tvStatus = null;
    target.tvCreateTime = null;
    target.tvStartEnd = null;
    target.tvTicketNumber = null;
    target.tvCustomerName = null;
    target.tvItemName = null;
    target.tvNickName = null;
    target.containerWaitingListItem = null;
    target.tvDiscount = null;
    target.tvPhone = null;
    target.tvReferer = null;
  }
}
