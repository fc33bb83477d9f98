/*
 * Looks up each view that the ticket-item row holder needs inside the inflated row and assigns it
 * to the holder's package-visible fields, then releases them again. The constructor fills all
 * thirty-six fields in one pass from the given source view, and unbind nulls the same thirty-six.
 * Each binding object can be unbound only once, because the first unbind clears the stored holder
 * and a second call throws.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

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
 * Keeps the holder it filled so that unbind can later null the same fields on that same object.
 */
public class FixTicketListItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings have already
   * been cleared.
   */
  private FixTicketListItemAdapter.MyViewHolder target;

  /**
   * Must run on the UI thread because it reads the view tree. The source is the row's root view,
   * and every lookup below searches inside it by resource id.
   */
  @UiThread
  public FixTicketListItemAdapter$MyViewHolder_ViewBinding(FixTicketListItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the row or the view
    // is not the stated class. The quoted field text is used only in that error message.
    target.menuLeft = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'menuLeft'", LinearLayout.class);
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
    target.tvTipAmount = Utils.findRequiredViewAsType(source, R.id.tvTipAmount, "field 'tvTipAmount'", TextView.class);
    target.tvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tvCommissionAmount, "field 'tvCommissionAmount'", TextView.class);
    target.tvServiceChargeAmount = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeAmount, "field 'tvServiceChargeAmount'", TextView.class);
    target.tvSupplyChargeAmount = Utils.findRequiredViewAsType(source, R.id.tvSupplyChargeAmount, "field 'tvSupplyChargeAmount'", TextView.class);
    target.tvTicketDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscountLabel, "field 'tvTicketDiscountLabel'", TextView.class);
    target.tvTicketDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscountAmount, "field 'tvTicketDiscountAmount'", TextView.class);
    target.tvCommissionLoyaltyLabel = Utils.findRequiredViewAsType(source, R.id.tvCommissionLoyaltyLabel, "field 'tvCommissionLoyaltyLabel'", TextView.class);
    target.tvCommissionLoyalty = Utils.findRequiredViewAsType(source, R.id.tvCommissionLoyalty, "field 'tvCommissionLoyalty'", TextView.class);
    target.tvPackageAmountAmount = Utils.findRequiredViewAsType(source, R.id.tvPackageAmountAmount, "field 'tvPackageAmountAmount'", TextView.class);
    target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
    // The divider is kept as a plain View, so only its presence is checked and no cast is made.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // The SwipeLayout found here must have the id that the adapter's getSwipeLayoutResourceId
    // returns, so the item manager and the holder refer to the same layout.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.rowTips = Utils.findRequiredViewAsType(source, R.id.row_tips, "field 'rowTips'", LinearLayout.class);
    target.rowServiceCharge = Utils.findRequiredViewAsType(source, R.id.row_service_charge, "field 'rowServiceCharge'", LinearLayout.class);
    target.rowSupplyCharge = Utils.findRequiredViewAsType(source, R.id.row_supply_charge, "field 'rowSupplyCharge'", LinearLayout.class);
    target.rowTicketDiscount = Utils.findRequiredViewAsType(source, R.id.row_ticket_discount, "field 'rowTicketDiscount'", LinearLayout.class);
    target.rowCommLoyalty = Utils.findRequiredViewAsType(source, R.id.row_comm_loyalty, "field 'rowCommLoyalty'", LinearLayout.class);
    target.rowPackageAmount = Utils.findRequiredViewAsType(source, R.id.row_package_amount, "field 'rowPackageAmount'", LinearLayout.class);
    target.rowCommission = Utils.findRequiredViewAsType(source, R.id.row_commission, "field 'rowCommission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixTicketListItemAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding ends up here, because the first call already cleared the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are nulled, so a repeat call is refused
    // even though the local copy is still used below.
    this.target = null;

    // Nulling each field lets the row views be released while the holder object is still
    // referenced.
    target.menuLeft = null;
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
    target.tvTipAmount = null;
    target.tvCommissionAmount = null;
    target.tvServiceChargeAmount = null;
    target.tvSupplyChargeAmount = null;
    target.tvTicketDiscountLabel = null;
    target.tvTicketDiscountAmount = null;
    target.tvCommissionLoyaltyLabel = null;
    target.tvCommissionLoyalty = null;
    target.tvPackageAmountAmount = null;
    target.containerTicketItem = null;
    target.viewDivider = null;
    target.swipe = null;
    target.rowTips = null;
    target.rowServiceCharge = null;
    target.rowSupplyCharge = null;
    target.rowTicketDiscount = null;
    target.rowCommLoyalty = null;
    target.rowPackageAmount = null;
    target.rowCommission = null;
  }
}
