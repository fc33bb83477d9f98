/*
 * Shows a customer's tickets as rows with business date, ticket number and a computed total, and
 * highlights the selected ticket. The adapter keeps a reference to the list it is given rather
 * than a copy. Clicking a row clears the isSelected flag on every ticket, marks the clicked one,
 * sends its id to CustomerDetailPresenter and redraws all rows. Selection therefore lives in the
 * models' flags, not in the adapter.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.customerdetail.CustomerDetailPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class CustomerTicketsAdapter extends RecyclerView.Adapter< CustomerTicketsAdapter.MyViewHolder> {

    private final List<TicketBaseModel> ticketBaseModels;
    private final Context context;
    private final CustomerDetailPresenter customerDetailPresenter;

    public CustomerTicketsAdapter(CustomerDetailPresenter customerDetailPresenter
            ,Context context
            ,List<TicketBaseModel> ticketBaseModels) {
        this.customerDetailPresenter = customerDetailPresenter;
        this.ticketBaseModels = ticketBaseModels;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return ticketBaseModels.size();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.item_customer_tickets,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder is passed as its own second argument. setData writes text through that
        // argument but colours containerTicket through its own fields, which are the same views
        // here.
        holder.setData(ticketBaseModels.get(position),holder);
    }

    /**
     * Non-static so that it can reach the adapter's list, context, presenter and
     * notifyDataSetChanged.
     */
    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvBusinessDate)
        TextView tvBusinessDate;
        @BindView(R.id.tvTicketNum)
        TextView tvTicketNum;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.container_ticket)
        LinearLayout containerTicket;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(TicketBaseModel ticketBaseModel, MyViewHolder viewHolder){

            // The background is set in both branches because a recycled holder may still carry the
            // highlight from a ticket it showed before.
            if (ticketBaseModel.getIsSelected()){
                containerTicket.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            }else{
                containerTicket.setBackgroundColor(Utilities.getColor(android.R.color.transparent,context));
            }

            viewHolder.tvBusinessDate.setText(DateUtils.format(ticketBaseModel.getBusinessDate(),
                    "MM/dd/yyyy",
                    Locale.US));
            viewHolder.tvTicketNum.setText(String.valueOf(ticketBaseModel.getTicketNum()));

            // The displayed total adds tip, rolled-up ticket discount amount and its tax onto
            // getTotal. For example, total 20.00, tip 3.00 and both discount values 0 give 23.00.
            // getTicketTotals() must return a non-null object.
            double total = ticketBaseModel.getTicketTotals().getTotal()
                    + ticketBaseModel.getTicketTotals().getTipAmt()
                    + ticketBaseModel.getTicketTotals().getRollUpTicketDiscountAmount()
                    + ticketBaseModel.getTicketTotals().getRollUpTicketDiscountTax();
            viewHolder.tvTotal.setText(Utilities.printCurrency(total));
            // Each bind sets a new listener, so a click always acts on the ticket currently bound
            // to this row.
            containerTicket.setOnClickListener(v -> {
                clickItem(ticketBaseModel);
            });
        }

        /**
         * Clearing every flag before setting this one leaves exactly one ticket selected.
         * notifyDataSetChanged then rebinds every row, which removes the old highlight.
         */
        private void clickItem(TicketBaseModel ticketBaseModel){
            unSelectedItem();
            ticketBaseModel.setIsSelected(true);
            customerDetailPresenter.selectCustomerTicket(ticketBaseModel.getId());
            notifyDataSetChanged();
        }

        private void unSelectedItem(){
            if(ticketBaseModels != null){
                // Only tickets whose boxed flag equals true are reset to false. A null list is
                // skipped.
                RetroStream.getStream(ticketBaseModels)
                        .filter(ticketItemModel -> ticketItemModel.getIsSelected()
                                .equals(true))
                        .forEach(ticketBaseModel -> ticketBaseModel
                                .setIsSelected(false));
            }
        }
    }
}
