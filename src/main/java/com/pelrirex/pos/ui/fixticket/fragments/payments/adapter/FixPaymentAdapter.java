/*
 * Shows a ticket's payments as cards in a RecyclerView, one card per TicketPaymentBaseModel in the
 * list passed in at construction, and reports a tapped card's payment id to the presenter.
 * onCreateViewHolder sizes each card from the given screen width. onBindViewHolder fills in the
 * name, an optional card-number prefix and surcharge line, and the amount with any tip. The
 * adapter keeps the caller's list reference rather than a copy, so changes to that list appear
 * only after the caller notifies the adapter.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments.adapter;

import android.annotation.SuppressLint;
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
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.TicketPaymentBaseModel;
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class FixPaymentAdapter extends RecyclerView.Adapter<FixPaymentAdapter.MyViewHolder> {

    private final FixPaymentPresenter fixPaymentPresenter;
    private final List<TicketPaymentBaseModel> mData;
    /**
     * Each card gets half this width in pixels. A value of 0 leaves the layout's own width in
     * place.
     */
    private final int screenWidth;
    /**
     * When false, the surcharge line stays hidden for every payment.
     */
    private final boolean isShowSurchargeInfo;

    public FixPaymentAdapter(FixPaymentPresenter fixPaymentPresenter, List<TicketPaymentBaseModel> mData, int screenWidth, boolean isShowSurchargeInfo) {
        this.fixPaymentPresenter = fixPaymentPresenter;
        this.mData = mData;
        this.screenWidth = screenWidth;
        this.isShowSurchargeInfo = isShowSurchargeInfo;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_trans_payment, parent, false);
        // Zero means no width was given, so the card keeps the width from card_trans_payment.
        // Otherwise the width is halved, e.g. 1080 gives 540, so two cards fit across. Integer
        // division drops an odd remainder.
        if (screenWidth != 0) {
            view.getLayoutParams().width = screenWidth / 2;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TicketPaymentBaseModel data = mData.get(position);

        // The plain name is set first. Credit and debit payments that carry a card number
        // overwrite it below.
        holder.tvPaymentType.setText(data.getPaymentName());

        // The surcharge line appears only for a credit or debit payment that has a card number,
        // and only while the flag is on. Every other branch sets it to GONE, which also resets a
        // recycled holder that showed it earlier.
        if (data.getPaymentType().equals(PaymentType.CREDIT) || data.getPaymentType().equals(PaymentType.DEBIT)) {
            if (!TextUtils.isEmpty(data.getCardNumber())) {
                // Only the first four characters of the card number are shown
                String shortCardNumber = (data.getCardNumber().length() > 4) ? data.getCardNumber().substring(0, 4) : data.getCardNumber();
                // For example, name Credit with number 12345678 shows "Credit (1234)". A number of
                // four or fewer characters is shown in full.
                holder.tvPaymentType.setText(String.format("%s (%s)", data.getPaymentName(), shortCardNumber));
                if (isShowSurchargeInfo) {
                    holder.tvSurcharge.setVisibility(View.VISIBLE);
                    holder.tvSurcharge.setText(String.format("Surcharge: %s", Utilities.printCurrency(data.getSurcharge().doubleValue())));
                } else {
                    holder.tvSurcharge.setVisibility(View.GONE);
                }
            } else {
                holder.tvSurcharge.setVisibility(View.GONE);
            }
        } else {
            holder.tvSurcharge.setVisibility(View.GONE);
        }

        // With a tip of exactly 0.0 only the amount is printed. Any other tip gives two
        // printCurrency results joined by " + ", e.g. amount 10 and tip 2. getTip and getAmount
        // must not return null.
        if (data.getTip().doubleValue() == 0.0) {
            holder.tvPaymentAmount.setText(Utilities.printCurrency(data.getAmount().doubleValue()));
        } else {
            holder.tvPaymentAmount.setText(String.format("%s + %s", Utilities.printCurrency(data.getAmount().doubleValue()), Utilities.printCurrency(data.getTip().doubleValue())));
        }

        // The lambda captures the model for this position, so each bind gives a recycled holder a
        // listener for its current payment.
        holder.containerTransPayment.setOnClickListener(view -> holder.handlePaymentClick(data, view));
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;
        @BindView(R.id.tvPaymentAmount)
        TextView tvPaymentAmount;
        @BindView(R.id.container_trans_payment)
        LinearLayout containerTransPayment;
        @BindView(R.id.tvSurcharge)
        TextView tvSurcharge;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the payment's id is passed on, to the presenter's onSelectPayment.
         */
        private void handlePaymentClick(TicketPaymentBaseModel model, View view) {
            fixPaymentPresenter.onSelectPayment(model.getId());
        }
    }

}
