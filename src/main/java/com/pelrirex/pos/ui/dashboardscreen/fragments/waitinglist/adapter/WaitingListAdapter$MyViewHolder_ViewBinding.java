/*
 * Binds the waiting-list row's view fields by resource id, then clears them again. The constructor
 * looks up each required view under the source view, casts it to the field's type and stores it on
 * the target holder. unbind nulls the same ten fields and works once only; a second call throws.
 * Both lists must stay in step with the holder's annotated fields.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrirex.pos.R;

public class WaitingListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null here means the bindings were already cleared.
   */
  private WaitingListAdapter.MyViewHolder target;

  @UiThread
  public WaitingListAdapter$MyViewHolder_ViewBinding(WaitingListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's lookup fails if the id is absent under source or the view has another type,
    // and the quoted field name is used in that error message.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvTicketNumber = Utils.findRequiredViewAsType(source, R.id.tvTicketNumber, "field 'tvTicketNumber'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.viewRating = Utils.findRequiredViewAsType(source, R.id.view_rating, "field 'viewRating'", RatingBar.class);
    target.containerWaitingListItem = Utils.findRequiredViewAsType(source, R.id.container_waiting_list_item, "field 'containerWaitingListItem'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvUnpaidTickets = Utils.findRequiredViewAsType(source, R.id.tvUnpaidTickets, "field 'tvUnpaidTickets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated unbind reaches the
    // check above and throws.
    this.target = null;

    target.tvStatus = null;
    target.tvCreateTime = null;
    target.tvTicketNumber = null;
    target.tvCustomerName = null;
    target.tvItemName = null;
    target.tvNickName = null;
    target.viewRating = null;
    target.containerWaitingListItem = null;
    target.tvDiscount = null;
    target.tvUnpaidTickets = null;
  }
}
