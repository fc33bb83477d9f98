/*
 * Lists the profile's payment types as tappable cards, each with a label and an icon, and sends
 * the chosen type's id to the presenter. The icon is picked by matching the type's name against
 * PaymentType constants without regard to case. Each card's height is forced to the value given at
 * construction. The caller's list is kept by reference and read at each bind.
 */
package com.pelrirex.pos.ui.fixticket.fragments.payments.adapter;

import android.annotation.SuppressLint;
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
import com.pelrirex.pos.ui.fixticket.fragments.payments.FixPaymentPresenter;

import java.util.List;

public class FixPaymentTypeAdapter extends RecyclerView.Adapter<FixPaymentTypeAdapter.MyViewHolder> {

    private final List<ProfilePaymentTypeBaseModel> mData;
    private final FixPaymentPresenter fixPaymentPresenter;
    /**
     * Height in pixels that onBindViewHolder applies to every card, both as its layout height and
     * as its minimum height.
     */
    private final int cardHeight;

    public FixPaymentTypeAdapter(FixPaymentPresenter fixPaymentPresenter, List<ProfilePaymentTypeBaseModel> mData, int cardHeight) {
        this.mData = mData;
        this.fixPaymentPresenter = fixPaymentPresenter;
        this.cardHeight = cardHeight;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_payment_type, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProfilePaymentTypeBaseModel data = mData.get(position);
        holder.tvPaymentType.setText(data.getName());
        // Each name is compared with the string form of a PaymentType constant, ignoring case. A
        // name that differs from a constant only in letter case still gets that constant's icon,
        // and a name that matches none falls through to the misc icon. getName must not return
        // null.
        if (data.getName().equalsIgnoreCase(String.valueOf(PaymentType.CASH))) {
            holder.imgRow.setImageResource(R.drawable.cash);
        } else if (data.getName().equalsIgnoreCase(String.valueOf(PaymentType.CHECK))) {
            holder.imgRow.setImageResource(R.drawable.check);
        } else if (data.getName().equalsIgnoreCase(String.valueOf(PaymentType.CREDIT))) {
            holder.imgRow.setImageResource(R.drawable.credit);
        } else if (data.getName().equalsIgnoreCase(String.valueOf(PaymentType.DEBIT))) {
            holder.imgRow.setImageResource(R.drawable.debit);
        } else if (data.getName().equalsIgnoreCase(String.valueOf(PaymentType.GIFT))) {
            holder.imgRow.setImageResource(R.drawable.giftcard);
        } else if (data.getName().equalsIgnoreCase(String.valueOf(PaymentType.LOYALTY))) {
            holder.imgRow.setImageResource(R.drawable.loyalty);
        } else {
            holder.imgRow.setImageResource(R.drawable.misc);
        }

        // The listener is replaced on each bind, so a recycled card reports the model now at its
        // position.
        holder.containerPaymentType.setOnClickListener(view -> holder.handlePaymentTypeClick(data, view));
        // New LinearLayout params replace the inflated ones, making the card fill the width and
        // stand exactly cardHeight tall.
        holder.containerPaymentType.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight));
        // Setting the minimum height as well keeps the card from shrinking below cardHeight.
        holder.containerPaymentType.setMinimumHeight(cardHeight);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_row)
        ImageView imgRow;
        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;
        @BindView(R.id.container_payment_type)
        CardView containerPaymentType;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Only the payment type's id is passed on, to the presenter's onSelectPaymentType.
         */
        private void handlePaymentTypeClick(ProfilePaymentTypeBaseModel model, View view) {
            fixPaymentPresenter.onSelectPaymentType(model.getPaymentTypeId());
        }
    }


}
