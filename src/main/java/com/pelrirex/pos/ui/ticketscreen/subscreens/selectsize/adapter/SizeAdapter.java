/*
 * Shows each `SizeBaseModel` as a card with its name. Tapping the card's container sends that
 * size's abbreviation and price to `SelectSizePresenter`. Rows match the list by position, and the
 * list is used by reference, so the item count is read from it each time.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize.adapter;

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
import com.pelrirex.pos.model.SizeBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectsize.SelectSizePresenter;

import java.util.List;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.MyViewHolder> {
    private final SelectSizePresenter selectSizePresenter;

    private final List<SizeBaseModel> sizeBaseModels;


    public SizeAdapter(SelectSizePresenter selectSizePresenter, List<SizeBaseModel> sizeBaseModels) {
        this.selectSizePresenter = selectSizePresenter;
        this.sizeBaseModels = sizeBaseModels;
    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return sizeBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = HelperUtils.inflateView(parent, R.layout.card_size, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The model at this position replaces whatever the recycled holder showed before.
        holder.setData(sizeBaseModels.get(position));
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSize)
        TextView tvSize;

        @BindView(R.id.container_size)
        LinearLayout containerSize;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Must run before `setData`, because it fills `tvSize` and `containerSize`.
            ButterKnife.bind(this, itemView);
        }

        public void setData(SizeBaseModel sizeBaseModel) {

            tvSize.setText(sizeBaseModel.getName());
            // The listener is replaced on every bind and captures the current model, so a recycled
            // card reports the size it now shows, not an earlier one.
            containerSize.setOnClickListener(v -> selectSizePresenter.onSelectSizeClick(sizeBaseModel.getAbbr(),sizeBaseModel.getPrice()));

        }
    }
}
