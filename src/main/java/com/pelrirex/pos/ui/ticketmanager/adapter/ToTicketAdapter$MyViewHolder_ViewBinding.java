/*
 * Finds the five row views of a ToTicketAdapter holder by id in the given row view and assigns
 * them to the holder. It keeps the holder so that unbind can later clear every one of those
 * fields.
 */
package com.pelrirex.pos.ui.ticketmanager.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ToTicketAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ToTicketAdapter.MyViewHolder target;

  @UiThread
  public ToTicketAdapter$MyViewHolder_ViewBinding(ToTicketAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if an id is missing or points to a view of another type. The quoted text names the
    // holder field in that error.
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.containerTicketManager = Utils.findRequiredViewAsType(source, R.id.container_ticket_manager, "field 'containerTicketManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToTicketAdapter.MyViewHolder target = this.target;
    // Bindings can be cleared only once. Because target is nulled right after this check, a
    // repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTicketNum = null;
    target.tvCustomer = null;
    target.tvTotal = null;
    target.tvPaymentType = null;
    target.containerTicketManager = null;
  }
}
