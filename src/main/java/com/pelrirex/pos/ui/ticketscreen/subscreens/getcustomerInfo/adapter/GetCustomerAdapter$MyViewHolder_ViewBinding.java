/*
 * Connects the four row views of a waiting-list item to their holder fields and clears them again
 * on unbind. The constructor looks up each view by id in the row's root view and fails fast if any
 * is missing or of the wrong type. unbind then drops the holder and every view reference.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class GetCustomerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GetCustomerAdapter.MyViewHolder target;

  @UiThread
  public GetCustomerAdapter$MyViewHolder_ViewBinding(GetCustomerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.containerWaitingListItem = Utils.findRequiredViewAsType(source, R.id.container_waiting_list_item, "field 'containerWaitingListItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCustomerAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvCustomerName = null;
    target.tvPhone = null;
    target.containerWaitingListItem = null;
  }
}
