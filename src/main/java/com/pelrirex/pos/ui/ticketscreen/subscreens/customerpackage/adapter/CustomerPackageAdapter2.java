/*
 * Shows a customer's prepaid packages as RecyclerView rows and lets the user select one at a time.
 * The adapter keeps the list given by the caller without copying it. Each row's holder fills its
 * views from one model. On a tap, the holder clears the selected flag on every model in that list,
 * marks the tapped one, reports its id to the listener and redraws all rows. Selection state lives
 * in the models themselves, so each bind reads it back.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.customerpackage.adapter;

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

public class CustomerPackageAdapter2 extends RecyclerView.Adapter<CustomerPackageAdapter2.MyViewHolder> {
    public LayoutInflater mInflater;
    public List<PrePaidPackageModel> prePaidPackageModels;
    public onItemSelectListener onItemSelectListener;
    public Context context;

    public interface onItemSelectListener {
        void onOneItemSelect(String id);
    }

    public CustomerPackageAdapter2(Context context, onItemSelectListener onItemSelectListener, List<PrePaidPackageModel> prePaidPackageModels) {
        this.context = context;
        this.onItemSelectListener = onItemSelectListener;
        this.prePaidPackageModels = prePaidPackageModels;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return this.prePaidPackageModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PrePaidPackageModel prePaidPackageModel = prePaidPackageModels.get(position);
        holder.bind(prePaidPackageModel);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new MyViewHolder(mInflater.inflate(R.layout.item_customer_package, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemName)
        public TextView tvItemName;
        @BindView(R.id.tvPurchaseDt)
        public TextView tvPurchaseDt;
        @BindView(R.id.tvExpireDt)
        public TextView tvExpireDt;
        @BindView(R.id.tvUsageType)
        public TextView tvUsageType;
        @BindView(R.id.tvInitialCount)
        public TextView tvInitialCount;
        @BindView(R.id.tvRemainingCount)
        public TextView tvRemainingCount;
        @BindView(R.id.tvPrice)
        public TextView tvPrice;
        @BindView(R.id.container_customer_package)
        public LinearLayout containerCustomerPackage;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view. No Unbinder is kept, so the holder
            // keeps referencing its views for its whole life.
            ButterKnife.bind(this, view);
        }

        public void bind(final PrePaidPackageModel prePaidPackageModel) {
            // The background is set from the model's flag on every bind. Without this, a recycled
            // holder would keep the highlight of the row it showed before.
            if (prePaidPackageModel.getIsSelected()) {
                containerCustomerPackage.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                containerCustomerPackage.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            tvItemName.setText(prePaidPackageModel.getMenuName());
            // Both dates are stored as numbers and shown as US month/day/year. The date numbers
            // must be non-null, since longValue is called on them.
            tvPurchaseDt.setText(DateUtils.format(prePaidPackageModel.getPurchaseDateNum().longValue(), "MM/dd/yyyy", Locale.US));
            tvExpireDt.setText(DateUtils.format(prePaidPackageModel.getExpireDateNum().longValue(), "MM/dd/yyyy", Locale.US));
            tvUsageType.setText(String.valueOf(prePaidPackageModel.getUsageType()));
            // Only session-count packages show real counts; every other usage type shows N/A in
            // both columns. getUsageType must be non-null, because equals is called on it.
            if (prePaidPackageModel.getUsageType().equals(PackageUsageType.NUM_OF_SESSION)) {
                tvInitialCount.setText(String.valueOf(prePaidPackageModel.getUsageCount()));
                tvRemainingCount.setText(String.valueOf(prePaidPackageModel.getRemainingCount()));
            } else {
                tvInitialCount.setText("N/A");
                tvRemainingCount.setText("N/A");
            }
            tvPrice.setText(Utilities.printCurrency(prePaidPackageModel.getPrice().doubleValue()));
            // The lambda captures this row's model, so a recycled holder gets a new listener tied
            // to its new model on each bind.
            containerCustomerPackage.setOnClickListener(view -> onItemClick(prePaidPackageModel, view));
        }

        public void onItemClick(PrePaidPackageModel prePaidPackageModel, View view) {
            clickItem(prePaidPackageModel);
        }

        /**
         * The order keeps at most one model selected: all flags are cleared before the tapped one
         * is set. notifyDataSetChanged then rebinds every row, so the old highlight disappears.
         * Tapping the row that is already selected clears and resets it, and reports the same id
         * again.
         */
        private void clickItem(PrePaidPackageModel prePaidPackageModel) {
            unSelectedItem();
            prePaidPackageModel.setIsSelected(true);
            onItemSelectListener.onOneItemSelect(prePaidPackageModel.getId());
            notifyDataSetChanged();
        }

        public void unSelectedItem() {
            if (prePaidPackageModels != null) {
                // Only models already flagged as selected are changed.
                RetroStream.getStream(prePaidPackageModels).filter(PrePaidPackageModel::getIsSelected).forEach(item -> item.setIsSelected(false));
            }
        }
    }
}
