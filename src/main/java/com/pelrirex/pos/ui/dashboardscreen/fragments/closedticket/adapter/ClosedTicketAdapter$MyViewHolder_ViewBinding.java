/*
 * Binds the views of one closed-ticket row to a ClosedTicketAdapter.MyViewHolder, and later
 * releases them. The constructor finds each view by its resource id inside the row view, casts it
 * to the expected widget class, and stores it in the matching package-visible field of the holder.
 * ButterKnife's findRequiredViewAsType fails with an exception if a view is missing or has the
 * wrong type, and the quoted field name shows up in that message. unbind sets those same fields to
 * null and drops the stored target, so each binding supports one construction followed by at most
 * one unbind.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.closedticket.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class ClosedTicketAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value here means the bindings were already
   * released.
   */
  private ClosedTicketAdapter.MyViewHolder target;

  @UiThread
  public ClosedTicketAdapter$MyViewHolder_ViewBinding(ClosedTicketAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'tvPayment'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvClosedBy = Utils.findRequiredViewAsType(source, R.id.tvClosedBy, "field 'tvClosedBy'", TextView.class);
    target.containerClosedTicket = Utils.findRequiredViewAsType(source, R.id.container_closed_ticket_item, "field 'containerClosedTicket'", LinearLayout.class);
    target.containerRating = Utils.findRequiredViewAsType(source, R.id.container_rating, "field 'containerRating'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosedTicketAdapter.MyViewHolder target = this.target;
    // A second call finds no target and throws, so unbind must run exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds onto the holder.
    this.target = null;

    target.viewRating = null;
    target.tvInitial = null;
    target.tvTicketNumber = null;
    target.tvTotal = null;
    target.tvPayment = null;
    target.tvTip = null;
    target.tvCustomerName = null;
    target.tvClosedBy = null;
    target.containerClosedTicket = null;
    target.containerRating = null;
  }
}
