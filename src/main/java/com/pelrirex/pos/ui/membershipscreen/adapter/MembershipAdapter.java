/*
 * Shows membership records as selectable rows in a RecyclerView and lets a search narrow them by
 * card number or subscription id. The adapter holds the list currently shown. MyFilter keeps its
 * own copy of the list the adapter started with, builds a filtered list from that copy on each
 * query and swaps it in as the shown list. A row click clears the selected flag on the shown
 * models, marks the clicked one, rebinds all rows and passes the model's id to the presenter.
 * Selection lives on the model objects, which both lists share, so it survives filtering until
 * getFilter clears it.
 */
package com.pelrirex.pos.ui.membershipscreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.pelrirex.pos.model.EMembershipBaseModel;
import com.pelrirex.pos.ui.membershipscreen.MembershipPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MembershipAdapter extends RecyclerView.Adapter<MembershipAdapter.MyViewHolder> implements Filterable {

    private final Context context;
    private final MembershipPresenter membershipPresenter;
    /**
     * MyFilter.publishResults replaces this with each new filtered list. getItemCount and
     * onBindViewHolder read this field, not the filter's copy.
     */
    private List<EMembershipBaseModel> membershipBaseModels;
    private MyFilter filter;

    public MembershipAdapter(MembershipPresenter membershipPresenter, Context context, List<EMembershipBaseModel> membershipBaseModels) {
        this.membershipPresenter = membershipPresenter;
        this.membershipBaseModels = membershipBaseModels;
        this.context = context;
        // The filter's snapshot is the list as passed in here. getFilter's null check never
        // rebuilds it, so later filtered lists never become the base for a search.
        this.filter = new MyFilter(this, this.membershipBaseModels);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter(this, membershipBaseModels);
        }
        // Each request for the filter clears the current selection, so a row chosen before a new
        // search is not highlighted in the results.
        unSelectedItem();
        return filter;
    }

    @Override
    public int getItemCount() {
        return membershipBaseModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.item_membership, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Clears the flag only on models in the currently shown list, so selected models hidden by the
     * current filter keep their flag. Errors are printed and swallowed.
     */
    public void unSelectedItem() {
        try {
            if (membershipBaseModels != null)
                RetroStream.getStream(membershipBaseModels).filter(EMembershipBaseModel::getIsSelected).forEach(MembershipAdapter::deselectModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void deselectModel(EMembershipBaseModel model) {
        model.setIsSelected(false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EMembershipBaseModel model = membershipBaseModels.get(position);
        holder.bindData(model);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvActivationDate)
        TextView tvActivationDate;
        @BindView(R.id.tvCardNumber)
        TextView tvCardNumber;
        @BindView(R.id.tvSubscriptionNumber)
        TextView tvSubscriptionNumber;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvMembershipType)
        TextView tvMembershipType;
        @BindView(R.id.tvSubscriptionExpireDt)
        TextView tvSubscriptionExpireDt;
        @BindView(R.id.tvSubscriptionMonth)
        TextView tvSubscriptionMonth;
        @BindView(R.id.container_membership)
        LinearLayout containerMembership;
        @BindView(R.id.view_divider)
        View viewDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are reused, so every bind sets the background for both states and replaces the
         * click listener. If reading the selected flag throws, the method returns before any view
         * is updated.
         */
        private void bindData(EMembershipBaseModel model) {
            boolean isSelected;
            try {
                isSelected = model.getIsSelected();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }

            try {
                containerMembership.setBackgroundColor(isSelected ? Utilities.getColor(R.color.colorSelectRow, context) : Utilities.getColor(android.R.color.transparent, context));

                tvActivationDate.setText(Utilities.formatCheckDefaultDate(model.getActivationDt()));
                tvCardNumber.setText(model.getCardNumber());
                tvSubscriptionNumber.setText(model.getSubscriptionId());
                tvAmount.setText(Utilities.printCurrency(model.getChargeAmount().doubleValue()));
                tvMembershipType.setText(String.valueOf(model.getMembershipType()));
                tvSubscriptionExpireDt.setText(Utilities.formatCheckDefaultDate( model.getExpireDt()));
                tvSubscriptionMonth.setText(String.valueOf(model.getPeriodInMonths()));
                // The listener is attached last, so it is set only when every field above bound
                // without an exception. It captures this row's model, not its position.
                containerMembership.setOnClickListener(v -> {
                    selectAndNotify(model);
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * The model flags are already updated when onSelectMembership receives the id.
         */
        private void selectAndNotify(EMembershipBaseModel model) {
            clickItem(model);
            membershipPresenter.onSelectMembership(model.getId());
        }

        private void clickItem(EMembershipBaseModel model) {
            unSelectedItem();
            model.setIsSelected(true);
            // Every row is rebound because the previously selected row can be anywhere in the
            // list, not only near the clicked one.
            notifyDataSetChanged();
        }
    }

    public class MyFilter extends Filter {
        private final List<EMembershipBaseModel> originalList;
        private final MembershipAdapter adapter;

        private MyFilter(MembershipAdapter adapter, List<EMembershipBaseModel> originalList) {
            this.adapter = adapter;
            this.originalList = new LinkedList<>(originalList);
        }

        /**
         * Runs on the Filter's worker thread and reads only originalList, never the adapter's live
         * list. Each model must have a non-null card number and subscription id, or toLowerCase
         * throws. Whitespace-only input such as "   " passes the length check and trims to "".
         * Every string contains "", so all models are returned.
         */
        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            // A new list is built on every search, and after publishResults it becomes the
            // adapter's list.
            final List<EMembershipBaseModel> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // For example, "AB12 " becomes "ab12". Card numbers and subscription ids are both
                // compared in lower case.
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final EMembershipBaseModel mWords : originalList) {
                    if (mWords.getCardNumber().toLowerCase().contains(filterPattern) || mWords.getSubscriptionId().toLowerCase().contains(filterPattern)) {
                        filteredList.add(mWords);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores an ArrayList. This runs on the
            // UI thread, so the list swap and the notify happen together.
            ArrayList<EMembershipBaseModel> membershipBaseModelsNew = (ArrayList<EMembershipBaseModel>) results.values;
            MembershipAdapter.this.membershipBaseModels = membershipBaseModelsNew;
            adapter.notifyDataSetChanged();
        }
    }
}
