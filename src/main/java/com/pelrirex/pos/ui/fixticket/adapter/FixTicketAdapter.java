/*
 * Shows tickets as selectable rows with the ticket number, a summed total, paid and closed flags,
 * and a service status. The adapter keeps the caller's list by reference, so selection flags set
 * from a row change those shared models directly. A tap clears selection through a filtered pass,
 * marks the tapped ticket, asks the presenter to show that ticket's items and redraws every row. A
 * long press does the same and then asks the presenter to unlock the ticket.
 */
package com.pelrirex.pos.ui.fixticket.adapter;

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
import com.pelrirex.pos.model.TicketBaseModel;
import com.pelrirex.pos.ui.employeeservicedetail.SwitchingFunctionAdapter;
import com.pelrirex.pos.ui.fixticket.FixTicketPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class FixTicketAdapter extends RecyclerView.Adapter<FixTicketAdapter.MyViewHolder> {

    private final FixTicketPresenter fixTicketPresenter;
    /**
     * This list is read live by getItemCount and each bind, so changes made to it elsewhere appear
     * only after a notify call.
     */
    private final List<TicketBaseModel> ticketBaseModels;
    private final Context context;

    public FixTicketAdapter(final FixTicketPresenter fixTicketPresenter, final Context context, final List<TicketBaseModel> ticketBaseModels) {
        this.fixTicketPresenter = fixTicketPresenter;
        this.context = context;
        this.ticketBaseModels = ticketBaseModels;
    }


    @Override
    public int getItemCount() {
        return this.ticketBaseModels.size();
    }

    @NonNull
    @Override
    public FixTicketAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the row without attaching it to the parent, because RecyclerView attaches rows
        // itself.
        final View child = HelperUtils.inflateView(parent, R.layout.item_fix_ticket_tickets, parent, false);
        return new MyViewHolder(child);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final TicketBaseModel ticketBaseModel = this.ticketBaseModels.get(position);
        holder.setData(ticketBaseModel);

    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_service_product_employee)
        LinearLayout containerServiceProductEmployee;
        @BindView(R.id.tvIsPaid)
        TextView tvIsPaid;
        @BindView(R.id.tvIsClosed)
        TextView tvIsClosed;
        @BindView(R.id.tvTicketNum)
        TextView tvTicketNum;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvTicketStatus)
        TextView tvTicketStatus;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Each visual property gets a value in both branches, because holders are recycled and
         * would otherwise keep the background or colours of the ticket shown before.
         */
        public void setData(final TicketBaseModel ticketBaseModel) {

            if (ticketBaseModel.getIsSelected()) {
                this.containerServiceProductEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                this.containerServiceProductEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }



            this.tvTicketNum.setText(String.valueOf(ticketBaseModel.getTicketNum()));
            //Displayed total = Total + TipAmt + RollUp Ticket Discount + Roll up Ticket Discount Tax

            final double total = ticketBaseModel.getTicketTotals().getTotal();
            // The sum is built in a one-element array. For example, a total of 40, a tip of 5, a
            // roll-up discount of 2 and a roll-up discount tax of 0.5 give 47.5, which is passed
            // to print2Decimal.
            final double[] result = {total};
            result[0] += ticketBaseModel.getTicketTotals().getTipAmt();
            result[0] += ticketBaseModel.getTicketTotals().getRollUpTicketDiscountAmount();
            result[0] += ticketBaseModel.getTicketTotals().getRollUpTicketDiscountTax();
            this.tvTotal.setText(Utilities.print2Decimal(result[0]));

            // Paid and closed share the same pair of string resources, and each flag picks its
            // own.
            if (ticketBaseModel.getIsPaid()) {
                this.tvIsPaid.setText(R.string.t132);
            } else {
                this.tvIsPaid.setText(R.string.t133);
            }
            if (ticketBaseModel.getIsClose()) {
                this.tvIsClosed.setText(R.string.t132);
            } else {
                this.tvIsClosed.setText(R.string.t133);
            }
            this.tvTicketStatus.setText(String.valueOf(ticketBaseModel.getInServiceInfo().getServiceStatus()));

            // Highlight the row when the displayed total does not match the payment total
            if (Utilities.roundNumber(result[0], 2) != Utilities.roundNumber(ticketBaseModel.getTicketTotals().getPaymentTotal().doubleValue(), 2)) {
                // Both sides pass through roundNumber with 2 before the exact double comparison,
                // so the displayed sum is checked against the payment total at the same precision.
                tvTicketNum.setTextColor(Utilities.getColor(R.color.colorHighlight, context));
                tvTotal.setTextColor(Utilities.getColor(R.color.colorHighlight, context));
                tvIsPaid.setTextColor(Utilities.getColor(R.color.colorHighlight, context));
                tvIsClosed.setTextColor(Utilities.getColor(R.color.colorHighlight, context));
                tvTicketStatus.setTextColor(Utilities.getColor(R.color.colorHighlight, context));

            }else {
                // The white branch resets colours on a recycled holder that was highlighted for an
                // earlier ticket.
                tvTicketNum.setTextColor(Utilities.getColor(R.color.white, context));
                tvTotal.setTextColor(Utilities.getColor(R.color.white, context));
                tvIsPaid.setTextColor(Utilities.getColor(R.color.white, context));
                tvIsClosed.setTextColor(Utilities.getColor(R.color.white, context));
                tvTicketStatus.setTextColor(Utilities.getColor(R.color.white, context));

            }

            // Listeners are replaced on every bind so that they capture the ticket this holder now
            // shows, not one it showed before.
            containerServiceProductEmployee.setOnClickListener(view -> this.clickItem(ticketBaseModel));
            containerServiceProductEmployee.setOnLongClickListener(view -> {
                this.clickItem(ticketBaseModel);
                // The row is selected first, so unlockTicket runs after showTicketItems for the
                // same ticket. Returning true consumes the long press so that no plain click
                // follows.
                FixTicketAdapter.this.fixTicketPresenter.unlockTicket();
                return true;
            });

        }


        /**
         * Clearing comes before marking, so the flag set next is not reset by the clearing pass.
         * notifyDataSetChanged then rebinds all rows, which moves the highlight.
         */
        private void clickItem(TicketBaseModel ticketBaseModel) {
            unSelectedItem();
            ticketBaseModel.setIsSelected(true);
            FixTicketAdapter.this.fixTicketPresenter.showTicketItems(ticketBaseModel.getId());
            notifyDataSetChanged();
        }

        /**
         * Does nothing when the list is null. Otherwise it sets isSelected to false only on the
         * models that pass the SwitchingFunctionAdapter(16) filter.
         */
        public void unSelectedItem() {
            if (getTicketBaseModels() != null)
                RetroStream.getStream(getTicketBaseModels())
                        .filter(new SwitchingFunctionAdapter(16))
                        .forEach(model -> ((TicketBaseModel) model).setIsSelected(Boolean.FALSE));
        }

    }

    private List<TicketBaseModel> getTicketBaseModels() {
        return this.ticketBaseModels;
    }
}
