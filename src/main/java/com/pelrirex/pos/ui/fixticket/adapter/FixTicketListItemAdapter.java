/*
 * Shows the line items of a ticket as swipeable rows and lets the user select items by tapping
 * them. onBindViewHolder passes each item to the holder's setData, which fills in the text,
 * amounts, indents and row visibility from the item, the employee list and the queue-group list,
 * then colours the tech badge and the text. A tap on a row goes through onRowClick to clickItem,
 * which flips the item's own selected flag, gathers every selected item, reports none, one or
 * several to the listener, and redraws all rows. Selection is stored on the item models
 * themselves. isActive decides whether taps do anything, and isDetailView shows or hides the extra
 * amount rows.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.CommissionByType;
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the swipe library's adapter so that mItemManger, inherited from it, tracks which rows
 * are open. This class reaches it from the holder to close rows and to register each bound row.
 */
public class FixTicketListItemAdapter extends RecyclerSwipeAdapter<FixTicketListItemAdapter.MyViewHolder> {

  private final Context context;
  /**
   * The caller's list is kept by reference. Its size drives getItemCount, and each item's selected
   * flag is the selection state, so changes made outside this class show up on the next bind.
   */
  private final List<TicketItemBaseModel> ticketItemBaseModels;
  /**
   * Searched on every bind to find the employee whose id matches the item's user id. The first
   * match gives the badge colours and initials.
   */
  private final List<EmployeeBaseModel> employeeBaseModels;
  /**
   * Searched on every bind for the group whose id matches the item's attendance queue-group id.
   * The first match's name appears after the tech name.
   */
  private final List<QueueGroupModel> lookupQueueGroup;
  private final onItemSelectListener onItemSelectListener;
  /**
   * Read at bind time only, so changing it affects rows once they are bound again.
   */
  private boolean isDetailView;
  /**
   * When false, clickItem does nothing: no toggle, no listener call and no redraw.
   */
  private boolean isActive;

  /**
   * Stores the lists without copying them and starts the adapter as active, so taps select items
   * until setIsActive(false) is called.
   */
  public FixTicketListItemAdapter(Context context, onItemSelectListener onItemSelectListener,
    List<TicketItemBaseModel> ticketItemBaseModels,
    List<EmployeeBaseModel> employeeBaseModels, List<QueueGroupModel> lookupQueueGroup,
    boolean isDetailView) {
    this.context = context;
    this.ticketItemBaseModels = ticketItemBaseModels;
    this.onItemSelectListener = onItemSelectListener;
    this.employeeBaseModels = employeeBaseModels;
    this.lookupQueueGroup = lookupQueueGroup;
    this.isDetailView = isDetailView;
    this.isActive = true;
  }

  public boolean getIsActive() {
    return this.isActive;
  }

  /**
   * Inflates the row without attaching it to the parent, as RecyclerView requires. The holder
   * constructor then binds all views of the row.
   */
  @NonNull @Override public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View row = HelperUtils.inflateView(parent, R
      .layout.item_fix_ticket_item_menu_item, parent, false);
    return new MyViewHolder(row);
  }

  /**
   * Returns the same SwipeLayout id for every position. The item manager uses this id to find the
   * swipe layout inside each row view.
   */
  @Override public int getSwipeLayoutResourceId(int position) {
    return R.id.swipe;
  }

  @Override public int getItemCount() {
    return ticketItemBaseModels.size();
  }

  /**
   * Only stores the flag and does not redraw. Rows stay as they are, and later taps are ignored
   * while the flag is false.
   */
  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }

  /**
   * No notify call is made here, so the extra amount rows change only when rows are bound again,
   * for example after notifyDataSetChanged.
   */
  public void setIsDetailView(boolean isDetailView) {
    this.isDetailView = isDetailView;
  }

  @Override
  public void onBindViewHolder(@NonNull FixTicketListItemAdapter.MyViewHolder holder,
    int position) {
    // Goes through the static bindData with the same holder given as both the receiver and the
    // target, so setData fills this holder.
    MyViewHolder.bindData(holder, ticketItemBaseModels.get(position), position, holder);
  }

  /**
   * After each accepted tap, exactly one of these methods is called, chosen by how many items are
   * selected: zero, one, or more than one.
   */
  public interface onItemSelectListener {

    void onNoItemSelect();

    void onOneItemSelect(List<TicketItemBaseModel> ticketItemBaseModels);

    void onMultipleItemSelect(List<TicketItemBaseModel> ticketItemBaseModels);
  }

  /**
   * An inner, non-static class, so its methods read the adapter's lists, flags, context, listener
   * and mItemManger directly.
   */
  @SuppressLint("NonConstantResourceId") public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.menu_left) LinearLayout menuLeft;
    @BindView(R.id.menu_right) LinearLayout menuRight;
    @BindView(R.id.tvInitial) TextView tvInitial;
    @BindView(R.id.tvItemName) TextView tvItemName;
    @BindView(R.id.tvQty) TextView tvQty;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.row_item_name) LinearLayout rowItemName;
    @BindView(R.id.tvTechName) TextView tvTechName;
    @BindView(R.id.tvServiceStatus) TextView tvServiceStatus;
    @BindView(R.id.tvServiceTime) TextView tvServiceTime;
    @BindView(R.id.row_employee) LinearLayout rowEmployee;
    @BindView(R.id.tvDiscountName) TextView tvDiscountName;
    @BindView(R.id.tvDiscountPrice) TextView tvDiscountPrice;
    @BindView(R.id.row_discount) LinearLayout rowDiscount;
    @BindView(R.id.tvExtraName) TextView tvExtraName;
    @BindView(R.id.tvExtraPrice) TextView tvExtraPrice;
    @BindView(R.id.row_extra) LinearLayout rowExtra;
    @BindView(R.id.tvTipAmount) TextView tvTipAmount;
    @BindView(R.id.tvCommissionAmount) TextView tvCommissionAmount;
    @BindView(R.id.tvServiceChargeAmount) TextView tvServiceChargeAmount;
    @BindView(R.id.tvSupplyChargeAmount) TextView tvSupplyChargeAmount;
    @BindView(R.id.tvTicketDiscountLabel) TextView tvTicketDiscountLabel;
    @BindView(R.id.tvTicketDiscountAmount) TextView tvTicketDiscountAmount;
    @BindView(R.id.tvCommissionLoyaltyLabel) TextView tvCommissionLoyaltyLabel;
    @BindView(R.id.tvCommissionLoyalty) TextView tvCommissionLoyalty;
    @BindView(R.id.tvPackageAmountAmount) TextView tvPackageAmountAmount;
    @BindView(R.id.container_ticket_item) LinearLayout containerTicketItem;
    @BindView(R.id.view_divider) View viewDivider;
    @BindView(R.id.swipe) SwipeLayout swipe;
    @BindView(R.id.row_tips) LinearLayout rowTips;
    @BindView(R.id.row_service_charge) LinearLayout rowServiceCharge;
    @BindView(R.id.row_supply_charge) LinearLayout rowSupplyCharge;
    @BindView(R.id.row_ticket_discount) LinearLayout rowTicketDiscount;
    @BindView(R.id.row_comm_loyalty) LinearLayout rowCommLoyalty;
    @BindView(R.id.row_package_amount) LinearLayout rowPackageAmount;
    @BindView(R.id.row_commission) LinearLayout rowCommission;

    public MyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Flips the tapped item's flag, then counts all selected items across the whole list. For
     * example, if one item was already selected and a second one is tapped, the count is 2 and
     * onMultipleItemSelect receives both. Tapping one of them again brings the count back to 1 and
     * calls onOneItemSelect.
     */
    private void clickItem(TicketItemBaseModel ticketItemBaseModel) {
      try {
        if (isActive) {
          ticketItemBaseModel.setIsSelected(!ticketItemBaseModel.getIsSelected());
          List<TicketItemBaseModel> selectedTicketItemBaseModel =
              getSelectedItem(ticketItemBaseModels);
          if (selectedTicketItemBaseModel.size() == 0) {
            onItemSelectListener.onNoItemSelect();
          } else if (selectedTicketItemBaseModel.size() == 1) {
            onItemSelectListener.onOneItemSelect(selectedTicketItemBaseModel);
          } else {
            onItemSelectListener.onMultipleItemSelect(selectedTicketItemBaseModel);
          }
          // Redraws every row, not just the tapped one, because the highlight is applied in
          // setData from each item's flag.
          notifyDataSetChanged();
        }
      } catch (Exception ex) {
        UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),
          ex.getMessage(), context);
      }
    }

    /**
     * Builds a new list on each call, keeping the adapter's order. If the stream fails, an error
     * dialog is shown and the items gathered so far are returned, which may be an empty list.
     */
    private List<TicketItemBaseModel> getSelectedItem(
      List<TicketItemBaseModel> ticketItemBaseModels) {
      List<TicketItemBaseModel> selectedTicketItemBaseModel = new ArrayList<>();
      try {
        RetroStream.getStream(ticketItemBaseModels)
            .filter(ticketItemBaseModel -> ticketItemBaseModel.getIsSelected())
            .forEach(item -> {
              selectedTicketItemBaseModel.add(item);
            });
      } catch (Exception ex) {
        UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),
          ex.getMessage(), context);
      }
      return selectedTicketItemBaseModel;
    }

    /**
     * Uses equals on the employee's id, so that id must not be null. The item must also have user
     * info, or this throws before the comparison.
     */
    private static boolean isSameEmployee(final TicketItemBaseModel ticketItem,
      final EmployeeBaseModel employee) {
      return employee.getId().equals(ticketItem.getUserInfo().getId());
    }

    /**
     * After the selection changes, moves the swipe layout back to its rest position, closes every
     * open row and removes this row from the item manager's set of shown layouts, so no swipe menu
     * stays open.
     */
    private void onRowClick(TicketItemBaseModel ticketItemBaseModel, MyViewHolder myViewHolder,
      View view) {
      clickItem(ticketItemBaseModel);
      myViewHolder.swipe.animate().translationX(0).translationXBy(0);
      mItemManger.closeAllItems();
      mItemManger.removeShownLayouts(myViewHolder.swipe);
    }

    /**
     * Uses equals on the queue group's id, so that id must not be null, and the item must have
     * attendance info.
     */
    private static boolean isSameQueueGroup(final TicketItemBaseModel ticketItem,
      final QueueGroupModel queueGroup) {
      return queueGroup.getId().equals(ticketItem.getAttendanceInfo().getQueueGroupId());
    }

    /**
     * Sent items use the sent colour and other items use the new-item colour, on the name,
     * quantity, price, tech and time texts. The badge and status views are not changed here.
     * Failures are only printed to the stack trace, so the rest of setData still finishes.
     */
    private void setRowColor(MyViewHolder myViewHolder, TicketItemBaseModel ticketItemBaseModel) {
      try {
        if (ticketItemBaseModel.getIsSent()) {
          myViewHolder.tvItemName.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
          myViewHolder.tvQty.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
          myViewHolder.tvPrice.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
          myViewHolder.tvTechName.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
          myViewHolder.tvServiceTime.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
        } else {
          myViewHolder.tvItemName.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
          myViewHolder.tvQty.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
          myViewHolder.tvPrice.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
          myViewHolder.tvTechName.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
          myViewHolder.tvServiceTime.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Calls onRowClick on the first holder and passes the second holder as the one whose swipe
     * layout is reset.
     */
    public static void handleRowClick(MyViewHolder myViewHolder,
      TicketItemBaseModel ticketItemBaseModel, MyViewHolder myViewHolder1, View view) {
      myViewHolder.onRowClick(ticketItemBaseModel, myViewHolder1, view);
    }

    public static boolean matchesEmployee(TicketItemBaseModel ticketItemBaseModel,
      EmployeeBaseModel employeeBaseModel) {
      return isSameEmployee(ticketItemBaseModel, employeeBaseModel);
    }

    public static boolean matchesQueueGroup(TicketItemBaseModel ticketItemBaseModel, QueueGroupModel queueGroupModel) {
      return isSameQueueGroup(ticketItemBaseModel, queueGroupModel);
    }

    /**
     * Static entry point used by onBindViewHolder. The first holder runs setData, and the second
     * holder is the one that is filled.
     */
    public static void bindData(MyViewHolder myViewHolder, TicketItemBaseModel ticketItemBaseModel, int position, MyViewHolder myViewHolder1) {
      myViewHolder.setData(ticketItemBaseModel, position, myViewHolder1);
    }

    /**
     * If no employee matches, the badge's colour and text are left as they were. Otherwise the
     * first match is used. A back colour of 0 means the accent background with white text. A
     * non-zero back colour is used for the background, and the fore colour is used for the text,
     * or black when the fore colour is 0.
     */
    private void setBadgeColor(MyViewHolder myViewHolder,
      TicketItemBaseModel ticketItemBaseModel) {
      try {
        List<EmployeeBaseModel> staffBaseModels = RetroStream.getStream(employeeBaseModels)
            .filter(employee -> isSameEmployee(ticketItemBaseModel, employee))
            .collect(Collectors.toList());
        if (staffBaseModels.size() > 0) {
          // mutate gives this row its own copy of the drawable's state, so setting the colour does
          // not change badges in other rows that share the same background.
          GradientDrawable badge = (GradientDrawable) myViewHolder.tvInitial.getBackground().mutate();
          if (staffBaseModels.get(0).getEmployeeSalon().getBackColor() != 0) {
            badge.setColor(Utilities.getColor(staffBaseModels.get(0).getEmployeeSalon().getBackColor()));
            if (staffBaseModels.get(0).getEmployeeSalon().getForeColor() != 0) {
              myViewHolder.tvInitial.setTextColor(Utilities.getColor(staffBaseModels.get(0).getEmployeeSalon().getForeColor()));
            } else {
              myViewHolder.tvInitial.setTextColor(Color.BLACK);
            }
          } else {
            badge.setColor(context.getResources().getColor(R.color.colorAccent));
            myViewHolder.tvInitial.setTextColor(Color.WHITE);
          }
          // Takes the first character of each name that is not empty and upper-cases the result.
          // For example, first name "anna" and last name "lee" give "AL", and a missing last name
          // gives just "A".
          String firstCharFirstName = "";
          String firstCharLastName = "";
          if (!TextUtils.isEmpty(staffBaseModels.get(0).getFirstName())) {
            firstCharFirstName = staffBaseModels.get(0).getFirstName().substring(0, 1);
          }
          if (!TextUtils.isEmpty(staffBaseModels.get(0).getLastName())) {
            firstCharLastName = staffBaseModels.get(0).getLastName().substring(0, 1);
          }
          String strInitial = firstCharFirstName + firstCharLastName;
          myViewHolder.tvInitial.setText(strInitial.toUpperCase());
        }

        // Only service items and service package items get a status colour. A status that is not
        // WAIT, IN_SERVICE or DONE matches no case and leaves the dot's colour unchanged.
        if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE) ||
                ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
          switch (ticketItemBaseModel.getServiceStatus()) {
            case WAIT:
              GradientDrawable statusIcon = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
              statusIcon.setColor(Utilities.getColor(R.color.colorWait, context));
              break;
            case IN_SERVICE:
              GradientDrawable statusIcon1 = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
              statusIcon1.setColor(Utilities.getColor(R.color.colorStart, context));
              break;
            case DONE:
              GradientDrawable statusIcon2 = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
              statusIcon2.setColor(Utilities.getColor(R.color.colorDone, context));
              break;
          }
        } else {
          // Other item types get a transparent dot, so a recycled row does not keep the colour
          // from a service item.
          GradientDrawable statusIcon = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
          statusIcon.setColor(Utilities.getColor(android.R.color.transparent, context));
        }
      } catch (Exception ex) {
        UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),
          ex.getMessage(), context);
      }
    }

    /**
     * Fills every part of the row from the item. The views are recycled, so each branch sets its
     * views in both cases, for example shown and hidden, or struck through and not struck through,
     * so values from the previously bound item do not remain.
     */
    private void setData(TicketItemBaseModel ticketItemBaseModel, int position,
      MyViewHolder myViewHolder) {
      try {
        // Swiping is turned off on every bind, and the layout is closed without animation and
        // without a callback, so a recycled row never shows as half open.
        myViewHolder.swipe.setSwipeEnabled(false);
        myViewHolder.swipe.close(false, false);
        myViewHolder.swipe.setClickToClose(true);
        myViewHolder.swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
        myViewHolder.swipe.addDrag(SwipeLayout.DragEdge.Right, myViewHolder.menuRight);
        myViewHolder.swipe.addDrag(SwipeLayout.DragEdge.Left, myViewHolder.menuLeft);
        // The listener holds on to this item and this holder, so a tap toggles the item that the
        // row shows at the moment.
        myViewHolder.swipe.getSurfaceView().setOnClickListener(view -> onRowClick(ticketItemBaseModel, myViewHolder, view));
        // The selection highlight is recomputed from the item's flag on every bind. That is why
        // clickItem only needs to redraw.
        if (ticketItemBaseModel.getIsSelected()) {
          myViewHolder.containerTicketItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
          myViewHolder.containerTicketItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }
        // The seven extra amount rows are shown or hidden together, depending on the adapter's
        // isDetailView flag.
        if (isDetailView) {
          myViewHolder.rowTips.setVisibility(View.VISIBLE);
          myViewHolder.rowServiceCharge.setVisibility(View.VISIBLE);
          myViewHolder.rowSupplyCharge.setVisibility(View.VISIBLE);
          myViewHolder.rowTicketDiscount.setVisibility(View.VISIBLE);
          myViewHolder.rowCommLoyalty.setVisibility(View.VISIBLE);
          myViewHolder.rowPackageAmount.setVisibility(View.VISIBLE);
          myViewHolder.rowCommission.setVisibility(View.VISIBLE);
        } else {
          myViewHolder.rowTips.setVisibility(View.GONE);
          myViewHolder.rowServiceCharge.setVisibility(View.GONE);
          myViewHolder.rowSupplyCharge.setVisibility(View.GONE);
          myViewHolder.rowTicketDiscount.setVisibility(View.GONE);
          myViewHolder.rowCommLoyalty.setVisibility(View.GONE);
          myViewHolder.rowPackageAmount.setVisibility(View.GONE);
          myViewHolder.rowCommission.setVisibility(View.GONE);
        }
        // Only the first matching group is used. For example, a group named Nails gives "(Nails)".
        // With no match the name stays empty, so the tech line ends in "- ".
        List<QueueGroupModel> queueGroupModels = RetroStream.getStream(lookupQueueGroup)
                .filter(queue -> matchesQueueGroup(ticketItemBaseModel, queue))
                .collect(Collectors.toList());
        String staffGroupName = "";
        if (queueGroupModels.size() > 0) {
          staffGroupName = String.format("(%s)", queueGroupModels.get(0).getGroupName());
        }
        myViewHolder.tvTipAmount.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getNonCashTip()));
        myViewHolder.tvCommissionAmount.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getCommissionAmount()));
        myViewHolder.tvServiceChargeAmount.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getServiceChargeTotal()));
        myViewHolder.tvSupplyChargeAmount.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getSupplyCharge()));
        // When the ticket discount total is 0, the label is only the c139 string. Otherwise an
        // indented line is added for each commission rollup that is not zero, giving the type and
        // the tech amount, formatted by print2Decimal.
        if (ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalAmount() == 0) {
          myViewHolder.tvTicketDiscountLabel.setText(context.getString(R.string.c139));
        } else {
          StringBuilder strTicketDiscountLabel = new StringBuilder();
          strTicketDiscountLabel.append(context.getString(R.string.c139));
          if (ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice() != 0) {
            strTicketDiscountLabel.append("\n");
            strTicketDiscountLabel.append(String.format("%s(%s, Tech = %s)", "    ",
              CommissionByType.DISCOUNTED_PRICE, Utilities.print2Decimal(ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypeDiscountPrice())));
          }
          if (ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypePercent() != 0) {
            strTicketDiscountLabel.append("\n");
            strTicketDiscountLabel.append(String.format("%s(%s, Tech = %s)", "    ",
              CommissionByType.PERCENT, Utilities.print2Decimal(ticketItemBaseModel.getItemNumbers2().getRollUpTicketCommissionTypePercent())));
          }
          myViewHolder.tvTicketDiscountLabel.setText(strTicketDiscountLabel.toString());
        }
        // The commission-by-type for loyalty is added in parentheses only when the employee
        // loyalty amount is not zero.
        if (ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount() == 0) {
          myViewHolder.tvCommissionLoyaltyLabel.setText(context.getString(R.string.c186));
        } else {
          myViewHolder.tvCommissionLoyaltyLabel.setText(
              String.format("%s (%s)", context.getString(R.string.c186), ticketItemBaseModel.getCommissionByTypeLoyalty()));
        }
        myViewHolder.tvCommissionLoyalty.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers2().getLoyaltyPaymentEmployeeAmount()));
        myViewHolder.tvTicketDiscountAmount.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTicketDiscountTotalAmount()));
        myViewHolder.tvPackageAmountAmount.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getPackagePrice()));
        // The quantity line shows the converted item type, then "x", then the quantity as a whole
        // number. The pre-paid package case below replaces it.
        myViewHolder.tvQty.setText(String.format("%s x %s ", EnumConverter.convertMenuItemType(ticketItemBaseModel.getMenuItemType()),
                Utilities.getWholeNumber(ticketItemBaseModel.getItemNumbers().getQty())));
        // Each type sets the indent, the tech text, the name and the price, and either sets or
        // clears the strike-through flag. The flag stays on a TextView between binds, so every
        // case must set it one way or the other.
        switch (ticketItemBaseModel.getMenuItemType()) {
          case SERVICE_PACKAGE_ITEM:
            myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
            myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
            myViewHolder.tvTechName.setText(String.format("== %s - %s", ticketItemBaseModel.getUserInfo().getNickName(), staffGroupName));
            myViewHolder.tvItemName.setText(String.format("%s", ticketItemBaseModel.getItemName()));
            // The price shown is the quantity times the package price, struck through. For
            // example, a quantity of 2 and a package price of 15 show 30 crossed out.
            myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getQty() * ticketItemBaseModel.getItemNumbers().getPackagePrice()));
            myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            break;
          case PRE_PAID_PACKAGE_ITEM:
            myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
            myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
            myViewHolder.tvTechName.setText(String.format("%s - %s", ticketItemBaseModel.getUserInfo().getNickName(), staffGroupName));
            myViewHolder.tvItemName.setText(String.format("%s", ticketItemBaseModel.getItemName()));
            myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTotalAmount()));
            // For session packages the count is the quantity times the usage count. For example, 2
            // x 5 shows 10 sessions. Other usage types show the upper-cased name of the usage type
            // followed by "pass".
            if (ticketItemBaseModel.getPackageUsageType().equals(PackageUsageType.NUM_OF_SESSION)) {
              myViewHolder.tvQty.setText(String.format("%s x %s sessions", EnumConverter.convertMenuItemType(ticketItemBaseModel.getMenuItemType()),
                      Utilities.getWholeNumber(ticketItemBaseModel.getItemNumbers().getQty() * ticketItemBaseModel.getPackageUsageCount())));
            } else {
              myViewHolder.tvQty.setText(String.format("%s x %s pass", EnumConverter.convertMenuItemType(ticketItemBaseModel.getMenuItemType()),
                      String.valueOf(ticketItemBaseModel.getPackageUsageType()).toUpperCase()));
            }
            myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            break;
          case MEMBERSHIP:
          case GIFT_CARD:
            myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
            myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
            myViewHolder.tvTechName.setText(String.format("%s - %s", ticketItemBaseModel.getUserInfo().getNickName(), staffGroupName));
            // Memberships and gift cards show the card number in parentheses after the name, and
            // their price is not struck through.
            myViewHolder.tvItemName.setText(String.format("%s (%s)", ticketItemBaseModel.getItemName(), ticketItemBaseModel.getGiftCardNumber()));
            myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTotalAmount()));
            myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
            break;
          default:
            myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
            myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
            myViewHolder.tvTechName.setText(String.format("%s - %s", ticketItemBaseModel.getUserInfo().getNickName(), staffGroupName));
            myViewHolder.tvItemName.setText(ticketItemBaseModel.getItemName());
            myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTotalAmount()));
            myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
            break;
        }

        // Each discount gets one line in the name column and one line in the price column, joined
        // by newlines so that the two columns line up.
        if (ticketItemBaseModel.getItemDiscounts().size() > 0) {
          myViewHolder.rowDiscount.setVisibility(View.VISIBLE);
          StringBuilder strDiscountLabel = new StringBuilder();
          StringBuilder strDiscountPrice = new StringBuilder();
          for (DiscountInfoBaseModel discountInfoBaseModel : ticketItemBaseModel.getItemDiscounts()) {
            // A discount whose type is NONE takes its commission type and percent from the item,
            // and this is written back onto the discount model itself. On later binds the type is
            // no longer NONE, so this branch is skipped.
            if (discountInfoBaseModel.getCommissionByType().equals(CommissionByType.NONE)) {
              discountInfoBaseModel.setCommissionByType(ticketItemBaseModel.getCommissionByType());
              discountInfoBaseModel.setCommissionByTypeEmployeePct(ticketItemBaseModel.getCommissionByTypeEmployeePct());
              discountInfoBaseModel.setCommissionTypeAmountDiscountPrice(0d);
              discountInfoBaseModel.setCommissionTypeAmountPercent(0d);
              switch (discountInfoBaseModel.getCommissionByType()) {
                case DISCOUNTED_PRICE:
                  discountInfoBaseModel.setCommissionTypeAmountDiscountPrice(discountInfoBaseModel.getTotalAmount());
                  break;
                case PERCENT:
                  // For a percent type the tech amount is the percent divided by 100, times the
                  // discount total. For example, 40 and 10 give 4.
                  discountInfoBaseModel.setCommissionTypeAmountPercent(discountInfoBaseModel.getCommissionByTypeEmployeePct() / 100.0 * discountInfoBaseModel.getTotalAmount());
                  break;
              }
            }

            // At most one of the two amounts is set by the switch above, so the sum is whichever
            // one applies. Other commission types leave both at 0.
            double discountAmount = discountInfoBaseModel.getCommissionTypeAmountDiscountPrice() + discountInfoBaseModel.getCommissionTypeAmountPercent();
            // Only the first entry goes in without a leading newline, which keeps the text from
            // starting with a blank line.
            if (TextUtils.isEmpty(strDiscountLabel)) {
              strDiscountLabel.append(String.format("%s (%s, Tech = %s)", discountInfoBaseModel.getName(), discountInfoBaseModel.getCommissionByType(), Utilities.print2Decimal(discountAmount)));
              strDiscountPrice.append(Utilities.printCurrency(discountInfoBaseModel.getTotalAmount()));
            } else {
              strDiscountLabel.append("\n");
              strDiscountLabel.append(String.format("%s (%s, Tech = %s)", discountInfoBaseModel.getName(), discountInfoBaseModel.getCommissionByType(), Utilities.print2Decimal(discountAmount)));

              strDiscountPrice.append("\n");
              strDiscountPrice.append(Utilities.printCurrency(discountInfoBaseModel.getTotalAmount()));
            }
          }
          myViewHolder.tvDiscountName.setText(strDiscountLabel.toString());
          myViewHolder.tvDiscountPrice.setText(strDiscountPrice.toString());
        } else {
          myViewHolder.rowDiscount.setVisibility(View.GONE);
        }

        // Request names are listed one per line, and the price column is blanked. The row is
        // hidden when the item has no requests.
        if (ticketItemBaseModel.getRequests().size() > 0) {
          myViewHolder.rowExtra.setVisibility(View.VISIBLE);
          StringBuilder strExtraName = new StringBuilder();
          for (RequestInfoBaseModel requestInfoBaseModel : ticketItemBaseModel.getRequests()) {
            if (TextUtils.isEmpty(strExtraName)) {
              strExtraName.append(requestInfoBaseModel.getName());
            } else {
              strExtraName.append("\n");
              strExtraName.append(requestInfoBaseModel.getName());
            }
          }
          myViewHolder.tvExtraName.setText(strExtraName.toString());
          myViewHolder.tvExtraPrice.setText("");
        } else {
          myViewHolder.rowExtra.setVisibility(View.GONE);
        }

        // The status text and time are shown only for service items. For other types both are
        // cleared, so a recycled row shows nothing there.
        if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM)) {
          myViewHolder.tvServiceStatus.setText(Utilities.convertServiceStatus(ticketItemBaseModel.getServiceStatus()));
          switch (ticketItemBaseModel.getServiceStatus()) {
            case WAIT:
              myViewHolder.tvServiceTime.setText("");
              break;
            case IN_SERVICE:
              // An item in service shows its start time and its duration, for example a start time
              // followed by "(45 min)". A finished item shows the start time and the end time
              // joined by a dash.
              myViewHolder.tvServiceTime.setText(String.format("%s (%s min)",
                      Utilities.formatCheckDefaultTime(ticketItemBaseModel.getServiceStartTime()),
                      ticketItemBaseModel.getDuration()));
              break;
            case DONE:
              myViewHolder.tvServiceTime.setText(String.format("%s-%s",
                      Utilities.formatCheckDefaultTime(ticketItemBaseModel.getServiceStartTime()),
                      Utilities.formatCheckDefaultTime(ticketItemBaseModel.getServiceEndTime())));
              break;
          }
        } else {
          myViewHolder.tvServiceStatus.setText("");
          myViewHolder.tvServiceTime.setText("");
        }

        //set tech badge color
        setBadgeColor(myViewHolder, ticketItemBaseModel);
        // Runs after the badge colouring, and only sets the text colours according to whether the
        // item has been sent.
        setRowColor(myViewHolder, ticketItemBaseModel);
        // Registers the row with the item manager under this position, so its swipe open or closed
        // state is tracked for that position.
        mItemManger.bind(myViewHolder.itemView, position);
      } catch (Exception ex) {
        UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(),
          ex.getMessage(), context);
      }
    }
  }
}
