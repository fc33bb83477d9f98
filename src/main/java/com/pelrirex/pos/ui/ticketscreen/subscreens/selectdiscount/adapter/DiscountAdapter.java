package com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.DiscountBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectdiscount.SelectDiscountPresenter;

import java.util.List;

import stream.actions.AdapterClickHandler;

/**
 * Shows one card per discount, and a tap hands that discount's id to the presenter. The list is
 * kept by reference, so later changes to it only show after a notify call.
 */
public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.MyViewHolder> {

    private final List<DiscountBaseModel> discountBaseModels;
    private final SelectDiscountPresenter selectDiscountPresenter;

    public DiscountAdapter(SelectDiscountPresenter selectDiscountPresenter, List<DiscountBaseModel> discountBaseModels) {
        this.selectDiscountPresenter = selectDiscountPresenter;
        this.discountBaseModels = discountBaseModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.card_discount, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDiscount;
        final LinearLayout containerDiscount;

        public MyViewHolder(View view) {
            super(view);
            tvDiscount = view.findViewById(R.id.tvDiscount);
            containerDiscount = view.findViewById(R.id.container_discount);
        }

        private void onDiscountClick(DiscountBaseModel item) {
            selectDiscountPresenter.onSelectDiscountClick(item.getId());
        }

        public static void handleDiscountClick(MyViewHolder holder, DiscountBaseModel item, View v) {
            holder.onDiscountClick(item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DiscountBaseModel discount = discountBaseModels.get(position);
        holder.tvDiscount.setText(discount.getDiscountName());
        // The listener is replaced on every bind, so a recycled holder always reports the discount
        // it currently shows.
        holder.containerDiscount.setOnClickListener(new AdapterClickHandler(27, holder, discount));
    }

    @Override
    public int getItemCount() {
        return discountBaseModels.size();
    }
}
