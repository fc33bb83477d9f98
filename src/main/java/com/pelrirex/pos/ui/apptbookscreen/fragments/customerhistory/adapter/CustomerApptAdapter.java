/*
 * Shows a list of appointment service records in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the row layout, and the holder's constructor binds its text views
 * through ButterKnife. onBindViewHolder then takes the record at the row's position and passes it
 * to setData, which fills in date, time, item name, the user's nickname, status and notes. Rows
 * whose status is CANCEL or NO_SHOW get the highlight text colour, and all other rows get white.
 * The adapter keeps the caller's list by reference, so the caller's changes show up once the
 * adapter is notified of them.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.customerhistory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AppointmentServiceModel;
import com.pelrirex.pos.model.AppointmentStatus;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerApptAdapter extends RecyclerView.Adapter<CustomerApptAdapter.MyViewHolder>  {

    private final List<AppointmentServiceModel> appointmentServices;
    private final Context context;

    public CustomerApptAdapter(Context context, List<AppointmentServiceModel> appointmentServices) {
        this.appointmentServices = appointmentServices;
        this.context = context;
    }

    /**
     * Static accessor that the inner holder uses to reach the adapter's context for colour
     * lookups.
     */
    public static Context getContext(CustomerApptAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // The list's size sets the row count; the constructor does no null check, so a null list
        // throws here.
        return appointmentServices.size();
    }

    @NonNull
    @Override
    public CustomerApptAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.item_customer_appt, parent, false);
        return new CustomerApptAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerApptAdapter.MyViewHolder holder, int position) {

        // RecyclerView only passes positions below getItemCount, so this index stays within the
        // list.
        AppointmentServiceModel appointmentServiceModel = appointmentServices.get(position);
        // The holder is passed as both receiver and argument, and setData writes every view
        // through the argument.
        holder.setData(appointmentServiceModel,holder);

    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvApptDate)
        TextView tvApptDate;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTicketNum)
        TextView tvTicketNum;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvNotes)
        TextView tvNotes;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(AppointmentServiceModel model, CustomerApptAdapter.MyViewHolder holder) {

            // The start time is a millisecond count; the same instant is shown twice, as
            // zero-padded month/day/year here and as a 12-hour time such as "2:05 PM" below, both
            // in US locale.
            holder.tvApptDate.setText(DateUtils.format(new Date(model.getServiceStartTimeNum()), "MM/dd/yyyy", Locale.US));
            holder.tvTime.setText(DateUtils.format(new Date(model.getServiceStartTimeNum()), "h:mm a", Locale.US));
            holder.tvItemName.setText(model.getItemName());
            // Holders are recycled, so visibility is set in both branches; without GONE, a row
            // with no notes would keep showing the previous row's notes.
            if(!TextUtils.isEmpty(model.getNotes())){
                holder.tvNotes.setText(model.getNotes());
                holder.tvNotes.setVisibility(View.VISIBLE);
            }else{
                holder.tvNotes.setVisibility(View.GONE);
            }
            // getUserInfo must return non-null, or binding this row throws.
            holder.tvNickName.setText(model.getUserInfo().getNickName());
            // The status shows as its string form; a null status would display "null" and then
            // throw at the comparison below.
            holder.tvStatus.setText(String.valueOf(model.getAppointmentStatus()));

            // Colours are also set in both branches because a recycled holder keeps the colour of
            // the row it showed before.
            if(model.getAppointmentStatus().equals(AppointmentStatus.CANCEL) || model.getAppointmentStatus().equals(AppointmentStatus.NO_SHOW)){
                holder.tvApptDate.setTextColor(Utilities.getColor(R.color.colorHighlight,getContext(CustomerApptAdapter.this)));
                holder.tvTime.setTextColor(Utilities.getColor(R.color.colorHighlight,getContext(CustomerApptAdapter.this)));
                holder.tvItemName.setTextColor(Utilities.getColor(R.color.colorHighlight,getContext(CustomerApptAdapter.this)));
                holder.tvNotes.setTextColor(Utilities.getColor(R.color.colorHighlight,getContext(CustomerApptAdapter.this)));
                holder.tvNickName.setTextColor(Utilities.getColor(R.color.colorHighlight,getContext(CustomerApptAdapter.this)));
                holder.tvStatus.setTextColor(Utilities.getColor(R.color.colorHighlight,getContext(CustomerApptAdapter.this)));

            }else{
                // Every status other than CANCEL and NO_SHOW, such as any completed or pending
                // value, falls through to white text.
                holder.tvApptDate.setTextColor(Utilities.getColor(R.color.white,getContext(CustomerApptAdapter.this)));
                holder.tvTime.setTextColor(Utilities.getColor(R.color.white,getContext(CustomerApptAdapter.this)));
                holder.tvItemName.setTextColor(Utilities.getColor(R.color.white,getContext(CustomerApptAdapter.this)));
                holder.tvNotes.setTextColor(Utilities.getColor(R.color.white,getContext(CustomerApptAdapter.this)));
                holder.tvNickName.setTextColor(Utilities.getColor(R.color.white,getContext(CustomerApptAdapter.this)));
                holder.tvStatus.setTextColor(Utilities.getColor(R.color.white,getContext(CustomerApptAdapter.this)));

            }

        }
    }
}
