/*
 * Shows a list of TicketManagerDto as rows with the ticket number, customer, currency total and
 * payment type, and highlights the rows marked as selected. The binding and tap logic match
 * FromTicketAdapter: onBindViewHolder hands each position's dto to setData. A tap on an allowed
 * ticket flips its selection flag and redraws the list. The list is the caller's own object, so
 * its owner sees every selection change.
 */
package com.pelrirex.pos.ui.ticketmanager.adapter;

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
import com.pelrirex.pos.model.dto.TicketManagerDto;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class ToTicketAdapter extends RecyclerView.Adapter<ToTicketAdapter.MyViewHolder> {


    /**
     * Held by reference and read live. After outside edits, the owner has to call a notify method
     * so RecyclerView picks up the new size and items.
     */
    private final List<TicketManagerDto> ticketManagerDtos;
    /**
     * Needed only to look up the highlight and transparent colors.
     */
    private final Context context;

    public ToTicketAdapter(Context context, List<TicketManagerDto> ticketManagerDtos) {
        this.context = context;
        this.ticketManagerDtos = ticketManagerDtos;
    }


    @Override
    public int getItemCount() {
        return this.ticketManagerDtos.size();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false because RecyclerView adds the row to the parent itself.
        View view = HelperUtils.inflateView(parent, R.layout.item_ticket_manager, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TicketManagerDto ticketManagerDto = this.ticketManagerDtos.get(position);
        holder.setData(ticketManagerDto);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTicketNum)
        TextView tvTicketNum;
        @BindView(R.id.tvCustomer)
        TextView tvCustomer;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;
        @BindView(R.id.container_ticket_manager)
        LinearLayout containerTicketManager;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }


        public void setData(TicketManagerDto ticketManagerDto) {
            // Sets the color in both cases because a reused holder would otherwise keep the
            // previous ticket's background.
            if (ticketManagerDto.getIsSelected()){
                containerTicketManager.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow,context));
            }else {
                containerTicketManager.setBackgroundColor(Utilities.getColor(android.R.color.transparent,context));
            }
            tvTicketNum.setText(String.valueOf(ticketManagerDto.getTicketNum()));
            tvTotal.setText(Utilities.printCurrency(ticketManagerDto.getTotal()));
            tvPaymentType.setText(ticketManagerDto.getPaymentTypeShow());
            tvCustomer.setText(ticketManagerDto.getCustomerName());

            // Set again on each bind so a tap acts on the dto currently shown in this recycled
            // row.
            containerTicketManager.setOnClickListener(view -> onItemClick(ticketManagerDto, view));
        }
        private void onItemClick(TicketManagerDto ticketManagerDto, View view) {
            clickItem(ticketManagerDto);
        }
        // Only tickets without an order can be toggled
        private void clickItem(TicketManagerDto ticketManagerDto) {
           if (ticketManagerDto.getOrder() == 0){
               ticketManagerDto.setIsSelected(!ticketManagerDto.getIsSelected());
               // Rebinds every row so the new selection color appears. Taps on tickets with a
               // non-zero order change nothing.
               ToTicketAdapter.this.notifyDataSetChanged();
           }

        }
    }
}
