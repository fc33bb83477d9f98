/*
 * Fills each view field of a ticket-row holder from the row's inflated layout, and clears those
 * fields again on unbind. The constructor looks up each child by resource id and casts it to the
 * field's type, so a layout that lacks one of these ids fails as soon as the row is bound.
 * unbind() undoes that work and can succeed only once per binding.
 */
package com.pelrirex.pos.ui.ticketscreen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.pelrirex.pos.R;

/**
 * Implements Unbinder, so the caller gets a handle that can later release the view references held
 * by the holder.
 */
public class TicketListItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets this to null, and a null value is also the sign that
   * the bindings are already gone.
   */
  private TicketListItemAdapter.MyViewHolder target;

  /**
   * Reads the view hierarchy, so it must run on the main thread. source is the row's root view,
   * and every lookup searches under it.
   */
  @UiThread
  public TicketListItemAdapter$MyViewHolder_ViewBinding(TicketListItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field text in its
    // message, when the id is missing or the view is not of the given class.
    target.tvSendNotification = Utils.findRequiredViewAsType(source, R.id.tvSendNotification, "field 'tvSendNotification'", TextView.class);
    target.tvSetStartTime = Utils.findRequiredViewAsType(source, R.id.tvSetStartTime, "field 'tvSetStartTime'", TextView.class);
    target.tvSetEndTime = Utils.findRequiredViewAsType(source, R.id.tvSetEndTime, "field 'tvSetEndTime'", TextView.class);
    target.menuLeft = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'menuLeft'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    target.menuRight = Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'menuRight'", LinearLayout.class);
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rowItemName = Utils.findRequiredViewAsType(source, R.id.row_item_name, "field 'rowItemName'", LinearLayout.class);
    target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceStatus, "field 'tvServiceStatus'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.rowEmployee = Utils.findRequiredViewAsType(source, R.id.row_employee, "field 'rowEmployee'", LinearLayout.class);
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tvDiscountName, "field 'tvDiscountName'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.rowDiscount = Utils.findRequiredViewAsType(source, R.id.row_discount, "field 'rowDiscount'", LinearLayout.class);
    target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.tvExtraName, "field 'tvExtraName'", TextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tvExtraPrice, "field 'tvExtraPrice'", TextView.class);
    target.rowExtra = Utils.findRequiredViewAsType(source, R.id.row_extra, "field 'rowExtra'", LinearLayout.class);
    target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
    // viewDivider is a plain View field, so it is fetched without a cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this version, or the fields
   * below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    TicketListItemAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer points at
    // the holder.
    this.target = null;

    // Nulling the fields lets the row's views be collected even if the holder object itself stays
    // reachable.
    target.tvSendNotification = null;
    target.tvSetStartTime = null;
    target.tvSetEndTime = null;
    target.menuLeft = null;
    target.tvStart = null;
    target.tvWait = null;
    target.tvDone = null;
    target.menuRight = null;
    target.tvInitial = null;
    target.tvItemName = null;
    target.tvQty = null;
    target.tvPrice = null;
    target.rowItemName = null;
    target.tvTechName = null;
    target.tvServiceStatus = null;
    target.tvServiceTime = null;
    target.rowEmployee = null;
    target.tvDiscountName = null;
    target.tvDiscountPrice = null;
    target.rowDiscount = null;
    target.tvExtraName = null;
    target.tvExtraPrice = null;
    target.rowExtra = null;
    target.containerTicketItem = null;
    target.viewDivider = null;
    target.swipe = null;
  }
}
