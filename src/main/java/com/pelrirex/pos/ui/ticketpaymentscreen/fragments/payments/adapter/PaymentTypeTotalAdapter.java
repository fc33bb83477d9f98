/*
 * Shows one RecyclerView row per payment model, with its name, amount, tip and a coloured initial
 * badge chosen by payment type. The adapter keeps the list it is given, and the inner holder reads
 * and writes that same list. Selection lives in the models' selected flags, not in the adapter.
 * Clicking a row clears every flag, sets the clicked model's flag, asks the presenter to show
 * details for that payment name, then redraws all rows. After the redraw only the chosen row
 * carries the highlight colour.
 */
package com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.ticketpaymentscreen.fragments.payments.PaymentsPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class PaymentTypeTotalAdapter extends RecyclerView.Adapter<PaymentTypeTotalAdapter.MyViewHolder> {

    private final Context context;
    private final PaymentsPresenter paymentsPresenter;
    /**
     * Kept as given, not copied; selection flags are written into its elements and any later
     * changes to it appear on the next redraw.
     */
    private final List<TicketPaymentBaseModel> ticketPaymentBaseModels;


    public PaymentTypeTotalAdapter(PaymentsPresenter paymentsPresenter, Context context, List<TicketPaymentBaseModel> ticketPaymentBaseModels) {
        this.paymentsPresenter = paymentsPresenter;
        this.ticketPaymentBaseModels = ticketPaymentBaseModels;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return ticketPaymentBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = HelperUtils.inflateView(parent, R.layout.item_payment_type_total, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder is passed to itself as the second argument, and setData writes every view
        // through that parameter.
        holder.setData(ticketPaymentBaseModels.get(position), holder);
    }

    /**
     * Inner rather than static so it can reach the adapter's list, context and presenter and call
     * notifyDataSetChanged.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvInitial)
        TextView tvInitial;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvAmount)
        TextView tvAmount;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.tvTipAmount)
        TextView tvTipAmount;

        @SuppressLint("NonConstantResourceId")
        @BindView(R.id.container_payment_type_total)
        LinearLayout containerPaymentTypeTotal;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Clearing every flag before setting one leaves exactly one selected model. For example,
         * with row 0 selected and row 2 clicked, row 0 becomes false, row 2 true, and the full
         * redraw repaints both.
         */
        private void clickItem(TicketPaymentBaseModel model) {
            unSelectedItem();
            model.setIsSelected(true);
            paymentsPresenter.showPaymentDetails(model.getPaymentName());
            // Every row is rebound because the row that was selected before may be anywhere in the
            // list.
            notifyDataSetChanged();
        }

        public void setData(TicketPaymentBaseModel model, MyViewHolder holder) {
            // Both branches set the background because holders are recycled; without the else a
            // reused holder would keep the highlight of the row it showed before.
            if (model.getIsSelected()) {
                holder.containerPaymentTypeTotal.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                holder.containerPaymentTypeTotal.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            holder.tvPaymentType.setText(model.getPaymentName());

            holder.tvAmount.setText(Utilities.printCurrency(model.getAmount().doubleValue()));
            holder.tvTipAmount.setText(Utilities.printCurrency(model.getTip().doubleValue()));
            // A payment type outside these seven cases leaves tvInitial with the text and colour
            // of the holder's previous row. A null type throws NullPointerException at the switch.
            switch (model.getPaymentType()) {
                case CREDIT:
                    // mutate() gives this view its own drawable state, so setColor does not
                    // recolour other rows sharing the background. The cast requires the layout's
                    // background to be a GradientDrawable.
                    holder.tvInitial.setText(R.string.c97);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.BLUE);
                    break;
                case CASH:
                    holder.tvInitial.setText(R.string.c98);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.RED);
                    break;
                case DEBIT:
                    holder.tvInitial.setText(R.string.c96);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.MAGENTA);
                    break;
                case CHECK:
                    holder.tvInitial.setText(R.string.c100);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.YELLOW);
                    break;
                case MISC:
                    // String.valueOf turns a null name into the text "null" here.
                    holder.tvPaymentType.setText(String.valueOf(model.getPaymentName()));
                    holder.tvInitial.setText(R.string.c101);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.BLACK);
                    break;
                case GIFT:
                    holder.tvInitial.setText(R.string.c99);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.GREEN);
                    break;
                case LOYALTY:
                    holder.tvInitial.setText(R.string.c95);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(Color.CYAN);
                    break;
            }

            // The listener is replaced on each bind so it captures this row's current model rather
            // than one from an earlier binding.
            holder.containerPaymentTypeTotal.setOnClickListener(v -> clickItem(model));
        }

        public void unSelectedItem() {
            // Only models already selected are touched, and each is set back to false.
            if (ticketPaymentBaseModels != null)
                RetroStream.getStream(ticketPaymentBaseModels)
                        .filter(TicketPaymentBaseModel::getIsSelected)
                        .forEach(item -> item.setIsSelected(false));
        }
    }
}
