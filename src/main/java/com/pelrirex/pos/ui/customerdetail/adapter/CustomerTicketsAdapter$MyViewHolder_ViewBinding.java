/*
 * Looks up the four child views of a ticket row inside the source view and stores them in the
 * holder's fields, then clears them again in unbind. The constructor must run before the holder
 * touches its views. unbind works once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class CustomerTicketsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomerTicketsAdapter.MyViewHolder target;

  @UiThread
  public CustomerTicketsAdapter$MyViewHolder_ViewBinding(CustomerTicketsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so the row layout must contain all four ids.
    target.tvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tvBusinessDate, "field 'tvBusinessDate'", TextView.class);
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tvTicketNum, "field 'tvTicketNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.containerTicket = Utils.findRequiredViewAsType(source, R.id.container_ticket, "field 'containerTicket'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTicketsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusinessDate = null;
    target.tvTicketNum = null;
    target.tvTotal = null;
    target.containerTicket = null;
  }
}
