/*
 * Shows a list of request models as rows, each with the name and its total amount formatted as
 * currency. Tapping a row sends that request's name and total amount to
 * RequestPresenter.onSelectRequestClick, which forwards them to the ticket presenter. The adapter
 * holds the list reference it was given and reads its size and items on each call.
 */
package com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.adapter;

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
import com.pelrirex.pos.model.RequestInfoBaseModel;
import com.pelrirex.pos.ui.ticketscreen.subscreens.requestextra.RequestPresenter;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.MyViewHolder> {

    private final List<RequestInfoBaseModel> requestInfoBaseModels;
    private final RequestPresenter requestPresenter;

    public RequestAdapter(RequestPresenter requestPresenter, List<RequestInfoBaseModel> requestInfoBaseModels) {
        this.requestInfoBaseModels = requestInfoBaseModels;
        this.requestPresenter = requestPresenter;
    }

    @Override
    public int getItemCount() {
        return requestInfoBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = HelperUtils.inflateView(parent, R.layout.card_request, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        RequestInfoBaseModel requestInfoBaseModel = requestInfoBaseModels.get(position);
        holder.tvRequestName.setText(requestInfoBaseModel.getName());
        holder.tvRequestPrice.setText(Utilities.printCurrency(requestInfoBaseModel.getTotalAmount()));
        // The listener is replaced on every bind, so a recycled holder reports the model it was
        // last bound to, not an earlier one.
        holder.containerRequest.setOnClickListener(view -> holder.onContainerClick(requestInfoBaseModel, view));
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvRequestName)
        TextView tvRequestName;
        @BindView(R.id.tvRequestPrice)
        TextView tvRequestPrice;
        @BindView(R.id.container_request)
        LinearLayout containerRequest;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sends the model captured at bind time, with getTotalAmount as the price, matching the
         * amount shown in the row.
         */
        private void onContainerClick(RequestInfoBaseModel requestInfoBaseModel, View view) {
            requestPresenter.onSelectRequestClick(requestInfoBaseModel.getName(), requestInfoBaseModel.getTotalAmount());
        }
    }
}
