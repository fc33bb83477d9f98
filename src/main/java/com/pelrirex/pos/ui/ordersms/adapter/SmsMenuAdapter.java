/*
 * Lists the SMS menu as cards of a fixed height, each showing the item name and its price
 * multiplied by its quantity. The adapter holds no selection of its own. A tap on a card's
 * container goes to the OrderSmsPresenter given at construction, which decides what happens to the
 * item. The list belongs to the caller and is read on each bind, so changes to it show only after
 * the caller notifies the adapter.
 */
package com.pelrirex.pos.ui.ordersms.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.helpers.HelperUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.dto.SmsMenuDto;
import com.pelrirex.pos.ui.ordersms.OrderSmsPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class SmsMenuAdapter extends RecyclerView.Adapter<SmsMenuAdapter.MyViewHolder> {

    /**
     * Height in pixels applied to every card, both as its layout height and as its minimum height.
     */
    private final int cardHeight;
    private final List<SmsMenuDto> smsMenuDtos;
    private final OrderSmsPresenter orderSmsPresenter;

    public SmsMenuAdapter(OrderSmsPresenter orderSmsPresenter, List<SmsMenuDto> smsMenuDtos, int cardHeight) {
        this.orderSmsPresenter = orderSmsPresenter;
        this.smsMenuDtos = smsMenuDtos;
        this.cardHeight = cardHeight;
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNameTop)
        TextView tvNameTop;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.container_menu)
        LinearLayout containerMenu;
        @BindView(R.id.card_view)
        CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void onItemClicked(SmsMenuDto smsMenuDto, View v) {
            orderSmsPresenter.onMenuItemClick(smsMenuDto);
        }
    }

    @Override
    public int getItemCount() {
        return smsMenuDtos.size();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.card_sms_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final SmsMenuDto smsMenuDto = smsMenuDtos.get(position);

        holder.tvNameTop.setText(smsMenuDto.getName());
        // With price 2.5 and quantity 3, the card passes 7.5 to printCurrency.
        holder.tvPrice.setText(Utilities.printCurrency(smsMenuDto.getPrice() * smsMenuDto.getQty()));

        // Clicking event
        holder.containerMenu.setOnClickListener(view -> holder.onItemClicked(smsMenuDto, view));
        // New params are set on each bind, so a recycled card always gets the full width and the
        // configured height.
        holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                cardHeight));
        holder.cardView.setMinimumHeight(cardHeight);
    }
}
