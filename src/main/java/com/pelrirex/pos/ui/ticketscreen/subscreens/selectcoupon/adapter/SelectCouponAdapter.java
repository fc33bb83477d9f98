/*
 * Feeds a RecyclerView with one card per promotion. Each card shows the promotion's description
 * above its code, and a tap on the card's container sends that promotion to the presenter's
 * onSelectCouponClick. The adapter keeps the list it was given as is, so the row count follows
 * later changes to it, but rows are only redrawn when the adapter is notified.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.adapter;

import android.annotation.SuppressLint;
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
import com.pelrirex.pos.model.EPromotionBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;

import java.util.List;

public class SelectCouponAdapter
        extends RecyclerView.Adapter<SelectCouponAdapter.MyViewHolder> {

    /**
     * Kept by reference, and onBindViewHolder indexes straight into it by position.
     */
    private final List<EPromotionBaseModel> promotionBaseModels;
    private final SelectCouponPresenter selectCouponPresenter;

    public SelectCouponAdapter(SelectCouponPresenter selectCouponPresenter, List<EPromotionBaseModel> promotionBaseModels) {
        this.selectCouponPresenter = selectCouponPresenter;
        this.promotionBaseModels = promotionBaseModels;
    }

    @NonNull
    @Override
    public SelectCouponAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the card without attaching it, since RecyclerView attaches the row itself.
        View view = HelperUtils.inflateView(parent, R.layout.card_coupon, parent, false);
        return new SelectCouponAdapter.MyViewHolder(view);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCoupon)
        TextView tvCoupon;
        @BindView(R.id.container_coupon)
        LinearLayout containerCoupon;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void handleCouponClick(EPromotionBaseModel item, View v) {
            selectCouponPresenter.onSelectCouponClick(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCouponAdapter.MyViewHolder holder, int position) {
        EPromotionBaseModel e = promotionBaseModels.get(position);
        String couponType = e.getDescription();
        String couponRuleCode = e.getPromotionCode();
        // With description "10% off" and code "SAVE10", the card reads "10% off" on one line and
        // "SAVE10" on the next, and a null part prints as "null".
        holder.tvCoupon.setText(String.format("%s\n%s", couponType, couponRuleCode));

        // The listener is set again on every bind and replaces the one left by the row's previous
        // item, so a recycled card reports the promotion it now shows.
        holder.containerCoupon.setOnClickListener(v -> holder.handleCouponClick(e, v));
    }

    @Override
    public int getItemCount() {
        return promotionBaseModels.size();
    }

}
