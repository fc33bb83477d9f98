/*
 * Shows waiting-list entries in a RecyclerView and lets staff search and select them. Each row is
 * inflated from one layout, and setData fills in the badge, times, customer line, services,
 * technicians, rating, reward text and unpaid marker, with five constructor flags deciding which
 * parts show. The filter copies the list the first time getFilter runs, matches query prefixes on
 * Android's filter worker thread and swaps in a new shown list when it publishes. Selection lives
 * on the models as a flag: a tap clears it in both the shown list and the filter's copy, sets it
 * on one model and refreshes every row.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.waitinglist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class WaitingListAdapter extends RecyclerView.Adapter<WaitingListAdapter.MyViewHolder>
        implements Filterable {

    private final Context context;
    /**
     * Starts as the caller's list object; each published filter result replaces it with a fresh
     * ArrayList.
     */
    private List<WaitingListBaseModel> waitingListBaseModels;
    private final onWaitingListListener waitingListListener;
    /**
     * Created lazily by getFilter and reused afterwards; clickItem also reads its copy.
     */
    private MyFilter filter;

    private final boolean isShowTicketNum;
    private final boolean isShowTech;
    private final boolean isShowApptTime;
    private final boolean isShowWheelOfFortune;
    private final boolean isShowPhone;

    /**
     * Fired after a tap on a row's status badge, once that row's model has been marked selected.
     */
    public interface onWaitingListListener {
        void onStatusClick();
    }

    public interface IFilter {}

    public class MyFilter extends Filter implements IFilter {

        /**
         * Holds the entries present when the filter was created. The model objects are shared with
         * the shown list, so a selection flag set through either list is the same flag.
         */
        private final List<WaitingListBaseModel> originalList;
        /**
         * Reused on every run and cleared at the start of each one.
         */
        private final List<WaitingListBaseModel> filteredList;
        private final WaitingListAdapter adapter;

        private MyFilter(WaitingListAdapter adapter, List<WaitingListBaseModel> originalList) {
            this.adapter = adapter;
            this.originalList = new LinkedList<>(originalList);
            this.filteredList = new ArrayList<>();
        }

        @SuppressWarnings("unchecked")
        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The cast holds because performFiltering always returns filteredList. Copying it
            // means the shown list is not the buffer the next filtering run clears.
            ArrayList<WaitingListBaseModel> filtered = (ArrayList<WaitingListBaseModel>) filterResults.values;
            waitingListBaseModels = new ArrayList<>(filtered);
            adapter.notifyDataSetChanged();
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty query restores every entry. A query of only spaces passes this check, but
            // trims to an empty pattern that every startsWith accepts, so it also keeps every
            // entry.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // Example: " Ann " becomes "ann". That matches a customer "Ann Lee", because "ann
                // lee" starts with it. A query "12" matches ticket 123 but not 312, since ticket
                // numbers are compared as text prefixes.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                // Match by ticket number, customer name, or the nickname of any assigned technician
                for (final WaitingListBaseModel item : originalList) {
                    if (String.valueOf(item.getTicketNum()).startsWith(filterPattern)|| String.format("%s %s",item.getCustomerInfo().getFirstName(),item.getCustomerInfo().getLastName()).toLowerCase().startsWith(filterPattern)) {
                        filteredList.add(item);
                    } else {
                        // Only reached when neither the ticket nor the name matched. The break
                        // adds an entry once, even if several of its technicians match.
                        for (WaitingListItemBaseModel flt : item.getWaitingListItems()) {
                            if (flt.getUserInfo().getNickName().toLowerCase().startsWith(filterPattern) ) {
                                filteredList.add(item);
                                break;
                            }
                        }
                    }
                }
            }
            // Hands back the shared buffer itself; publishResults makes the copy that is shown.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }
    }

    @Override
    public Filter getFilter() {
        // The first call fixes the filter's copy of the list as it is at that moment.
        if (filter == null) {
            filter = new MyFilter(this, waitingListBaseModels);
        }
        return filter;
    }

    /**
     * Keeps the caller's list reference without copying it. The flags only control what setData
     * shows.
     */
    public WaitingListAdapter(Context context, onWaitingListListener listener, List<WaitingListBaseModel> waitingListBaseModels, boolean isShowTicketNum, boolean isShowTech, boolean isShowApptTime, boolean isShowPhone, boolean isShowWheelOfFortune) {
        this.context = context;
        this.waitingListBaseModels = waitingListBaseModels;
        this.waitingListListener = listener;
        this.isShowTicketNum = isShowTicketNum;
        this.isShowTech = isShowTech;
        this.isShowApptTime = isShowApptTime;
        this.isShowWheelOfFortune = isShowWheelOfFortune;
        this.isShowPhone = isShowPhone;
    }

    @Override
    public int getItemCount() {
        // Counts the currently shown list, which is the filtered one after a search.
        return waitingListBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and not attached so that
        // RecyclerView can add it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waiting_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The holder is passed to itself, so inside setData holder and this are the same object.
        holder.setData(waitingListBaseModels.get(position), holder);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStatus) TextView tvStatus;
        @BindView(R.id.tvCreateTime) TextView tvCreateTime;
        @BindView(R.id.tvTicketNumber) TextView tvTicketNumber;
        @BindView(R.id.tvCustomerName) TextView tvCustomerName;
        @BindView(R.id.tvItemName) TextView tvItemName;
        @BindView(R.id.tvNickName) TextView tvNickName;
        @BindView(R.id.view_rating) RatingBar viewRating;
        @BindView(R.id.container_waiting_list_item) LinearLayout containerWaitingListItem;
        @BindView(R.id.tvDiscount) TextView tvDiscount;
        @BindView(R.id.tvUnpaidTickets) TextView tvUnpaidTickets;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; they are null before this
            // call.
            ButterKnife.bind(this, itemView);
        }

        private void setUnselected(WaitingListBaseModel waitingListBaseModel) {
            waitingListBaseModel.setIsSelected(false);
        }

        /**
         * A tap on the row body only changes the selection; the listener is not called.
         */
        private void clickContainer(WaitingListBaseModel waitingListBaseModel, View view) {
            clickItem(waitingListBaseModel);
        }

        /**
         * Clears every selected model in the current list and in the filter's full copy before
         * marking this one, so at most one row is highlighted. The full refresh then repaints both
         * the old and the new row.
         */
        private void clickItem(WaitingListBaseModel waitingListBaseModel) {
            unSelectedItem(waitingListBaseModels);
            if (filter != null) {
                // The filter's copy may hold selected models that are hidden by the current query.
                // Clearing them too keeps a second row from showing as selected once the query is
                // cleared.
                unSelectedItem(filter.originalList);
            }
            waitingListBaseModel.setIsSelected(true);
            notifyDataSetChanged();
        }

        /**
         * Selection is updated first, so the listener sees the tapped entry already flagged.
         */
        private void clickStatus(WaitingListBaseModel waitingListBaseModel, View v) {
            clickItem(waitingListBaseModel);
            waitingListListener.onStatusClick();
        }

        private void setBadgeColor(MyViewHolder holder, WaitingListBaseModel waitingListBaseModel) {
            // Switches on the status's ordinal, so only the first three constants get a color. Any
            // other ordinal leaves the badge as it was last drawn, which on a recycled row comes
            // from its previous entry. mutate gives this row its own copy of the shape, so
            // recoloring it does not change other rows that share the drawable.
            switch (waitingListBaseModel.getServiceStatus().ordinal()) {
                case 0:
                    GradientDrawable bgShape = (GradientDrawable) holder.tvStatus.getBackground().mutate();
                    bgShape.setColor(Utilities.getColor(R.color.colorWait, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                case 1:
                    bgShape = (GradientDrawable) holder.tvStatus.getBackground().mutate();
                    bgShape.setColor(Utilities.getColor(R.color.colorStart, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                case 2:
                    bgShape = (GradientDrawable) holder.tvStatus.getBackground().mutate();
                    bgShape.setColor(Utilities.getColor(R.color.colorDone, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
            }

        }

        private void setSmsStatus(MyViewHolder holder, WaitingListBaseModel waitingListBaseModel) {
            // Checked in order: SMS cancel, SMS yes, then any SMS sent. The final branch removes
            // the icon so a recycled row drops the one from its earlier entry.
            if (waitingListBaseModel.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_CANCEL)) {
                Drawable img = context.getResources().getDrawable(R.drawable.ic_cancel_status_white);
                holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else if (waitingListBaseModel.getCustomerResponseStatus().equals(CustomerResponseStatus.SMS_YES)) {
                Drawable img = context.getResources().getDrawable(R.drawable.ic_check_status_white);
                holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else if (waitingListBaseModel.getIsSentSms()) {
                Drawable img = context.getResources().getDrawable(R.drawable.ic_sms_white);
                holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            } else {
                holder.tvCreateTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        public void setData(WaitingListBaseModel waitingListBaseModel, MyViewHolder holder) {
            // Visibility is set both ways on every bind because holders are reused for other
            // entries.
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
            if (waitingListBaseModel.getIsSelected()) {
                holder.containerWaitingListItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                holder.containerWaitingListItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            holder.tvStatus.setText(String.valueOf(waitingListBaseModel.getWaitListNum()));
            int textColor;
            // An entry with no appointment id that is not an offline appointment is a walk-in: it
            // shows only its creation time in white. Every other entry uses the appointment color.
            if (TextUtils.isEmpty(waitingListBaseModel.getAppointmentId()) && !waitingListBaseModel.getIsOfflineAppt()) {
                holder.tvCreateTime.setText(DateUtils.format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US));
                textColor = Color.WHITE;
            } else {
                // Example: created at 9:05 AM for a 9:30 AM booking, the row shows "9:05 AM" over
                // "9:30 AM". An offline appointment shows the appointment label instead of a
                // second time.
                if (isShowApptTime) {
                    String createTime;
                    if (waitingListBaseModel.getIsOfflineAppt()) {
                        createTime = String.format("%s\n%s", DateUtils.format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US), context.getString(R.string.appointment_label));
                    } else {
                        createTime = String.format("%s\n%s", DateUtils.format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US), DateUtils.format(waitingListBaseModel.getAppointmentTime(), "h:mm a", Locale.US));
                    }
                    holder.tvCreateTime.setText(createTime);
                } else {
                    holder.tvCreateTime.setText(DateUtils.format(waitingListBaseModel.getCreateTime(), "h:mm a", Locale.US));
                }
                textColor = Utilities.getColor(R.color.colorAppointment, context);
            }
            // These are the holder's own fields, which are the same views as holder's here because
            // setData receives this holder.
            tvCreateTime.setTextColor(textColor);
            tvTicketNumber.setTextColor(textColor);
            tvCustomerName.setTextColor(textColor);
            tvItemName.setTextColor(textColor);
            tvNickName.setTextColor(textColor);

            // A ticket number of 0 is shown as blank text, not "0".
            if (waitingListBaseModel.getTicketNum() == 0) {
                holder.tvTicketNumber.setText("");
            } else {
                holder.tvTicketNumber.setText(String.valueOf(waitingListBaseModel.getTicketNum()));
            }
            String name = "";
            // With no first or last name, the formatted phone number is the whole customer line.
            if (TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getFirstName()) && TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getLastName())) {
                name = Utilities.formatPhoneNumberToDisplay(waitingListBaseModel.getCustomerInfo().getPhone());
            } else {
                // With phone display on, the formatted number goes on a second line when one
                // exists. Example: "Ann Lee" above the formatted number. Without a last name, only
                // the first name goes above it.
                if (isShowPhone) {
                    if (!TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getLastName())) {
                        if (!TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getPhone())) {
                            name = String.format("%s %s\n%s", waitingListBaseModel.getCustomerInfo().getFirstName(), waitingListBaseModel.getCustomerInfo().getLastName(), Utilities.formatPhoneNumberToDisplay(waitingListBaseModel.getCustomerInfo().getPhone()));
                        } else {
                            name = String.format("%s %s", waitingListBaseModel.getCustomerInfo().getFirstName(), waitingListBaseModel.getCustomerInfo().getLastName());
                        }
                    } else {
                        if (!TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getPhone())) {
                            name = String.format("%s\n%s", waitingListBaseModel.getCustomerInfo().getFirstName(), Utilities.formatPhoneNumberToDisplay(waitingListBaseModel.getCustomerInfo().getPhone()));
                        } else {
                            name = waitingListBaseModel.getCustomerInfo().getFirstName();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(waitingListBaseModel.getCustomerInfo().getLastName())) {
                        name = String.format("%s %s", waitingListBaseModel.getCustomerInfo().getFirstName(), waitingListBaseModel.getCustomerInfo().getLastName());
                    } else {
                        name = waitingListBaseModel.getCustomerInfo().getFirstName();
                    }
                }
            }
            holder.tvCustomerName.setText(name);

            // No service items shows the next-available label as the technician. One item shows
            // its name and nickname directly. Several are joined one per line.
            int itemSize = waitingListBaseModel.getWaitingListItems().size();
            if (itemSize == 0) {
                holder.tvItemName.setText("");
                holder.tvNickName.setText(context.getResources().getString(R.string.next_available));
            } else if (itemSize == 1) {
                holder.tvItemName.setText(waitingListBaseModel.getWaitingListItems().get(0).getItemName());
                holder.tvNickName.setText(waitingListBaseModel.getWaitingListItems().get(0).getUserInfo().getNickName());
            } else {
                StringBuilder builderItemName = new StringBuilder();
                StringBuilder builderNickName = new StringBuilder();
                for (WaitingListItemBaseModel item : waitingListBaseModel.getWaitingListItems()) {
                    builderItemName.append(String.format("%s\n", item.getItemName()));
                    builderNickName.append(String.format("%s\n", item.getUserInfo().getNickName()));
                }
                // Each piece ends in a newline, and the substring drops the last one. Example:
                // "Cut\nColor\n" becomes "Cut\nColor". The builder is never empty here because
                // there are at least two items.
                String itemName = builderItemName.substring(0, builderItemName.toString().length() - 1);
                String nickName = builderNickName.substring(0, builderNickName.toString().length() - 1);

                holder.tvItemName.setText(itemName);
                holder.tvNickName.setText(nickName);
            }
            holder.viewRating.setRating(waitingListBaseModel.getRollUpAvgRating().floatValue());

            // The reward line shows only when wheel-of-fortune display is on and the entry has
            // spun. "%%" prints a literal percent sign, so a percent reward of 10 reads "10% OFF"
            // and an amount reward of 5 reads "$5 OFF". A discount with another method leaves the
            // text as it was.
            if (isShowWheelOfFortune && waitingListBaseModel.getWaitTotal().getIsSpin()) {
                holder.tvDiscount.setVisibility(View.VISIBLE);
                switch (waitingListBaseModel.getWaitTotal().getRewardType()) {
                    case DISCOUNT:
                        if (waitingListBaseModel.getWaitTotal().getDiscountMethod().equals(DiscountMethod.PERCENT)) {
                            holder.tvDiscount.setText(String.format("%s%% OFF", waitingListBaseModel.getWaitTotal().getGameAmount()));
                        } else if (waitingListBaseModel.getWaitTotal().getDiscountMethod().equals(DiscountMethod.AMOUNT)) {
                            holder.tvDiscount.setText(String.format("$%s OFF", waitingListBaseModel.getWaitTotal().getGameAmount()));
                        }
                        break;
                    case SERVICE:
                        holder.tvDiscount.setText(String.format("FREE: %s", waitingListBaseModel.getWaitTotal().getRewardItemName()));
                        break;
                    case GIFT_CARD:
                        holder.tvDiscount.setText(String.format("$%s GIFT CARD", waitingListBaseModel.getWaitTotal().getGameAmount()));
                        break;
                }
            } else {
                holder.tvDiscount.setVisibility(View.GONE);
            }
            // Uses the holder's own field, which is the same view as holder.tvUnpaidTickets.
            if (waitingListBaseModel.getIsUnpaid()) {
                tvUnpaidTickets.setVisibility(View.VISIBLE);
            } else {
                tvUnpaidTickets.setVisibility(View.GONE);
            }
            setBadgeColor(holder, waitingListBaseModel);
            setSmsStatus(holder, waitingListBaseModel);
            // Listeners are set again on every bind so that they capture this entry's model, not
            // one from an earlier binding of the same holder.
            holder.containerWaitingListItem.setOnClickListener(view -> clickContainer(waitingListBaseModel, view));
            holder.tvStatus.setOnClickListener(view -> clickStatus(waitingListBaseModel, view));
        }

        /**
         * A null list is skipped. Otherwise each model flagged as selected is passed to
         * setUnselected, and unselected models are left alone.
         */
        private void unSelectedItem(List<WaitingListBaseModel> waitingListBaseModels) {
            if(waitingListBaseModels!=null){
                RetroStream.getStream(waitingListBaseModels)
                        .filter(waitingListBaseModel -> waitingListBaseModel.getIsSelected().equals(true))
                        .forEach(this::setUnselected);
            }

        }
    }
}
