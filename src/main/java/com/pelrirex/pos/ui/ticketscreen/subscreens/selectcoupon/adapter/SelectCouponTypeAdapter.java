/*
 * Feeds a RecyclerView with one card per promotion type, each showing that type's description. A
 * tap on the card's container sends the PromotionDto to the presenter's onSelectCouponTypeClick.
 * The list is kept as given, so the row count follows later changes to it, while the rows only
 * redraw after the adapter is notified.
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
import com.pelrirex.pos.model.dto.PromotionDto;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectcoupon.SelectCouponPresenter;

import java.util.List;

public class SelectCouponTypeAdapter
        extends RecyclerView.Adapter<SelectCouponTypeAdapter.MyViewHolder> {

    /**
     * Kept by reference, and onBindViewHolder reads it by position.
     */
    private final List<PromotionDto> promotionDtos;
    private final SelectCouponPresenter selectCouponPresenter;

    public SelectCouponTypeAdapter(SelectCouponPresenter selectCouponPresenter, List<PromotionDto> promotionDtos) {
        this.selectCouponPresenter = selectCouponPresenter;
        this.promotionDtos = promotionDtos;
    }

    @NonNull
    @Override
    public SelectCouponTypeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.card_discount, parent, false);
        return new SelectCouponTypeAdapter.MyViewHolder(view);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.container_discount)
        LinearLayout containerDiscount;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void handleTypeClick(PromotionDto item, View v) {
            selectCouponPresenter.onSelectCouponTypeClick(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCouponTypeAdapter.MyViewHolder holder, int position) {
        PromotionDto promotionDto = promotionDtos.get(position);
        holder.tvDiscount.setText(promotionDto.getDescription());
        // Set on every bind, so a recycled card sends the type it now shows and not the one it
        // showed before.
        holder.containerDiscount.setOnClickListener(v -> holder.handleTypeClick(promotionDto, v));
    }

    @Override
    public int getItemCount() {
        return promotionDtos.size();
    }

}
