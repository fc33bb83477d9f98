/*
 * Connects the nine view fields of one appointment row. The constructor finds each view by id in
 * the row layout and stores it on the holder, and unbind nulls them all. The holder's views are
 * usable only between these two calls, and unbind may run only once.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.ixlafen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class IxlaFenAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IxlaFenAdapter.MyViewHolder target;

  @UiThread
  public IxlaFenAdapter$MyViewHolder_ViewBinding(IxlaFenAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvTech = Utils.findRequiredViewAsType(source, R.id.tvTech, "field 'tvTech'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    // The field name differs from the layout id: containerIxlaFen comes from
    // R.id.container_confirm_appt.
    target.containerIxlaFen = Utils.findRequiredViewAsType(source, R.id.container_confirm_appt, "field 'containerIxlaFen'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tvReject, "field 'tvReject'", TextView.class);
    // The divider is looked up as a plain View, so no type is requested.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IxlaFenAdapter.MyViewHolder target = this.target;
    // After the first unbind target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTime = null;
    target.tvItemName = null;
    target.tvTech = null;
    target.tvCustomer = null;
    target.containerIxlaFen = null;
    target.tvConfirm = null;
    target.tvReject = null;
    target.viewDivider = null;
  }
}
