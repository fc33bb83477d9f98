/*
 * Shows a ticket's line items as swipeable rows and reports selection changes and row actions to a
 * listener. onBindViewHolder passes each model to its holder's setData. setData fills the texts,
 * wires the click handlers, and then calls setBadgeColor, setRowColor and showSlideOutButtons in
 * that order. Tapping a row's surface toggles the item's selected flag in the shared model list,
 * sends the current selection to the listener and redraws all rows, but only while isActive is
 * true. The swipe-menu buttons pass the row's position to the listener, and a ServiceStatus for
 * the status buttons, then close every open swipe.
 */
package com.pelrirex.pos.ui.ticketscreen.adapter;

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
import com.pelrirex.pos.model.DiscountInfoBaseModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.MenuItemType;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.QueueGroupModel;
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.model.ServiceStatus;
import com.pelrirex.pos.model.TicketItemBaseModel;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerSwipeAdapter supplies mItemManger, which the holders use to track and close rows whose
 * swipe menus are open.
 */
public class TicketListItemAdapter extends RecyclerSwipeAdapter<TicketListItemAdapter.MyViewHolder>
{
    /**
     * Held by reference, not copied. getItemCount and the selection logic read the caller's list,
     * and selection toggles write into its models.
     */
    private final List<TicketItemBaseModel> ticketItemBaseModels;
    private final onItemSelectListener onItemSelectListener;
    private final List<EmployeeBaseModel> employeeBaseModels;
    private final Context context;
    /**
     * The five isShow flags are fixed at construction. For service rows, they decide which
     * slide-out buttons showSlideOutButtons makes visible.
     */
    private final boolean isShowStartTime;
    private final boolean isShowEndTime;
    private final boolean isShowStart;
    private final boolean isShowWait;
    private final boolean isShowDone;
    /**
     * Label put on the wait button each time a row is bound.
     */
    private final String waitButtonText;
    /**
     * Queue groups searched by id to add a queue name to a row's technician line.
     */
    private final List<QueueGroupModel> lookupQueueGroup;
    /**
     * Passed to each row's SwipeLayout. When false, the menus cannot be dragged open.
     */
    private final boolean isEnableSwipe;
    /**
     * The only mutable setting, and it starts true. When false, taps on a row's surface leave the
     * selection unchanged.
     */
    private boolean isActive;

    public TicketListItemAdapter(Context context,
                                 onItemSelectListener iOnItemSelectListener,
                                 boolean isShowStartTime,
                                 boolean isShowEndTime,
                                 boolean isShowStart,
                                 boolean isShowWait,
                                 boolean isShowDone,
                                 List<TicketItemBaseModel> ticketItemBaseModels,
                                 List<EmployeeBaseModel> employeeBaseModels,
                                 List<QueueGroupModel> lookupQueueGroup,
                                 String waitButtonText,
                                 boolean isEnableSwipe)
    {
        this.context = context;
        this.isShowStartTime = isShowStartTime;
        this.isShowEndTime = isShowEndTime;
        this.isShowStart = isShowStart;
        this.isShowWait = isShowWait;
        this.isShowDone = isShowDone;
        this.ticketItemBaseModels = ticketItemBaseModels;
        this.onItemSelectListener = iOnItemSelectListener;
        this.employeeBaseModels = employeeBaseModels;
        this.lookupQueueGroup = lookupQueueGroup;
        this.waitButtonText = waitButtonText;
        this.isEnableSwipe = isEnableSwipe;
        this.isActive = true;
    }

    /**
     * Tells the swipe base class which child of the row layout is the SwipeLayout it manages.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates without attaching, because RecyclerView attaches the row itself.
        View itemView = HelperUtils.inflateView(parent, R.layout.item_ticket_item_menu_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount()
    {
        // Read on each call, so a caller that changes the list must also notify the adapter.
        return this.ticketItemBaseModels.size();
    }

    public boolean getIsActive()
    {
        return isActive;
    }

    /**
     * Changing this does not redraw any row. It only affects how the next tap is handled.
     */
    public void setIsActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        // The click handlers that setData sets up capture this position.
        holder.setData(this.ticketItemBaseModels.get(position), position, holder);
    }

    /**
     * An inner class, not a static one, so each holder reads the adapter's lists, flags, listener
     * and mItemManger directly.
     */
    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.tvSendNotification)
        TextView tvSendNotification;
        @BindView(R.id.tvSetStartTime)
        TextView tvSetStartTime;
        @BindView(R.id.tvSetEndTime)
        TextView tvSetEndTime;
        @BindView(R.id.menu_left)
        LinearLayout menuLeft;
        @BindView(R.id.tvStart)
        TextView tvStart;
        @BindView(R.id.tvWait)
        TextView tvWait;
        @BindView(R.id.tvDone)
        TextView tvDone;
        @BindView(R.id.menu_right)
        LinearLayout menuRight;
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvQty)
        TextView tvQty;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.row_item_name)
        LinearLayout rowItemName;
        @BindView(R.id.tvTechName)
        TextView tvTechName;
        @BindView(R.id.tvServiceStatus)
        TextView tvServiceStatus;
        @BindView(R.id.tvServiceTime)
        TextView tvServiceTime;
        @BindView(R.id.row_employee)
        LinearLayout rowEmployee;
        @BindView(R.id.tvDiscountName)
        TextView tvDiscountName;
        @BindView(R.id.tvDiscountPrice)
        TextView tvDiscountPrice;
        @BindView(R.id.row_discount)
        LinearLayout rowDiscount;
        @BindView(R.id.tvExtraName)
        TextView tvExtraName;
        @BindView(R.id.tvExtraPrice)
        TextView tvExtraPrice;
        @BindView(R.id.row_extra)
        LinearLayout rowExtra;
        @BindView(R.id.container_ticket_item)
        LinearLayout containerTicketItem;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Toggles the tapped item's selection, then reports the whole selection in list order.
         * Example: with A and B already selected, tapping C calls onMultipleItemSelect with [A, B,
         * C], while tapping B calls onOneItemSelect with [A]. Errors are shown in a dialog.
         */
        private void clickItem(TicketItemBaseModel ticketItemBaseModel)
        {
            try
            {
                // When inactive, a tap does nothing at all, not even a redraw.
                if (isActive)
                {
                    ticketItemBaseModel.setIsSelected(!ticketItemBaseModel.getIsSelected());
                    List<TicketItemBaseModel> result = getSelectedItem(ticketItemBaseModels);
                    if (result.size() == 0)
                    {
                        onItemSelectListener.onNoItemSelect();
                    } else if (result.size() == 1)
                    {
                        onItemSelectListener.onOneItemSelect(result);
                    } else
                    {
                        onItemSelectListener.onMultipleItemSelect(result);
                    }
                    // Redraws every row so that setData recomputes each row's selected background.
                    notifyDataSetChanged();
                }
            } catch (Exception ex)
            {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
        }

        /**
         * Returns the selected items in list order. If an error occurs, it shows the error and
         * returns the items gathered before it.
         */
        private List<TicketItemBaseModel> getSelectedItem(List<TicketItemBaseModel> list)
        {
            List<TicketItemBaseModel> itemBaseModels = new ArrayList<>();
            try
            {
                RetroStream.getStream(list).filter(menuItemBaseModel -> menuItemBaseModel.getIsSelected()).forEach(menuItem -> itemBaseModels.add(menuItem));
            } catch (Exception ex)
            {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
            return itemBaseModels;
        }

        private boolean matchesEmployee(TicketItemBaseModel ticketItemBaseModel, EmployeeBaseModel employeeBaseModel)
        {
            // Equality is checked from the employee's side, so an employee with a null id throws,
            // and the caller's catch reports it.
            return employeeBaseModel.getId().equals(ticketItemBaseModel.getUserInfo().getId());
        }

        /**
         * Runs the selection change first, then snaps this row back and closes every open swipe
         * menu.
         */
        public void onItemClick(TicketItemBaseModel ticketItemBaseModel, MyViewHolder myViewHolder, View v)
        {
            clickItem(ticketItemBaseModel);

            // Moves the surface back to its resting X offset of 0.
            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            // Also removes this row's swipe layout from the manager's set of shown layouts.
            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        /**
         * This handler and those below follow one pattern: pass the position captured when setData
         * ran to the listener, then reset and close the swipe as onItemClick does.
         */
        void onSendNotificationClick(int position, MyViewHolder myViewHolder, View v)
        {
            // Send Notification
            onItemSelectListener.sendNotification(position);

            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        void onSetStartTimeClick(int position, MyViewHolder myViewHolder, View v)
        {
            // Set StartTime
            onItemSelectListener.onSetStartTime(position);

            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        void onSetEndTimeClick(int position, MyViewHolder myViewHolder, View v)
        {
            // Set EndTime
            onItemSelectListener.onSetEndTime(position);

            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        /**
         * The start button maps to IN_SERVICE.
         */
        void onInServiceClick(int position, MyViewHolder myViewHolder, View v)
        {
            onItemSelectListener.setServiceStatus(position, ServiceStatus.IN_SERVICE);

            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        /**
         * The wait button maps to WAIT, whatever text waitButtonText puts on it.
         */
        void onWaitClick(int position, MyViewHolder myViewHolder, View v)
        {
            onItemSelectListener.setServiceStatus(position, ServiceStatus.WAIT);

            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        void onDoneClick(int position, MyViewHolder myViewHolder, View v)
        {
            onItemSelectListener.setServiceStatus(position, ServiceStatus.DONE);

            myViewHolder.swipe.animate().translationX(0).translationXBy(0);

            mItemManger.closeAllItems();

            mItemManger.removeShownLayouts(myViewHolder.swipe);
        }

        private boolean matchesQueueGroup(TicketItemBaseModel ticketItemBaseModel, QueueGroupModel queueGroupModel)
        {
            // An item whose attendance info has a null queue group id matches no group, since
            // equals returns false for null. A group with a null id throws instead.
            return queueGroupModel.getId().equals(ticketItemBaseModel.getAttendanceInfo().getQueueGroupId());
        }

        /**
         * Shows position + 1 in the badge, so the first row reads 1. It then colors the badge from
         * the row's employee and tints the service-status pill. Any exception is shown in a dialog
         * and skips the remaining steps.
         */
        private void setBadgeColor(MyViewHolder myViewHolder, TicketItemBaseModel ticketItemBaseModel, int position)
        {
            try
            {
                /// Set Circle Number
                myViewHolder.tvInitial.setText(String.valueOf(position + 1));

                /// Set Color
                List<EmployeeBaseModel> employeeBaseModelList = RetroStream.getStream(employeeBaseModels)
                        .filter(employeeBaseModel -> matchesEmployee(ticketItemBaseModel, employeeBaseModel)).collect(Collectors.toList());

                // Only the first matching employee is used. A nonzero back color sets the fill,
                // with the fore color as text color, or black when the fore color is 0. A back
                // color of 0, like having no matching employee, gives the accent fill with white
                // text.
                if (employeeBaseModelList.size() > 0)
                {
                    // mutate() gives this view its own drawable state, so recoloring one badge
                    // does not recolor other rows that share the same background resource.
                    GradientDrawable bgShape = (GradientDrawable) myViewHolder.tvInitial.getBackground().mutate();
                    if (employeeBaseModelList.get(0).getEmployeeSalon().getBackColor() != 0)
                    {
                        bgShape.setColor(Utilities.getColor(employeeBaseModelList.get(0).getEmployeeSalon().getBackColor()));

                        if (employeeBaseModelList.get(0).getEmployeeSalon().getForeColor() != 0)
                        {
                            myViewHolder.tvInitial.setTextColor(Utilities.getColor(employeeBaseModelList.get(0).getEmployeeSalon().getForeColor()));
                        } else
                        {
                            myViewHolder.tvInitial.setTextColor(Color.BLACK);
                        }
                    } else
                    {
                        bgShape.setColor(context.getResources().getColor(R.color.colorAccent));
                        myViewHolder.tvInitial.setTextColor(Color.WHITE);
                    }
                } else
                {
                    GradientDrawable bgShape = (GradientDrawable) myViewHolder.tvInitial.getBackground().mutate();
                    bgShape.setColor(context.getResources().getColor(R.color.colorAccent));
                    myViewHolder.tvInitial.setTextColor(Color.WHITE);
                }

                /// Set Service Status
                if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                {
                    // Each status tints the pill with its own color. A null status throws and ends
                    // in the catch.
                    switch (ticketItemBaseModel.getServiceStatus())
                    {
                        case WAIT:
                            GradientDrawable waitShape = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
                            waitShape.setColor(Utilities.getColor(R.color.colorWait, context));
                            break;
                        case IN_SERVICE:
                            GradientDrawable startShape = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
                            startShape.setColor(Utilities.getColor(R.color.colorStart, context));
                            break;
                        case DONE:
                            GradientDrawable doneShape = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
                            doneShape.setColor(Utilities.getColor(R.color.colorDone, context));
                            break;
                    }
                } else
                {
                    // Non-service rows get a transparent pill, which clears any color left from
                    // the holder's previous item.
                    GradientDrawable transparentShape = (GradientDrawable) myViewHolder.tvServiceStatus.getBackground().mutate();
                    transparentShape.setColor(Utilities.getColor(android.R.color.transparent, context));
                }
            } catch (Exception ex)
            {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
        }

        /**
         * Fills one reused row from its model. Most views are set on both branches of each choice
         * because holders are reused for other items. The three helper calls run near the end, and
         * then mItemManger.bind registers the row's swipe state for this position.
         */
        private void setData(TicketItemBaseModel ticketItemBaseModel, int position, MyViewHolder myViewHolder)
        {
            try
            {
                /* Set Swipe */
                myViewHolder.swipe.setSwipeEnabled(isEnableSwipe);
                // Closes the swipe without animation or callbacks, so a reused holder does not
                // start out open.
                myViewHolder.swipe.close(false, false);
                myViewHolder.swipe.setClickToClose(true);
                myViewHolder.swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
                // Registers the menu revealed from each edge. In PullOut mode the menu slides in
                // beside the surface.
                myViewHolder.swipe.addDrag(SwipeLayout.DragEdge.Right, myViewHolder.menuRight);
                myViewHolder.swipe.addDrag(SwipeLayout.DragEdge.Left, myViewHolder.menuLeft);
                // Listeners are replaced on each bind so that they refer to this item and
                // position, not to the holder's previous ones.
                myViewHolder.swipe.getSurfaceView().setOnClickListener(v -> onItemClick(ticketItemBaseModel, myViewHolder, v));
                myViewHolder.tvSendNotification.setOnClickListener(v -> onSendNotificationClick(position, myViewHolder, v));
                myViewHolder.tvSetStartTime.setOnClickListener(v -> onSetStartTimeClick(position, myViewHolder, v));
                myViewHolder.tvSetEndTime.setOnClickListener(v -> onSetEndTimeClick(position, myViewHolder, v));
                myViewHolder.tvStart.setOnClickListener(v -> onInServiceClick(position, myViewHolder, v));
                myViewHolder.tvWait.setOnClickListener(v -> onWaitClick(position, myViewHolder, v));
                myViewHolder.tvDone.setOnClickListener(v -> onDoneClick(position, myViewHolder, v));

                /* Set Background */
                if (ticketItemBaseModel.getIsSelected())
                    myViewHolder.containerTicketItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
                else
                    myViewHolder.containerTicketItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

                /* Set Wait text */
                myViewHolder.tvWait.setText(waitButtonText);

                /* Set Queue */
                List<QueueGroupModel> queueGroupModelList = RetroStream.getStream(lookupQueueGroup)
                        .filter(queueGroupModel -> matchesQueueGroup(ticketItemBaseModel, queueGroupModel)).collect(Collectors.toList());

                // Stays empty unless a queue group matches. The first match is wrapped in
                // parentheses and appended after the nickname, so an unmatched row reads "nickname
                // - ".
                String queueName = "";
                if (queueGroupModelList.size() > 0)
                {
                    queueName = String.format("(%s)", queueGroupModelList.get(0).getGroupName());
                }

                /* Set Qty */
                myViewHolder.tvQty.setText(String.format("%s x %s ",
                        EnumConverter.convertMenuItemType(ticketItemBaseModel.getMenuItemType()),
                        Utilities.getWholeNumber(ticketItemBaseModel.getItemNumbers().getQty().doubleValue())));

                /* Set Others*/
                switch (ticketItemBaseModel.getMenuItemType())
                {
                    // Membership and gift card rows use the normal indent and append the gift card
                    // number to the name. The price is the total amount, shown without
                    // strike-through.
                    case MEMBERSHIP:
                    case GIFT_CARD:
                        myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
                        myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
                        myViewHolder.tvTechName.setText(String.format("%s - %s", ticketItemBaseModel.getUserInfo().getNickName(), queueName));
                        myViewHolder.tvItemName.setText(String.format("%s (%s)", ticketItemBaseModel.getItemName(), ticketItemBaseModel.getGiftCardNumber()));
                        myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTotalAmount().doubleValue()));
                        // Clears only the strike-through bit and keeps any other paint flags,
                        // because a reused holder may have had that bit set.
                        myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    // Prepaid package items are indented and their quantity line is rewritten. For
                    // a session package, quantity 2 with a usage count of 5 shows 10 sessions.
                    // Other usage types show the type name in upper case followed by "pass". The
                    // price is struck through.
                    case PRE_PAID_PACKAGE_ITEM:
                        myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                        myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                        myViewHolder.tvTechName.setText(String.format("%s - %s", ticketItemBaseModel.getUserInfo().getNickName(), queueName));
                        myViewHolder.tvItemName.setText(String.format("%s", ticketItemBaseModel.getItemName()));
                        myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTotalAmount().doubleValue()));
                        if (ticketItemBaseModel.getPackageUsageType().equals(PackageUsageType.NUM_OF_SESSION))
                        {
                            myViewHolder.tvQty.setText(
                                    String.format("%s x %s sessions",
                                            EnumConverter.convertMenuItemType(ticketItemBaseModel.getMenuItemType()),
                                            Utilities.getWholeNumber(ticketItemBaseModel.getItemNumbers().getQty().doubleValue()
                                                    * ticketItemBaseModel.getPackageUsageCount().doubleValue())));
                        } else
                        {
                            myViewHolder.tvQty.setText(
                                    String.format("%s x %s pass",
                                            EnumConverter.convertMenuItemType(ticketItemBaseModel.getMenuItemType()),
                                            String.valueOf(ticketItemBaseModel.getPackageUsageType()).toUpperCase()));
                        }
                        // Sets the strike-through bit and keeps the other paint flags.
                        myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    // Service package items are indented, and their technician line is prefixed
                    // with "==". The price is quantity times package price (2 × 15.0 gives 30.0
                    // before currency formatting) and is struck through.
                    case SERVICE_PACKAGE_ITEM:
                        myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                        myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left_indent), 0, 0, 0);
                        myViewHolder.tvTechName.setText(String.format("== %s - %s", ticketItemBaseModel.getUserInfo().getNickName(), queueName));
                        myViewHolder.tvItemName.setText(String.format("%s", ticketItemBaseModel.getItemName()));
                        myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getQty().doubleValue()
                                * ticketItemBaseModel.getItemNumbers().getPackagePrice().doubleValue()));
                        myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    // All other types use the normal indent and show the item name and total
                    // amount as they are, without strike-through.
                    default:
                        myViewHolder.tvItemName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
                        myViewHolder.tvTechName.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.ticket_item_left), 0, 0, 0);
                        myViewHolder.tvTechName.setText(String.format("%s - %s", ticketItemBaseModel.getUserInfo().getNickName(), queueName));
                        myViewHolder.tvItemName.setText(ticketItemBaseModel.getItemName());
                        myViewHolder.tvPrice.setText(Utilities.printCurrency(ticketItemBaseModel.getItemNumbers().getTotalAmount().doubleValue()));
                        myViewHolder.tvPrice.setPaintFlags(myViewHolder.tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                }

                /* Set Discount */
                if (ticketItemBaseModel.getItemDiscounts().size() > 0)
                {
                    // Discounts are shown one per line in two matching columns, so line n of the
                    // price text belongs to line n of the name text. Two discounts give names such
                    // as "A (Comm x)\nB (Comm y)".
                    myViewHolder.rowDiscount.setVisibility(View.VISIBLE);
                    StringBuilder discountName = new StringBuilder();
                    StringBuilder discountPrice = new StringBuilder();
                    for(DiscountInfoBaseModel itemDiscount : ticketItemBaseModel.getItemDiscounts())
                    {
                        // An empty builder means this is the first entry, so no newline is added
                        // before it.
                        if(TextUtils.isEmpty(discountName))
                        {
                            discountName.append(String.format("%s (Comm %s)", itemDiscount.getName(), itemDiscount.getCommissionByType()));
                            discountPrice.append(Utilities.printCurrency(itemDiscount.getTotalAmount().doubleValue()));
                        }
                        else
                        {
                            discountName.append("\n");
                            discountName.append(String.format("%s (Comm %s)", itemDiscount.getName(), itemDiscount.getCommissionByType()));
                            discountPrice.append("\n");
                            discountPrice.append(Utilities.printCurrency(itemDiscount.getTotalAmount().doubleValue()));
                        }
                    }
                    myViewHolder.tvDiscountName.setText(discountName.toString());
                    myViewHolder.tvDiscountPrice.setText(discountPrice.toString());
                } else
                {
                    // GONE also collapses the space the row would take.
                    myViewHolder.rowDiscount.setVisibility(View.GONE);
                }

                /* Set Request */
                if (ticketItemBaseModel.getRequests().size() > 0)
                {
                    // Requests are listed by name only, one per line, and the price column is
                    // cleared.
                    myViewHolder.rowExtra.setVisibility(View.VISIBLE);
                    StringBuilder requestName = new StringBuilder();
                    for(RequestInfoBaseModel itemRequest : ticketItemBaseModel.getRequests())
                    {
                        if(TextUtils.isEmpty(requestName))
                            requestName.append(itemRequest.getName());
                        else
                        {
                            requestName.append("\n");
                            requestName.append(itemRequest.getName());
                        }
                    }
                    myViewHolder.tvExtraName.setText(requestName.toString());
                    myViewHolder.tvExtraPrice.setText("");
                } else
                {
                    myViewHolder.rowExtra.setVisibility(View.GONE);
                }

                /* Set Service Info */
                if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
                {
                    // Service and service package rows show the status text and a time. WAIT shows
                    // no time, IN_SERVICE shows the start time with the duration in minutes, and
                    // DONE shows start-end.
                    myViewHolder.tvServiceStatus.setText(Utilities.convertServiceStatus(ticketItemBaseModel.getServiceStatus()));
                    switch (ticketItemBaseModel.getServiceStatus())
                    {
                        case WAIT:
                            myViewHolder.tvServiceTime.setText("");
                            break;
                        case IN_SERVICE:
                            myViewHolder.tvServiceTime.setText(String.format("%s (%s min)",
                                    Utilities.formatCheckDefaultTime(ticketItemBaseModel.getServiceStartTime()),
                                    ticketItemBaseModel.getDuration()));
                            break;
                        case DONE:
                            myViewHolder.tvServiceTime.setText(
                                    String.format("%s-%s",
                                            Utilities.formatCheckDefaultTime(ticketItemBaseModel.getServiceStartTime()),
                                            Utilities.formatCheckDefaultTime(ticketItemBaseModel.getServiceEndTime())));
                            break;
                    }
                } else
                {
                    // Other types blank both fields, so a reused holder shows no leftover status.
                    myViewHolder.tvServiceStatus.setText("");
                    myViewHolder.tvServiceTime.setText("");
                }

                // Runs after the texts are set. It numbers the badge from the same position used
                // for binding.
                setBadgeColor(myViewHolder, ticketItemBaseModel, position);
                setRowColor(myViewHolder, ticketItemBaseModel);
                showSlideOutButtons(myViewHolder, ticketItemBaseModel);
                // Lets the swipe item manager track this row's open or closed state by position.
                mItemManger.bind(myViewHolder.itemView, position);
            } catch (Exception ex)
            {
                UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, ex.getStackTrace(), ex.getMessage(), context);
            }
        }

        /**
         * Sent items get the sent color and unsent items the new-item color, on the same five
         * texts. Errors here are only printed, not shown to the user.
         */
        private void setRowColor(MyViewHolder myViewHolder, TicketItemBaseModel ticketItemBaseModel)
        {
            try
            {
                if (ticketItemBaseModel.getIsSent())
                {
                    myViewHolder.tvItemName.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
                    myViewHolder.tvQty.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
                    myViewHolder.tvPrice.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
                    myViewHolder.tvTechName.setTextColor(Utilities.getColor(R.color.colorSentItem, context));
                    myViewHolder.tvServiceTime.setTextColor(Utilities.getColor(R.color.colorSentItem, context));

                } else
                {
                    myViewHolder.tvItemName.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
                    myViewHolder.tvQty.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
                    myViewHolder.tvPrice.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
                    myViewHolder.tvTechName.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
                    myViewHolder.tvServiceTime.setTextColor(Utilities.getColor(R.color.colorNewItem, context));
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        /**
         * Non-service rows hide all five action buttons. On service rows, the set-start and
         * set-end buttons need both their flag and a DONE status, so a WAIT row with
         * isShowStartTime true still hides it. The start, wait and done buttons follow their flags
         * alone. The send-notification button's visibility is not changed here.
         */
        private void showSlideOutButtons(MyViewHolder myViewHolder, TicketItemBaseModel ticketItemBaseModel)
        {
            if (ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE) || ticketItemBaseModel.getMenuItemType().equals(MenuItemType.SERVICE_PACKAGE_ITEM))
            {
                // A null status throws here. This method has no catch of its own, so setData's
                // catch reports the error.
                if (isShowStartTime && ticketItemBaseModel.getServiceStatus().equals(ServiceStatus.DONE))
                    myViewHolder.tvSetStartTime.setVisibility(View.VISIBLE);
                else
                    myViewHolder.tvSetStartTime.setVisibility(View.GONE);

                if (isShowEndTime && ticketItemBaseModel.getServiceStatus().equals(ServiceStatus.DONE))
                    myViewHolder.tvSetEndTime.setVisibility(View.VISIBLE);
                else
                    myViewHolder.tvSetEndTime.setVisibility(View.GONE);

                if (isShowStart)
                    myViewHolder.tvStart.setVisibility(View.VISIBLE);
                else
                    myViewHolder.tvStart.setVisibility(View.GONE);

                if (isShowWait)
                    myViewHolder.tvWait.setVisibility(View.VISIBLE);
                else
                    myViewHolder.tvWait.setVisibility(View.GONE);

                if (isShowDone)
                    myViewHolder.tvDone.setVisibility(View.VISIBLE);
                else
                    myViewHolder.tvDone.setVisibility(View.GONE);
            } else
            {
                myViewHolder.tvSetStartTime.setVisibility(View.GONE);
                myViewHolder.tvSetEndTime.setVisibility(View.GONE);
                myViewHolder.tvStart.setVisibility(View.GONE);
                myViewHolder.tvWait.setVisibility(View.GONE);
                myViewHolder.tvDone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks the screen implements. The three selection callbacks receive the selected models.
     * The four action callbacks receive the position captured when the row was bound.
     */
    public interface onItemSelectListener
    {
        void onNoItemSelect();

        void onOneItemSelect(List<TicketItemBaseModel> ticketItemBaseModelList);

        void onMultipleItemSelect(List<TicketItemBaseModel> ticketItemBaseModelList);

        void onSetStartTime(int position);

        void onSetEndTime(int position);

        /**
         * Receives IN_SERVICE, WAIT or DONE from the start, wait and done buttons.
         */
        void setServiceStatus(int position, ServiceStatus serviceStatus);

        void sendNotification(int position);
    }
}
