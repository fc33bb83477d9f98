/*
 * Shows waiting-list entries as selectable rows, each with a status badge, a customer name and a
 * phone number. onBindViewHolder hands each model to its holder's setData. setData paints the row
 * from the model's isSelected flag and attaches click handlers. A click clears the flag on every
 * entry in the shared list, sets it on the clicked one and rebinds all rows, so the list itself
 * stores which row is selected. A click on the badge does the same, then reports the entry to
 * GetCustomerInfoPresenter.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.WaitingListBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.getcustomerInfo.GetCustomerInfoPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class GetCustomerAdapter extends RecyclerView.Adapter<GetCustomerAdapter.MyViewHolder> {
    private final Context context;
    private final GetCustomerInfoPresenter getCustomerInfoPresenter;
    /**
     * The adapter reads this list directly and rewrites its isSelected flags on click, so outside
     * changes to the list show up on the next rebind.
     */
    private final List<WaitingListBaseModel> waitingListBaseModels;

    public GetCustomerAdapter(Context context, GetCustomerInfoPresenter getCustomerInfoPresenter, List<WaitingListBaseModel> waitingListBaseModels) {
        this.context = context;
        this.getCustomerInfoPresenter = getCustomerInfoPresenter;
        this.waitingListBaseModels = waitingListBaseModels;
    }

    @Override
    public int getItemCount() {
        return waitingListBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link_waiting_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final WaitingListBaseModel model = waitingListBaseModels.get(position);
        // The holder passed as the second argument is the same object setData runs on, so its
        // holder parameter and this refer to one row.
        holder.setData(model, holder);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;

        @BindView(R.id.container_waiting_list_item)
        LinearLayout containerWaitingListItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        private void clearSelection(WaitingListBaseModel model) {
            model.setIsSelected(false);
        }

        private void handleItemClick(WaitingListBaseModel model, View view) {
            clickItem(model);
        }
        private void handleStatusClick(WaitingListBaseModel model, View view) {
            clickItem(model);
            getCustomerInfoPresenter.onStatusClick(model);
        }
        /**
         * Clearing all other entries before setting this one leaves one selected entry in the
         * list, provided the model belongs to it. notifyDataSetChanged is what recolours the rows:
         * setData reads isSelected again for every row.
         */
        private void clickItem(WaitingListBaseModel model) {
            unSelectedItem(waitingListBaseModels);
            model.setIsSelected(true);
            notifyDataSetChanged();
        }

        /**
         * mutate() gives this row's badge its own drawable state, so the colour set here does not
         * spread to other views sharing the same background resource. The cast assumes the
         * tvStatus background is a GradientDrawable, otherwise it throws ClassCastException.
         * Statuses other than the three listed leave the badge colours unchanged.
         */
        private void setBadgeColor(MyViewHolder holder, WaitingListBaseModel model) {
            switch (model.getServiceStatus()) {
                case WAIT:
                    ((GradientDrawable) holder.tvStatus.getBackground().mutate()).setColor(Utilities.getColor(R.color.colorWait, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                case IN_SERVICE:
                    ((GradientDrawable) holder.tvStatus.getBackground().mutate()).setColor(Utilities.getColor(R.color.colorStart, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                case DONE:
                    ((GradientDrawable) holder.tvStatus.getBackground().mutate()).setColor(Utilities.getColor(R.color.colorDone, context));
                    holder.tvStatus.setTextColor(Color.WHITE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Only entries whose flag is already set are cleared, and a null list is skipped without
         * error.
         */
        private void unSelectedItem(List<WaitingListBaseModel> waitingListBaseModels) {
            if (waitingListBaseModels != null)
                RetroStream.getStream(waitingListBaseModels).filter(WaitingListBaseModel::getIsSelected).forEach(this::clearSelection);
        }

        public void setData(WaitingListBaseModel model, MyViewHolder holder) {
            if (model.getIsSelected())
                holder.containerWaitingListItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            else
                holder.containerWaitingListItem.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

            // The badge shows the entry's waiting-list number, while setBadgeColor colours it by
            // service status.
            holder.tvStatus.setText(String.valueOf(model.getWaitListNum()));
            holder.tvPhone.setText(Utilities.showPhoneNumberDigitOnly(model.getCustomerInfo().getPhone()));
            String customerName;
            // The name falls back in order. If both first and last names are empty, the formatted
            // phone number is shown. If the last name is present, "first last" is shown, so
            // "Ann"/"Lee" gives "Ann Lee". Otherwise the first name alone is shown, so "Ann"/""
            // gives "Ann".
            if (TextUtils.isEmpty(model.getCustomerInfo().getFirstName()) && TextUtils.isEmpty(model.getCustomerInfo().getLastName()))
                customerName = Utilities.formatPhoneNumberToDisplay(model.getCustomerInfo().getPhone());
            else if (!TextUtils.isEmpty(model.getCustomerInfo().getLastName()))
                customerName = String.format("%s %s", model.getCustomerInfo().getFirstName(), model.getCustomerInfo().getLastName());
            else
                customerName = model.getCustomerInfo().getFirstName();

            holder.tvCustomerName.setText(customerName);

            setBadgeColor(holder, model);

            // The listeners are set again on every bind, so a recycled holder always acts on the
            // model it was last bound to.
            holder.containerWaitingListItem.setOnClickListener(v -> handleItemClick(model, v));

            holder.tvStatus.setOnClickListener(v -> handleStatusClick(model, v));
        }
    }
}
