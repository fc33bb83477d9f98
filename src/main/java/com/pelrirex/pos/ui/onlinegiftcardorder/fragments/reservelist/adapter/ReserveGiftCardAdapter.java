/*
 * Shows reserved gift card accounts as a selectable RecyclerView list that can be narrowed by a
 * card-number search. Each row shows the card number and a yes/no used flag. Tapping a row makes
 * that model the selected one, redraws the list and reports the model's id to the presenter.
 * Selection lives in each model's isSelected flag, so unSelectedItem clears it across the
 * displayed list. MyFilter keeps a copy of the list taken when it is built, and on each search it
 * swaps a filtered list into the adapter through setModelList.
 */
package com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ReservedGiftCardAccountBaseModel;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.reservelist.ReserveListPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReserveGiftCardAdapter extends RecyclerView.Adapter<ReserveGiftCardAdapter.MyViewHolder>
        implements Filterable {
    private final Context context;
    private final ReserveListPresenter reserveListPresenter;
    /**
     * Created in the constructor; getFilter only builds a new one if this is null.
     */
    private MyFilter filter;
    /**
     * The list currently displayed: it starts as the constructor's list and is replaced by each
     * filter result, while the filter keeps its own copy of the starting list.
     */
    private List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels;

    public ReserveGiftCardAdapter(ReserveListPresenter reserveListPresenter, Context context, List<ReservedGiftCardAccountBaseModel> reservedGiftCardAccountBaseModels) {
        this.reserveListPresenter = reserveListPresenter;
        this.reservedGiftCardAccountBaseModels = reservedGiftCardAccountBaseModels;
        this.context = context;
        this.filter = new MyFilter(this, reservedGiftCardAccountBaseModels);
    }

    public static void deselectModel(ReservedGiftCardAccountBaseModel m) {
        m.setIsSelected(false);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter(this, reservedGiftCardAccountBaseModels);
        }
        // Each request for the filter clears the selection flags, so a row highlighted before a
        // search is no longer highlighted after it.
        unSelectedItem();
        return filter;
    }

    @Override
    public int getItemCount() {
        return reservedGiftCardAccountBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = HelperUtils.inflateView(parent, R.layout.item_reserve_gift_card, parent, false);
        return (new MyViewHolder(itemView));
    }

    public void unSelectedItem() {
        // Walks the displayed list and sets isSelected to false on each selected model; a null
        // list is skipped, and any exception is printed rather than thrown.
        try {
            if (reservedGiftCardAccountBaseModels != null) {
                RetroStream.getStream(reservedGiftCardAccountBaseModels)
                        .filter(item -> item.getIsSelected()).forEach(ReserveGiftCardAdapter::deselectModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReservedGiftCardAccountBaseModel model = reservedGiftCardAccountBaseModels.get(position);
        try {
            // Selected rows get the selection colour and others a transparent background, so a
            // recycled holder doesn't keep a previous row's highlight.
            if (model.getIsSelected()) {
                holder.containerReserveGiftCard
                        .setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, getAdapterContext(ReserveGiftCardAdapter.this)));
            } else {
                holder.containerReserveGiftCard.setBackgroundColor(Utilities.getColor(android.R.color.transparent,
                        getAdapterContext(ReserveGiftCardAdapter.this)));
            }
            holder.tvCardNumber.setText(model.getCardNumber());
            if (model.getIsUsed()) {
                holder.tvIsUsed.setText(getAdapterContext(ReserveGiftCardAdapter.this).getString(R.string.YES));
                holder.tvIsUsed.setTextColor(Utilities.getColor(R.color.colorHighlight, getAdapterContext(ReserveGiftCardAdapter.this)));
            } else {
                holder.tvIsUsed.setText(getAdapterContext(ReserveGiftCardAdapter.this).getString(R.string.NO));
                holder.tvIsUsed.setTextColor(Color.WHITE);
            }
            // The listener captures this row's model: clickItem first makes it the selected item
            // and redraws the list, then the presenter is told the model's id.
            holder.containerReserveGiftCard.setOnClickListener(view -> {

                holder.clickItem(model);
                getAdapterPresenter(ReserveGiftCardAdapter.this).onSelectGiftCard(model.getId());

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAdapterContext(ReserveGiftCardAdapter reserveGiftCardAdapter) {
        return reserveGiftCardAdapter.context;
    }

    public static ReserveListPresenter getAdapterPresenter(ReserveGiftCardAdapter reserveGiftCardAdapter) {
        return reserveGiftCardAdapter.reserveListPresenter;
    }

    /**
     * Replaces the displayed list without notifying; the caller must call notifyDataSetChanged
     * afterwards, as publishResults does.
     */
    public static void setModelList(ReserveGiftCardAdapter reserveGiftCardAdapter, ArrayList<ReservedGiftCardAccountBaseModel> modelList) {
        reserveGiftCardAdapter.reservedGiftCardAccountBaseModels = modelList;
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCardNumber)
        TextView tvCardNumber;
        @BindView(R.id.tvIsUsed)
        TextView tvIsUsed;
        @BindView(R.id.container_reserve_gift_card)
        LinearLayout containerReserveGiftCard;
        @BindView(R.id.view_divider)
        View viewDivider;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Clears the other selections before selecting m, so only m stays selected among the
         * displayed models, then redraws every row so the old highlight disappears.
         */
        private void clickItem(ReservedGiftCardAccountBaseModel m) {
            unSelectedItem();
            m.setIsSelected(true);
            ReserveGiftCardAdapter.this.notifyDataSetChanged();
        }
    }

    public class MyFilter extends Filter {

        private final List<ReservedGiftCardAccountBaseModel> originalList;
        private final ReserveGiftCardAdapter adapter;

        private MyFilter(ReserveGiftCardAdapter adapter, List<ReservedGiftCardAccountBaseModel> originalList) {
            super();
            this.adapter = adapter;
            // Copies the list into a LinkedList at construction, so later searches run against the
            // rows that existed when this filter was made, not against the filtered list now
            // shown.
            this.originalList = new LinkedList<>(originalList);
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each run builds a fresh filteredList, so the list being shown is never changed here.
            // results.values is this same list object.
            ArrayList<ReservedGiftCardAccountBaseModel> filteredList = new ArrayList<>();
            FilterResults results = new FilterResults();

            // An empty constraint keeps every row of the copied list.
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // The pattern is lowercased and trimmed before matching; for example the
                // constraint " 12 " becomes "12", which keeps a card number such as 4512 0000 and
                // drops 7777 0000.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ReservedGiftCardAccountBaseModel item : originalList) {
                    if (item.getCardNumber().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the UI thread after performFiltering; the fresh list built
            // there becomes the displayed list before the redraw.
            ArrayList<ReservedGiftCardAccountBaseModel> filteredList = (ArrayList<ReservedGiftCardAccountBaseModel>) results.values;
            setModelList(ReserveGiftCardAdapter.this, filteredList);
            adapter.notifyDataSetChanged();
        }
    }
}
