/*
 * Lists the payments already made on the current ticket as cards that can be tapped. For each
 * payment, onBindViewHolder builds a label from the payment name, adds the card's last digits for
 * credit and debit payments, shows surcharge or loyalty points text where it applies, and prints
 * the amount along with any tip. onCreateViewHolder can shrink each card to half the given screen
 * width. A tap sends the payment's id to the shared PaymentPresenter.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;
import com.pelrirex.pos.util.EnumConverter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class TransPaymentAdapter extends RecyclerView.Adapter<TransPaymentAdapter.MyViewHolder> {

    private final List<TicketPaymentBaseModel> mData;
    private final LayoutInflater mInflater;
    /**
     * Width in pixels; 0 keeps the width that the card layout sets.
     */
    private final int screenWidth;
    /**
     * Applies only to credit and debit rows; loyalty rows show their points whatever this is.
     */
    private final boolean isShowSurchargeInfo;
    private final PaymentPresenter paymentPresenter;

    public TransPaymentAdapter(PaymentPresenter paymentPresenter, Context context, List<TicketPaymentBaseModel> mData, int screenWidth, boolean isShowSurchargeInfo) {
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
        this.paymentPresenter = paymentPresenter;
        this.screenWidth = screenWidth;
        this.isShowSurchargeInfo = isShowSurchargeInfo;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TicketPaymentBaseModel paymentModel = mData.get(position);
        // This plain label stays for every type except credit and debit, whose label is
        // overwritten just below.
        holder.tvPaymentType.setText(EnumConverter.convertCreditCardType(paymentModel.getPaymentName()));

        if (paymentModel.getPaymentType().equals(PaymentType.CREDIT) || paymentModel.getPaymentType().equals(PaymentType.DEBIT)) {
            String lastDigits = "";
            if (!TextUtils.isEmpty(paymentModel.getCardNumber())) {
                // A number longer than 4 characters is passed to getLastChars with 4, while a
                // shorter one is shown whole: "123" gives "Name (123)" and an empty number gives
                // "Name ()".
                lastDigits = paymentModel.getCardNumber().length() > 4 ? Utilities.getLastChars(paymentModel.getCardNumber(), 4) : paymentModel.getCardNumber();
            }
            holder.tvPaymentType.setText(String.format("%s (%s)", EnumConverter.convertCreditCardType(paymentModel.getPaymentName()), lastDigits));
            // Every branch sets the surcharge view's visibility, because a recycled row may still
            // show a surcharge or points from an earlier payment.
            if (isShowSurchargeInfo) {
                holder.tvSurcharge.setVisibility(View.VISIBLE);
                holder.tvSurcharge.setText(String.format("Surcharge: %s", Utilities.printCurrency(paymentModel.getSurcharge().doubleValue())));
            } else {
                holder.tvSurcharge.setVisibility(View.GONE);
            }
        } else if (paymentModel.getPaymentType().equals(PaymentType.LOYALTY)) {
            // Loyalty rows always show the used points, for example "250 pts".
            holder.tvSurcharge.setVisibility(View.VISIBLE);
            holder.tvSurcharge.setText(String.format("%s pts", paymentModel.getUsedPoints()));
        } else {
            holder.tvSurcharge.setVisibility(View.GONE);
        }

        // A zero tip prints only the amount; any other tip prints both, in the form "amount +
        // tip".
        if (paymentModel.getTip().doubleValue() == 0.0) {
            holder.tvPaymentAmount.setText(String.format("%s", Utilities.printCurrency(paymentModel.getAmount().doubleValue())));
        } else {
            holder.tvPaymentAmount.setText(String.format("%s + %s", Utilities.printCurrency(paymentModel.getAmount().doubleValue()), Utilities.printCurrency(paymentModel.getTip().doubleValue())));
        }

        // Setting the listener on each bind keeps a recycled row pointed at its current payment.
        holder.containerTransPayment.setOnClickListener(v -> holder.onClick(paymentModel, v));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.card_trans_payment, parent, false);
        // The width is set before the holder is made; for example, a width of 1080 gives cards 540
        // pixels wide, so two fit side by side. The layout params exist here because the card was
        // inflated with the parent.
        if (screenWidth != 0) {
            view.getLayoutParams().width = screenWidth / 2;
        }
        return new MyViewHolder(view);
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
         * The tapped view is not used; only the payment's id goes to the presenter.
         */
        private void onClick(TicketPaymentBaseModel paymentModel, View v) {
            paymentPresenter.onSelectCurrentPaymentClick(paymentModel.getId());
        }
    }
}
