/*
 * Shows the profile's payment types as a list of clickable cards, each with a name and an icon.
 * RecyclerView calls onCreateViewHolder to inflate a card and bind its views through ButterKnife,
 * then calls onBindViewHolder to fill it from the item at that position. A tap on a card goes
 * through the inner MyViewHolder to the shared PaymentPresenter with that item's payment type id.
 * The list is kept by reference, so changes made to it elsewhere appear only after the adapter is
 * told to refresh.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.payment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.PaymentType;
import com.pelrirex.pos.model.ProfilePaymentTypeBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentPresenter;

import java.util.List;

public class PaymentTypeAdapter extends RecyclerView.Adapter<PaymentTypeAdapter.MyViewHolder> {

    private final List<ProfilePaymentTypeBaseModel> mData;
    private final LayoutInflater mInflater;
    /**
     * Card height in pixels; 0 keeps the height that the card layout sets.
     */
    private final int cardHeight;
    private final PaymentPresenter paymentPresenter;


    public PaymentTypeAdapter(PaymentPresenter paymentPresenter, Context context, List<ProfilePaymentTypeBaseModel> mData, int cardHeight) {
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
        this.paymentPresenter = paymentPresenter;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProfilePaymentTypeBaseModel paymentType = mData.get(position);
        holder.tvPaymentType.setText(paymentType.getName());

        // The icon is chosen by comparing the name, ignoring case, with the text of each
        // PaymentType constant in turn; for example "cash" or "CASH" gets the cash icon, and a
        // name that matches none of them gets the misc icon.
        if (paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.CASH)))
            holder.imgRow.setImageResource(R.drawable.cash);
        else if (paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.CHECK)))
            holder.imgRow.setImageResource(R.drawable.check);
        else if (paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.CREDIT)))
            holder.imgRow.setImageResource(R.drawable.credit);
        else if (paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.DEBIT)))
            holder.imgRow.setImageResource(R.drawable.debit);
        else if (paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.GIFT)))
            holder.imgRow.setImageResource(R.drawable.giftcard);
        else if (paymentType.getName().equalsIgnoreCase(String.valueOf(PaymentType.LOYALTY)))
            holder.imgRow.setImageResource(R.drawable.loyalty);
        else
            holder.imgRow.setImageResource(R.drawable.misc);

        // The listener is set again on every bind, so a recycled card reports the item it shows
        // now and not the one it showed before.
        holder.containerPaymentType.setOnClickListener(v -> holder.onClick(paymentType, v));

        // When a height is given, both the layout params and the minimum height are set, so the
        // card can't come out shorter than that value.
        if (cardHeight != 0) {
            holder.containerPaymentType.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight));
            holder.containerPaymentType.setMinimumHeight(cardHeight);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it gives the card layout params taken from
        // the RecyclerView, and RecyclerView attaches the card itself.
        View view = mInflater.inflate(R.layout.card_payment_type, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Inner, not static, so that onClick can reach the adapter's presenter.
     */
    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;

        @BindView(R.id.img_row)
        ImageView imgRow;

        @BindView(R.id.container_payment_type)
        CardView containerPaymentType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The tapped view is not used; only the item's payment type id goes to the presenter.
         */
        private void onClick(ProfilePaymentTypeBaseModel paymentType, View v) {
            paymentPresenter.onPaymentTypeClick(paymentType.getPaymentTypeId());
        }
    }
}
