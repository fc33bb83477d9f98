/*
 * Connects a ticket list item holder to the views of its layout using ButterKnife. The constructor
 * looks up each view by its resource id inside the given source view and stores it in the matching
 * holder field. unbind later sets all those fields back to null so the holder no longer holds the
 * layout. The binding keeps its own target reference, and this is the only state it needs: it is
 * set when binding and cleared on unbind. The calls must come in order: construct once, then call
 * unbind at most once.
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

public class TicketListItemAdapterSave$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  public TicketListItemAdapterSave.MyViewHolder target;

  /**
   * Must run on the UI thread. Each lookup searches source by id and casts the view to the given
   * class. A missing or wrongly typed view throws IllegalStateException, so the layout must
   * contain every id below with a compatible view type.
   */
  @UiThread
  public TicketListItemAdapterSave$MyViewHolder_ViewBinding(TicketListItemAdapterSave.MyViewHolder target, View source) {
    this.target = target;

    // The quoted description text only names the field in that failure message. Ids with
    // underscores map to camelCase fields, for example container_ticket_item to
    // containerTicketItem.
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.tvTechName = Utils.findRequiredViewAsType(source, R.id.tvTechName, "field 'tvTechName'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvQty = Utils.findRequiredViewAsType(source, R.id.tvQty, "field 'tvQty'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.containerTicketItem = Utils.findRequiredViewAsType(source, R.id.container_ticket_item, "field 'containerTicketItem'", LinearLayout.class);
    target.tvDiscountName = Utils.findRequiredViewAsType(source, R.id.tvDiscountName, "field 'tvDiscountName'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'", TextView.class);
    target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.tvExtraName, "field 'tvExtraName'", TextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tvExtraPrice, "field 'tvExtraPrice'", TextView.class);
    target.rowExtra = Utils.findRequiredViewAsType(source, R.id.row_extra, "field 'rowExtra'", LinearLayout.class);
    target.rowDiscount = Utils.findRequiredViewAsType(source, R.id.row_discount, "field 'rowDiscount'", LinearLayout.class);
    // swipe must be the swipe library's SwipeLayout; any other view type at R.id.swipe fails the
    // cast check.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    // These action views are found under source like every other view, so they must sit inside the
    // same item layout that was passed in.
    target.tvSendNotification = Utils.findRequiredViewAsType(source, R.id.tvSendNotification, "field 'tvSendNotification'", TextView.class);
    target.tvSetStartTime = Utils.findRequiredViewAsType(source, R.id.tvSetStartTime, "field 'tvSetStartTime'", TextView.class);
    target.tvSetEndTime = Utils.findRequiredViewAsType(source, R.id.tvSetEndTime, "field 'tvSetEndTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tvServiceStatus, "field 'tvServiceStatus'", TextView.class);
    // menuRight and menuLeft are looked up as plain LinearLayout containers, not as SwipeLayout
    // parts.
    target.menuRight = Utils.findRequiredViewAsType(source, R.id.menu_right, "field 'menuRight'", LinearLayout.class);
    target.menuLeft = Utils.findRequiredViewAsType(source, R.id.menu_left, "field 'menuLeft'", LinearLayout.class);
    target.tvTipAmount = Utils.findRequiredViewAsType(source, R.id.tvTipAmount, "field 'tvTipAmount'", TextView.class);
    target.rowTips = Utils.findRequiredViewAsType(source, R.id.row_tips, "field 'rowTips'", LinearLayout.class);
    target.tvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tvCommissionAmount, "field 'tvCommissionAmount'", TextView.class);
    target.rowCommission = Utils.findRequiredViewAsType(source, R.id.row_commission, "field 'rowCommission'", LinearLayout.class);
    target.tvServiceChargeAmount = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeAmount, "field 'tvServiceChargeAmount'", TextView.class);
    target.rowServiceCharge = Utils.findRequiredViewAsType(source, R.id.row_service_charge, "field 'rowServiceCharge'", LinearLayout.class);
    target.tvSupplyChargeAmount = Utils.findRequiredViewAsType(source, R.id.tvSupplyChargeAmount, "field 'tvSupplyChargeAmount'", TextView.class);
    target.rowSupplyCharge = Utils.findRequiredViewAsType(source, R.id.row_supply_charge, "field 'rowSupplyCharge'", LinearLayout.class);
    target.tvTicketDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscountAmount, "field 'tvTicketDiscountAmount'", TextView.class);
    target.rowTicketDiscount = Utils.findRequiredViewAsType(source, R.id.row_ticket_discount, "field 'rowTicketDiscount'", LinearLayout.class);
    target.tvTicketDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tvTicketDiscountLabel, "field 'tvTicketDiscountLabel'", TextView.class);
    target.tvCommissionLoyaltyLabel = Utils.findRequiredViewAsType(source, R.id.tvCommissionLoyaltyLabel, "field 'tvCommissionLoyaltyLabel'", TextView.class);
    target.tvCommissionLoyalty = Utils.findRequiredViewAsType(source, R.id.tvCommissionLoyalty, "field 'tvCommissionLoyalty'", TextView.class);
    target.rowCommLoyalty = Utils.findRequiredViewAsType(source, R.id.row_comm_loyalty, "field 'rowCommLoyalty'", LinearLayout.class);
    target.tvPackageAmountAmount = Utils.findRequiredViewAsType(source, R.id.tvPackageAmountAmount, "field 'tvPackageAmountAmount'", TextView.class);
    target.rowPackageAmount = Utils.findRequiredViewAsType(source, R.id.row_package_amount, "field 'rowPackageAmount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketListItemAdapterSave.MyViewHolder target = this.target;
    // Copying target into a local first lets the method clear this.target before it nulls the
    // fields. A second call then finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each view field to null drops the holder's references into the layout. Reading any
    // of these views after unbind gives null until a new binding is made.
    target.tvInitial = null;
    target.tvTechName = null;
    target.tvItemName = null;
    target.tvQty = null;
    target.tvServiceTime = null;
    target.tvPrice = null;
    target.containerTicketItem = null;
    target.tvDiscountName = null;
    target.tvDiscountPrice = null;
    target.tvExtraName = null;
    target.tvExtraPrice = null;
    target.rowExtra = null;
    target.rowDiscount = null;
    target.swipe = null;
    target.tvSendNotification = null;
    target.tvSetStartTime = null;
    target.tvSetEndTime = null;
    target.tvStart = null;
    target.tvWait = null;
    target.tvDone = null;
    target.tvServiceStatus = null;
    target.menuRight = null;
    target.menuLeft = null;
    target.tvTipAmount = null;
    target.rowTips = null;
    target.tvCommissionAmount = null;
    target.rowCommission = null;
    target.tvServiceChargeAmount = null;
    target.rowServiceCharge = null;
    target.tvSupplyChargeAmount = null;
    target.rowSupplyCharge = null;
    target.tvTicketDiscountAmount = null;
    target.rowTicketDiscount = null;
    target.tvTicketDiscountLabel = null;
    target.tvCommissionLoyaltyLabel = null;
    target.tvCommissionLoyalty = null;
    target.rowCommLoyalty = null;
    target.tvPackageAmountAmount = null;
    // Fields are cleared in the same order they were bound. Any field added to the constructor
    // needs a matching line in this method.
    target.rowPackageAmount = null;
  }
}
