/*
 * Lists loyalty rewards as cards that show the discount amount and the points needed, and reports
 * taps back to the selection presenter. Rows are inflated from card_reward and filled by position.
 * Tapping a card's container sends that position to SelectRewardPresenter.onSelectRewardClick,
 * which looks it up in the same list this adapter shows.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.adapter;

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
import com.pelrirex.pos.model.dto.LoyaltyRedemptionDto;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectreward.SelectRewardPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.MyViewHolder> {

    /**
     * The same list object the presenter holds, so a position here points to the same entry the
     * presenter looks up.
     */
    private final List<LoyaltyRedemptionDto> mData;

    private final SelectRewardPresenter selectRewardPresenter;

    public RewardAdapter(SelectRewardPresenter selectRewardPresenter, List<LoyaltyRedemptionDto> mData) {
        this.selectRewardPresenter = selectRewardPresenter;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = HelperUtils.inflateView(parent, R.layout.card_reward, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardAdapter.MyViewHolder holder, int position) {

        LoyaltyRedemptionDto loyaltyRedemptionDto = mData.get(position);

        // The pay amount is formatted by Utilities.printCurrency and followed by " OFF"; 200
        // required points show as "200 pts".
        holder.tvDiscount.setText(String.format("%s OFF", Utilities.printCurrency(loyaltyRedemptionDto.getPayAmount())));
        holder.tvRequiredPoints.setText(String.format("%s pts", loyaltyRedemptionDto.getRequiredPoints()));

        // The position is captured when the row is bound, and binding the row again replaces the
        // listener with the new position.
        holder.containerDiscount.setOnClickListener(view -> holder.selectReward(position, view));

    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        @BindView(R.id.tvRequiredPoints)
        TextView tvRequiredPoints;

        @BindView(R.id.container_discount)
        LinearLayout containerDiscount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sends the bound position to the presenter, which passes the matching reward to
         * onPayReward.
         */
        public void selectReward(int position, View view) {
            selectRewardPresenter.onSelectRewardClick(position);
        }

    }
}
