/*
 * Backs a RecyclerView of void reasons, one card per VoidReasonBaseModel in the list given to the
 * constructor. Count and bind read that list directly, so a tap reports whatever model sat at that
 * position when the card was bound.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.VoidReasonBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.selectvoidreason.SelectVoidReasonPresenter;

import java.util.List;

/**
 * Shows one card per void reason, and a tap hands that reason's id and text to the presenter.
 */
public class VoidReasonAdapter extends RecyclerView.Adapter<VoidReasonAdapter.MyViewHolder> {

    private final List<VoidReasonBaseModel> voidReasonBaseModels;
    private final SelectVoidReasonPresenter selectVoidReasonPresenter;

    public VoidReasonAdapter(SelectVoidReasonPresenter selectVoidReasonPresenter, List<VoidReasonBaseModel> voidReasonBaseModels) {
        this.selectVoidReasonPresenter = selectVoidReasonPresenter;
        this.voidReasonBaseModels = voidReasonBaseModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.card_void_reason, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvVoidReason;
        final LinearLayout containerVoidReason;

        public MyViewHolder(View view) {
            super(view);
            tvVoidReason = view.findViewById(R.id.tvVoidReason);
            containerVoidReason = view.findViewById(R.id.container_void_reason);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VoidReasonBaseModel voidReason = voidReasonBaseModels.get(position);
        holder.tvVoidReason.setText(voidReason.getReason());
        // The lambda captures this position's model, and rebinding replaces it, so a recycled card
        // reports the reason it now shows. Both the id and the reason text go to the presenter in
        // one call.
        holder.containerVoidReason.setOnClickListener(v -> selectVoidReasonPresenter.onSelectVoidReasonClick(voidReason.getId(), voidReason.getReason()));
    }

    @Override
    public int getItemCount() {
        // Zero models gives an empty list with no cards; a null list would throw here.
        return voidReasonBaseModels.size();
    }
}
