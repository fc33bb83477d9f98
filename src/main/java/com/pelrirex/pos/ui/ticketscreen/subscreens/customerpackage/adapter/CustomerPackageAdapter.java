/*
 * Shows a customer's prepaid packages as RecyclerView rows and lets the user pick one by tapping
 * it. onBindViewHolder fills each row from the PrePaidPackageModel at that position, highlights it
 * when its isSelected flag is set, and attaches a click handler. A click clears the flag on every
 * model, sets it on the tapped one, reports that model's id through onItemSelectListener and
 * redraws every row. The selection state lives in the model objects of the shared list, not in the
 * adapter itself.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PackageUsageType;
import com.pelrirex.pos.model.PrePaidPackageModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class CustomerPackageAdapter extends RecyclerView.Adapter<CustomerPackageAdapter.MyViewHolder> {
    private final Context context;
    /**
     * The list is held by reference, so flag changes made here are visible to whoever owns it.
     * getItemCount calls size() without a null check, so the list must be non-null when the
     * RecyclerView queries it.
     */
    private final List<PrePaidPackageModel> prePaidPackageModels;
    private final CustomerPackageAdapter.onItemSelectListener onItemSelectListener;
    private final LayoutInflater mInflater;

    /**
     * Receives the id of the package the user tapped.
     */
    public interface onItemSelectListener {
        void onOneItemSelect(String pfId);
    }

    public CustomerPackageAdapter(Context context, CustomerPackageAdapter.onItemSelectListener selectListener, List<PrePaidPackageModel> prePaidPackageModels) {
        this.context = context;
        this.onItemSelectListener = selectListener;
        this.prePaidPackageModels = prePaidPackageModels;
        this.mInflater = LayoutInflater.from(context);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.tvPurchaseDt)
        TextView tvPurchaseDt;
        @BindView(R.id.tvExpireDt)
        TextView tvExpireDt;
        @BindView(R.id.tvUsageType)
        TextView tvUsageType;
        @BindView(R.id.tvInitialCount)
        TextView tvInitialCount;
        @BindView(R.id.tvRemainingCount)
        TextView tvRemainingCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.container_customer_package)
        LinearLayout containerCustomerPackage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets isSelected on every model in the shared list that currently has it set. Models
         * that are already unselected are left as they are.
         */
        public void unSelectedItem() {
            if (prePaidPackageModels != null)
                RetroStream.getStream(prePaidPackageModels)
                        .filter(value -> value.getIsSelected())
                        .forEach(model -> model.setIsSelected(false));
        }

        /**
         * Clearing all flags first and then setting the tapped one leaves at most one model
         * selected. notifyDataSetChanged rebinds all rows, so the previously highlighted row also
         * loses its colour.
         */
        private void clickItem(PrePaidPackageModel model) {
            unSelectedItem();
            model.setIsSelected(true);
            onItemSelectListener.onOneItemSelect(model.getId());
            notifyDataSetChanged();
        }
    }

    @Override

    public int getItemCount() {
        return prePaidPackageModels.size();
    }

    @Override
    public @NonNull
    CustomerPackageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_customer_package, parent, false);
        return new CustomerPackageAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerPackageAdapter.MyViewHolder holder, int position) {
        PrePaidPackageModel prePaidPackageModel = prePaidPackageModels.get(position);

        // The background follows the model's flag on every bind. Recycled rows therefore never
        // keep a stale highlight.
        if (prePaidPackageModel.getIsSelected()) {
            holder.containerCustomerPackage.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
            holder.containerCustomerPackage.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }
        holder.tvItemName.setText(prePaidPackageModel.getMenuName());
        holder.tvPurchaseDt.setText(DateUtils.format(prePaidPackageModel.getPurchaseDateNum().longValue(), "MM/dd/yyyy", Locale.US));
        holder.tvExpireDt.setText(DateUtils.format(prePaidPackageModel.getExpireDateNum().longValue(), "MM/dd/yyyy", Locale.US));
        holder.tvUsageType.setText(String.valueOf(prePaidPackageModel.getUsageType()));
        // Initial and remaining counts are shown only for NUM_OF_SESSION packages. Every other
        // usage type shows "N/A" in both cells.
        if (prePaidPackageModel.getUsageType().equals(PackageUsageType.NUM_OF_SESSION)) {
            holder.tvInitialCount.setText(String.valueOf(prePaidPackageModel.getUsageCount()));
            holder.tvRemainingCount.setText(String.valueOf(prePaidPackageModel.getRemainingCount()));
        } else {
            holder.tvInitialCount.setText("N/A");
            holder.tvRemainingCount.setText("N/A");
        }
        holder.tvPrice.setText(Utilities.printCurrency(prePaidPackageModel.getPrice().doubleValue()));

        // The listener is replaced on each bind. A recycled row therefore always selects the model
        // currently at its position, not the one it showed before.
        holder.containerCustomerPackage.setOnClickListener(v -> holder.clickItem(prePaidPackageModel));
    }

}
