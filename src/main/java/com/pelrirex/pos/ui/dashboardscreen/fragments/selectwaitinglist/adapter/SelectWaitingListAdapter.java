/*
 * Shows waiting-list entries as selectable rows in a RecyclerView and lets the screen narrow them
 * by search text. The adapter keeps two lists: a snapshot of every entry taken at construction,
 * and the list it displays, which filter rebuilds from the snapshot. Binding a row runs setData,
 * which fills the texts, colours and badges from the entry and from the show flags fixed at
 * construction. It then attaches WaitingListClickListener objects that route taps back to the
 * holder. A tap clears the selection flag in both lists, marks the tapped entry, tells the
 * onWaitingListListener and redraws every row.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.selectwaitinglist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.CustomerResponseStatus;
import com.pelrirex.pos.model.DiscountMethod;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.model.WaitingListItemBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import app.helpers.HelperUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectWaitingListAdapter extends RecyclerView.Adapter<SelectWaitingListAdapter.MyViewHolder> {

    /**
     * Full snapshot of the entries passed in. filter always searches this, never the shown list,
     * so a narrower search can widen again.
     */
    private final ArrayList<WaitingListBaseModel> arrayList;
    private final Context context;
    /**
     * The caller's list itself, not a copy. filter clears and refills it in place, so the caller
     * sees the filtered contents too.
     */
    private List<WaitingListBaseModel> waitingListBaseModels;
    private final onWaitingListListener waitingListListener;
    /**
     * These flags are fixed at construction and decide which parts of each row setData shows or
     * how it formats them.
     */
    private final boolean isShowTicketNum;
    private final boolean isShowTech;
    private final boolean isShowApptTime;
    private final boolean isShowWheelOfFortune;
    private final boolean isShowPhone;

    public SelectWaitingListAdapter(Context context, onWaitingListListener waitingListListener, List<WaitingListBaseModel> waitingListBaseModels, boolean isShowTicketNum, boolean isShowTech, boolean isShowApptTime, boolean isShowPhone, boolean isShowWheelOfFortune) {
        this.context = context;
        this.waitingListBaseModels = waitingListBaseModels;
        this.waitingListListener = waitingListListener;
        this.isShowTicketNum = isShowTicketNum;
        this.isShowTech = isShowTech;
        this.isShowApptTime = isShowApptTime;
        this.isShowWheelOfFortune = isShowWheelOfFortune;
        this.isShowPhone = isShowPhone;
        arrayList = new ArrayList<>();
        // Copied after the shown list is stored, so both lists start with the same entries.
        arrayList.addAll(waitingListBaseModels);
    }

    /**
     * Rebuilds the shown list from the snapshot and redraws. searchType 0 matches the start of the
     * wait-list number, 1 the start of the phone number, and any other value the start of "first
     * last" in lower case. For example, "jo" with type 2 keeps "John Smith", because "john smith"
     * starts with it.
     */
    public void filter(String txtSearch, int searchType) {
        // The text is lowered once, so the name comparison below ignores case; the other two
        // comparisons use the text as it is.
        txtSearch = txtSearch.toLowerCase();
        waitingListBaseModels.clear();
        // An empty search restores every entry, in snapshot order.
        if (txtSearch.length() == 0) {
            waitingListBaseModels.addAll(arrayList);
        } else {
            if (searchType == 0) {
                for (WaitingListBaseModel wl : arrayList) {
                    if (wl
                            .getWaitListNum()
                            .toString()
                            .startsWith(txtSearch)) {
                        waitingListBaseModels.add(wl);
                    }
                }
            } else if (searchType == 1) {
                for (WaitingListBaseModel wl : arrayList) {
                    if (wl
                            .getCustomerInfo()
                            .getPhone()
                            .startsWith(txtSearch)) {
                        waitingListBaseModels.add(wl);
                    }
                }
            } else {
                for (WaitingListBaseModel wl : arrayList) {
                    if ((String.format("%s %s", wl.getCustomerInfo().getFirstName(),
                            wl.getCustomerInfo().getLastName()))
                            .toLowerCase()
                            .startsWith(txtSearch)) {
                        waitingListBaseModels.add(wl);
                    }
                }

            }
        }
        // A full redraw is needed because the shown list may have changed anywhere.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count follows filter.
        return waitingListBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.item_waiting_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The holder passes itself as the holder argument, so in setData the unqualified view
        // fields and holder's fields are the same views.
        holder.setData(waitingListBaseModels.get(position), position, holder);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvTicketNumber)
        TextView tvTicketNumber;
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.view_rating)
        RatingBar viewRating;
        @BindView(R.id.container_waiting_list_item)
        LinearLayout containerWaitingListItem;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvUnpaidTickets)
        TextView tvUnpaidTickets;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps a single selection: clears the flag on shown rows, marks this one, tells the
         * listener, then redraws so the old highlight goes. Rows hidden by the current filter are
         * cleared too.
         */
        private void clickItem(WaitingListBaseModel waitingListBaseModel, int position) {
            unSelectedItem(waitingListBaseModels);
            unSelectedItem(arrayList);
            waitingListBaseModel.setIsSelected(true);
            waitingListListener.onOneItemSelect(waitingListBaseModel, position);
            notifyDataSetChanged();
        }

        /**
         * A row tap only changes the selection.
         */
        void handleRowClick(WaitingListBaseModel waitingListBaseModel, int position, View v) {
            clickItem(waitingListBaseModel, position);
        }

        /**
         * A status-badge tap selects the row first, so onOneItemSelect has already run when
         * onStatusClick is called.
         */
        void handleStatusClick(WaitingListBaseModel waitingListBaseModel, int position, View v) {
            clickItem(waitingListBaseModel, position);
            waitingListListener.onStatusClick();
        }

        /**
         * Only ordinals 0, 1 and 2 recolour the badge; any other status leaves the colours from
         * the last entry bound to this row. mutate gives this view its own drawable state, so the
         * new colour does not spread to other rows that share the background.
         */
        private void setBadgeColor(MyViewHolder holder, WaitingListBaseModel waitingList) {
            // Badge colour follows the position of the service status in its enum
            switch (waitingList.getServiceStatus().ordinal()) {
                case 1:
                    ((GradientDrawable) holder.tvStatus.getBackground().mutate())
                            .setColor(Utilities.getColor(R.color.colorStart, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                case 2:
                    ((GradientDrawable) holder.tvStatus.getBackground().mutate())
                            .setColor(Utilities.getColor(R.color.colorDone, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                case 0:
                    ((GradientDrawable) holder.tvStatus.getBackground().mutate())
                            .setColor(Utilities.getColor(R.color.colorWait, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
            }
        }

        /**
         * Puts at most one icon at the end of the time text: a cancel mark for SMS_CANCEL, a check
         * for SMS_YES, and otherwise an SMS icon if a message was sent.
         */
        private void setSmsStatus(MyViewHolder holder, WaitingListBaseModel waitingList) {
            if (waitingList.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_cancel_status_white);
                holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else if (waitingList.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_YES)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_check_status_white);
                holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                if (waitingList.getIsSentSms()) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_sms_white);
                    holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    // Clearing is needed because a recycled row may still show the icon of the
                    // entry it held before.
                    holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        }

        /**
         * Clears only entries whose flag is set, and skips a null list.
         */
        private void unSelectedItem(List<WaitingListBaseModel> waitingListBaseModels) {
            if (waitingListBaseModels != null) {
                RetroStream.getStream(waitingListBaseModels)
                        .filter(WaitingListBaseModel::getIsSelected).forEach(model -> model.setIsSelected(false));
            }
        }

        /**
         * Sets every view on each bind, since rows are recycled and would otherwise keep the
         * previous entry's values.
         */
        public void setData(WaitingListBaseModel waitingList, final int position, MyViewHolder holder) {
            if (isShowTicketNum) {
                holder.tvTicketNumber.setVisibility(View.VISIBLE);
            } else {
                holder.tvTicketNumber.setVisibility(View.GONE);
            }

            if (isShowTech) {
                holder.tvNickName.setVisibility(View.VISIBLE);
            } else {
                holder.tvNickName.setVisibility(View.GONE);
            }

            // The highlight follows the model flag set by clickItem, so the selection survives
            // scrolling and redraws.
            if (waitingList.getIsSelected()) {
                holder.containerWaitingListItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                holder.containerWaitingListItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            // The badge shows the wait-list number, not the status; its colour carries the status.
            holder.tvStatus.setText(String.valueOf(waitingList.getWaitListNum()));
            // An entry with no appointment id that is not an offline appointment gets the plain
            // time and white text. Any other entry is drawn in the appointment colour.
            if (TextUtils.isEmpty(waitingList.getAppointmentId()) && !waitingList.getIsOfflineAppt()) {
                holder.tvCreateTime.setText(DateUtils.format(waitingList.getCreateTime(), "h:mm a", Locale.US));
                tvCreateTime.setTextColor(Color.WHITE);
                tvTicketNumber.setTextColor(Color.WHITE);
                tvCustomerName.setTextColor(Color.WHITE);
                tvItemName.setTextColor(Color.WHITE);
                tvNickName.setTextColor(Color.WHITE);
            } else {
                // When appointment times are shown, a second line follows the create time. It
                // holds the appointment label for offline appointments and the appointment time
                // otherwise, e.g. "9:05 AM\n9:30 AM".
                if (isShowApptTime) {
                    if (waitingList.getIsOfflineAppt()) {
                        holder.tvCreateTime.setText(String.format("%s\n%s",
                                DateUtils.format(waitingList.getCreateTime(), "h:mm a", Locale.US),
                                context.getString(R.string.appointment_label)));
                    } else {
                        holder.tvCreateTime.setText(String.format("%s\n%s",
                                DateUtils.format(waitingList.getCreateTime(), "h:mm a", Locale.US),
                                DateUtils.format(waitingList.getAppointmentTime(), "h:mm a", Locale.US)));
                    }
                } else {
                    holder.tvCreateTime.setText(DateUtils.format(waitingList.getCreateTime(), "h:mm a", Locale.US));
                }
                int colorAppointment = Utilities.getColor(R.color.colorAppointment, context);
                tvCreateTime.setTextColor(colorAppointment);
                tvTicketNumber.setTextColor(colorAppointment);
                tvCustomerName.setTextColor(colorAppointment);
                tvItemName.setTextColor(colorAppointment);
                tvNickName.setTextColor(colorAppointment);
            }
            // A ticket number of 0 shows as blank.
            if (waitingList.getTicketNum() == 0) {
                holder.tvTicketNumber.setText("");
            } else {
                holder.tvTicketNumber.setText(String.valueOf(waitingList.getTicketNum()));
            }
            String fullName;
            // When neither name is set, the formatted phone number stands in for the name.
            if (TextUtils.isEmpty(waitingList.getCustomerInfo().getFirstName()) && TextUtils.isEmpty(waitingList.getCustomerInfo().getLastName())) {
                fullName = Utilities.formatPhoneNumberToDisplay(waitingList.getCustomerInfo().getPhone());
            } else {
                // With phones shown, the phone goes on a second line after the name when one is
                // present. For example, first name "Ann", no last name and a phone give "Ann\n"
                // followed by the formatted phone. An empty last name is left out rather than
                // printed after a space.
                if (isShowPhone) {
                    if (!TextUtils.isEmpty(waitingList.getCustomerInfo().getLastName())) {
                        if (!TextUtils.isEmpty(waitingList.getCustomerInfo().getPhone())) {
                            fullName = String.format("%s %s\n%s",
                                    waitingList.getCustomerInfo().getFirstName(),
                                    waitingList.getCustomerInfo().getLastName(),
                                    Utilities.formatPhoneNumberToDisplay(waitingList.getCustomerInfo().getPhone()));
                        } else {
                            fullName = String.format("%s %s",
                                    waitingList.getCustomerInfo().getFirstName(),
                                    waitingList.getCustomerInfo().getLastName());
                        }
                    } else {
                        if (!TextUtils.isEmpty(waitingList.getCustomerInfo().getPhone())) {
                            fullName = String.format("%s\n%s",
                                    waitingList.getCustomerInfo().getFirstName(),
                                    Utilities.formatPhoneNumberToDisplay(waitingList.getCustomerInfo().getPhone()));
                        } else {
                            fullName = waitingList.getCustomerInfo().getFirstName();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(waitingList.getCustomerInfo().getLastName())) {
                        fullName = String.format("%s %s",
                                waitingList.getCustomerInfo().getFirstName(),
                                waitingList.getCustomerInfo().getLastName());
                    } else {
                        fullName = waitingList.getCustomerInfo().getFirstName();
                    }
                }
            }
            holder.tvCustomerName.setText(fullName);
            // A single item shows its name and staff nickname directly; several items are joined
            // one per line.
            if (waitingList.getWaitingListItems().size() != 0) {
                if (waitingList.getWaitingListItems().size() == 1) {
                    holder.tvItemName.setText(waitingList.getWaitingListItems().get(0).getItemName());
                    holder.tvNickName.setText(waitingList.getWaitingListItems().get(0).getUserInfo().getNickName());
                } else {
                    StringBuilder itemName = new StringBuilder();
                    StringBuilder nickName = new StringBuilder();
                    for (WaitingListItemBaseModel item : waitingList.getWaitingListItems()) {
                        itemName.append(String.format("%s\n", item.getItemName()));
                        nickName.append(String.format("%s\n", item.getUserInfo().getNickName()));
                    }
                    // Drops the last newline that each item added. For example, items "Cut" and
                    // "Color" build "Cut\nColor\n", which becomes "Cut\nColor".
                    String item = itemName.substring(0, itemName.toString().length() - 1);
                    String nick = nickName.substring(0, nickName.toString().length() - 1);
                    holder.tvItemName.setText(item);
                    holder.tvNickName.setText(nick);
                }
            } else {
                // With no items, the item line is blank and the nickname line reads the
                // next-available text.
                holder.tvItemName.setText("");
                holder.tvNickName.setText(context.getResources().getString(R.string.next_available));
            }

            holder.viewRating.setRating(waitingList.getRollUpAvgRating().floatValue());
            // The reward line appears only when wheel-of-fortune display is on and the entry's
            // total records a spin.
            if (isShowWheelOfFortune && waitingList.getWaitTotal().getIsSpin()) {
                holder.tvDiscount.setVisibility(View.VISIBLE);
                switch (waitingList.getWaitTotal().getRewardType()) {
                    case SERVICE:
                        holder.tvDiscount.setText(String.format("FREE: %s", waitingList.getWaitTotal().getRewardItemName()));
                        break;
                    case DISCOUNT:
                        // A percent discount shows a game amount of 10 as "10% OFF", and an amount
                        // discount shows it as "$10 OFF". A DISCOUNT with any other method, or any
                        // other reward type, sets no text here.
                        if (waitingList.getWaitTotal().getDiscountMethod().equals(DiscountMethod.PERCENT)) {
                            holder.tvDiscount.setText(String.format("%s%% OFF", waitingList.getWaitTotal().getGameAmount()));
                        } else {
                            if (waitingList.getWaitTotal().getDiscountMethod().equals(DiscountMethod.AMOUNT)) {
                                holder.tvDiscount.setText(String.format("$%s OFF", waitingList.getWaitTotal().getGameAmount()));
                            }
                        }
                        break;
                    case GIFT_CARD:
                        // A gift card shows the amount, e.g. 25 as "$25 GIFT CARD".
                        holder.tvDiscount.setText(String.format("$%s GIFT CARD", waitingList.getWaitTotal().getGameAmount()));
                        break;
                }
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
            }

            // The unpaid-tickets marker shows only for entries flagged unpaid.
            if (waitingList.getIsUnpaid()) {
                tvUnpaidTickets.setVisibility(View.VISIBLE);
            } else {
                tvUnpaidTickets.setVisibility(View.GONE);
            }

            setBadgeColor(holder, waitingList);
            setSmsStatus(holder, waitingList);
            // Type 0 on the whole row only selects it; type 1 on the status badge also reports a
            // status click. Both listeners keep the adapter position from bind time.
            holder.containerWaitingListItem.setOnClickListener(new WaitingListClickListener(this, waitingList, position, 0));
            holder.tvStatus.setOnClickListener(new WaitingListClickListener(this, waitingList, position, 1));
        }
    }


    /**
     * Callbacks to the screen that hosts the list. onOneItemSelect receives the entry and the
     * position it had when its row was last bound.
     */
    public interface onWaitingListListener {
        void onOneItemSelect(WaitingListBaseModel waitingListBaseModel, int position);

        void onStatusClick();
    }
}
