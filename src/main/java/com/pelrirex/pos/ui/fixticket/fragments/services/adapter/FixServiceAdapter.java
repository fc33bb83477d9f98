/*
 * Turns a list of ProductBaseModel into cards inflated from card_fix_service, one per entry and in
 * list order. Each bind writes the menu name and the back and fore colours. It also sets a click
 * listener that calls FixServicePresenter.selectService with that card's model.
 */
package com.pelrirex.pos.ui.fixticket.fragments.services.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ProductBaseModel;
import com.pelrirex.pos.ui.fixticket.fragments.services.FixServicePresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

/**
 * Shows one card per item, in the item's colours, and a tap hands that item to the presenter. The
 * list is kept by reference.
 */
public class FixServiceAdapter extends RecyclerView.Adapter<FixServiceAdapter.MyViewHolder> {

    private final Context context;
    private final FixServicePresenter fixServicePresenter;
    /**
     * Stored as given, not copied. getItemCount and onBindViewHolder read it directly, so changes
     * the caller makes to this list are seen on the next count or bind.
     */
    private final List<ProductBaseModel> productBaseModels;

    public FixServiceAdapter(FixServicePresenter fixServicePresenter, Context context, List<ProductBaseModel> productBaseModels) {
        this.fixServicePresenter = fixServicePresenter;
        this.context = context;
        this.productBaseModels = productBaseModels;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout containerService;
        final TextView tvServiceName;

        public MyViewHolder(View view) {
            super(view);
            containerService = view.findViewById(R.id.container_service);
            tvServiceName = view.findViewById(R.id.tvServiceName);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards; a null list would throw NullPointerException here.
        return productBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.card_fix_service, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() minus 1.
        ProductBaseModel productBaseModel = productBaseModels.get(position);
        holder.tvServiceName.setText(productBaseModel.getMenuName());
        holder.containerService.setBackgroundColor(Utilities.getColor(productBaseModel.getBackColor()));
        holder.tvServiceName.setTextColor(Utilities.getColor(productBaseModel.getForeColor()));
        // The listener is set again on every bind, so a recycled card adds the item it shows.
        holder.containerService.setOnClickListener(v -> fixServicePresenter.selectService(productBaseModel));
    }
}
