/*
 * Shows the SMS items of an order as a single-select list. Each row prints the item name and price
 * times quantity, and its background colour marks whether the item is selected. Selection lives in
 * the SmsMenuDto objects themselves, in the list passed to the constructor and shared with the
 * caller, so the caller can read which item the user picked. A row click toggles that flag through
 * the holder and then redraws every row.
 */
package com.pelrirex.pos.ui.ordersms.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helpers.HelperUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.SmsMenuDto;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class OrderSmsAdapter extends RecyclerView.Adapter<OrderSmsAdapter.MyViewHolder> {

    private final Context context;
    private final List<SmsMenuDto> smsMenuDtos;

    public OrderSmsAdapter(Context context, List<SmsMenuDto> smsMenuDtos) {
        this.smsMenuDtos = smsMenuDtos;
        this.context = context;
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.container_sms_item)
        LinearLayout containerSmsItem;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clicking a selected item only deselects it. Clicking any other item first clears every
         * selected flag, so afterwards exactly this item is selected. For example, with A
         * selected, tapping B leaves only B selected, and tapping B again leaves none.
         */
        private void clickItem(SmsMenuDto item) {
            if (item.getIsSelected()) {
                item.setIsSelected(false);
            } else {
                unSelectedItem();
                item.setIsSelected(true);
            }
            // All rows are rebound because the previously selected row also changes colour, not
            // only the tapped one.
            notifyDataSetChanged();
        }

        private void onItemClicked(SmsMenuDto smsMenuDto, View v) {
            clickItem(smsMenuDto);
        }

        public void unSelectedItem() {
            if (smsMenuDtos != null) {
                RetroStream.getStream(smsMenuDtos)
                        .filter(SmsMenuDto::getIsSelected)
                        .forEach(dto -> dto.setIsSelected(false));
            }
        }
    }

    @Override
    public int getItemCount() {
        return smsMenuDtos.size();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.item_order_sms, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SmsMenuDto smsMenuDto = smsMenuDtos.get(position);

        if (smsMenuDto.getIsSelected())
            holder.containerSmsItem.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        else
            holder.containerSmsItem.setBackgroundColor(Utilities.getColor(R.color.transparent, context));

        holder.tvItemName.setText(smsMenuDto.getName());
        holder.tvPrice.setText(Utilities.printCurrency(smsMenuDto.getPrice() * smsMenuDto.getQty()));

        // The listener is reset on every bind, so a recycled holder acts on the item now at its
        // position and not on the item it showed before.
        holder.containerSmsItem.setOnClickListener(view -> holder.onItemClicked(smsMenuDto, view));
    }
}
