/*
 * Shows a searchable list of customers in a RecyclerView and lets one row at a time be marked as
 * selected. The adapter draws from customerBaseModels, while MyFilter keeps its own list of every
 * customer, copied when the adapter is built. Each search builds a new list from that full list,
 * and the result replaces the displayed list. The add, remove and update methods change both lists
 * so that searches see the same data. A row click clears every selection flag, sets the flag on
 * the clicked row, redraws the list and then tells the listener the position and id. The listener
 * also gets the row count after each search.
 */
package com.pelrirex.pos.ui.customerscreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.annimon.stream.IntStream;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SharedCustomerBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.UiUtilities;
import com.pelrirex.pos.util.Utilities;

import gr.escsoft.michaelprimez.searchablespinner.tools.UITools;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.MyViewHolder> implements Filterable {

    private final onItemSelectListener onItemSelectListener;
    /**
     * Rows now on screen. At first this is the caller's own list; after the first search it is the
     * list built by that search.
     */
    private List<SharedCustomerBaseModel> customerBaseModels;
    private final Context context;
    /**
     * When true, a search matches phone numbers only against their last four characters instead of
     * their start.
     */
    private final boolean isSearchLastFourDigits;
    /**
     * Passed to the Utilities display helpers that format the phone and email text.
     */
    private final boolean isViewPhoneEmail;
    private MyFilter filter;

    @Override
    @NonNull
    public CustomerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView adds it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list, parent, false);
        return new CustomerAdapter.MyViewHolder(v);
    }

    public CustomerAdapter(onItemSelectListener onItemSelectListener, Context context, List<SharedCustomerBaseModel> data,
                           boolean isViewPhoneEmail, boolean isSearchLastFourDigits) {
        this.onItemSelectListener = onItemSelectListener;
        this.context = context;
        this.customerBaseModels = data;
        this.isViewPhoneEmail = isViewPhoneEmail;
        // The filter copies the list here, so later changes must go through the add, remove and
        // update methods to reach the search list as well.
        filter = new MyFilter(this, this.customerBaseModels);
        this.isSearchLastFourDigits = isSearchLastFourDigits;
    }

    /**
     * Adds the model to the displayed list only if no displayed entry has the same id. For
     * example, with displayed ids a and b, adding b leaves the list unchanged. The search list
     * gets the model in every case. Nothing is redrawn here, and an exception, for example from a
     * null id, is printed and ignored.
     */
    public void addCustomer(SharedCustomerBaseModel model) {
        try {
            int index = IntStream.range(0, customerBaseModels.size())
                    .filter(value -> customerBaseModels.get(value).getId().equals(model.getId()))
                    .findFirst()
                    .orElse(-1);

            if (index == -1) {
                customerBaseModels.add(model);
            }

            filter.addCustomerToOriginal(model);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Filter getFilter() {
        // The constructor always sets the filter, so this branch would build one from whatever
        // rows are displayed now.
        if (filter == null) {
            filter = new MyFilter(this, this.customerBaseModels);
        }
        // Every request for the filter also clears all selection flags on the displayed rows
        // before the search runs.
        unSelectedItem();
        return filter;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerAdapter.MyViewHolder holder, int position) {
        try {
            // A row is drawn only when the list is not empty. Any error is shown in an error
            // dialog instead of being thrown.
            if (customerBaseModels.size() > 0)
                holder.bind(customerBaseModels.get(position), position);
        } catch (Exception e) {
            UiUtilities.showMessage(UiUtilities.DialogTitleType.ERROR, e.getStackTrace(), e.getMessage(), context);
        }
    }

    @Override
    public int getItemCount() {
        return customerBaseModels.size();
    }


    /**
     * Returns the id of the first displayed row whose flag is set. It returns an empty string when
     * no row is selected or when the search fails.
     */
    public String getSelectedCustomer() {
        try {
            int position = IntStream.range(0, customerBaseModels.size())
                    .filter(value -> customerBaseModels.get(value).getIsSelected())
                    .findFirst()
                    .orElse(-1);
            if (position != -1)
                return customerBaseModels.get(position).getId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes the first displayed entry with this id, then the first such entry in the search
     * list. Nothing is redrawn, and a missing id leaves both lists as they are.
     */
    public void removeSelectedCustomer(String customerId) {
        try {
            int position = IntStream.range(0, customerBaseModels.size())
                    .filter(value -> customerBaseModels.get(value).getId().equals(customerId))
                    .findFirst()
                    .orElse(-1);
            if (position != -1)
                customerBaseModels.remove(position);

            filter.removeCustomerToOriginal(customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the flag on each selected displayed row. It does no redraw, so callers that need one
     * must request it.
     */
    public void unSelectedItem() {
        try {
            if (customerBaseModels != null) {
                RetroStream.getStream(customerBaseModels)
                        .filter(SharedCustomerBaseModel::getIsSelected)
                        .forEach(value -> value.setIsSelected(Boolean.FALSE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only names, phones and email are copied. Rating and selection stay as they are. An empty id
     * does nothing.
     */
    public void updateCustomerInfo(SharedCustomerBaseModel model) {
        try {
            if (!TextUtils.isEmpty(model.getId())) {
                int index = IntStream.range(0, customerBaseModels.size())
                        .filter(value -> customerBaseModels.get(value).getId().equals(model.getId()))
                        .findFirst()
                        .orElse(-1);

                // The five fields are copied onto the displayed entry and then, in a separate
                // step, onto the entry in the search list. If both lists hold the same object, the
                // values are simply set twice.
                if (index != -1) {
                    customerBaseModels.get(index).setFirstName(model.getFirstName());
                    customerBaseModels.get(index).setLastName(model.getLastName());
                    customerBaseModels.get(index).setCellPhone(model.getCellPhone());
                    customerBaseModels.get(index).setOtherPhone(model.getOtherPhone());
                    customerBaseModels.get(index).setEmail(model.getEmail());
                }

                filter.updateCustomerToOriginal(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields through the matching binding
     * class.
     */
    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.tvPhone) TextView tvPhone;
        @BindView(R.id.imgInitial) ImageView imgInitial;
        @BindView(R.id.container_customer_items) LinearLayout containerCustomerItems;
        @BindView(R.id.view_rating) RatingBar viewRating;
        @BindView(R.id.tvEmail) TextView tvEmail;
        @BindView(R.id.tvOtherPhone) TextView tvOtherPhone;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public final void bind(SharedCustomerBaseModel model, int position){
            try {
                // The background marks the selected row. Rows are reused, so the unselected case
                // must reset it to transparent.
                if (model.getIsSelected()) {
                    containerCustomerItems.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
                } else {
                    containerCustomerItems.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
                }

                // The name is read from the displayed list at this position, which is the same
                // entry that onBindViewHolder passes in as model.
                imgInitial.setImageDrawable(getTextDrawable(customerBaseModels.get(position).getFirstName()));

                tvName.setText(Utilities.showCustomerNameOption(model.getFirstName(), model.getLastName()));

                tvPhone.setText(Utilities.showPhoneNumberOption(model.getCellPhone(), isViewPhoneEmail));

                // A null or empty email hides the line so the row shows no empty text. The other
                // phone number is handled the same way below.
                if (TextUtils.isEmpty(model.getEmail())) {
                    tvEmail.setVisibility(View.GONE);
                } else {
                    tvEmail.setVisibility(View.VISIBLE);
                    tvEmail.setText(Utilities.showEmailOption(model.getEmail(), isViewPhoneEmail));
                }

                if (TextUtils.isEmpty(model.getOtherPhone())) {
                    tvOtherPhone.setVisibility(View.GONE);
                } else {
                    tvOtherPhone.setVisibility(View.VISIBLE);
                    tvOtherPhone.setText(Utilities.showPhoneNumberOption(model.getOtherPhone(), isViewPhoneEmail));
                }

                // A null rating is shown as no rating.
                viewRating.setRating(model.getRollUpAvgRating() != null ? model.getRollUpAvgRating().floatValue() : 0f);

                // Each bind installs a new listener that holds this row's model and position. The
                // selection changes before the listener is called.
                containerCustomerItems.setOnClickListener(v -> {
                    clickItem(model);
                    onItemSelectListener.onSelectCustomer(position, model.getId());
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a round 32dp avatar. It shows the first character of the name in white and upper
         * case, on a color the library's material palette picks from the name. A null or empty
         * name gives a grey "?".
         */
        private TextDrawable getTextDrawable(String initial) {
            TextDrawable drawable;
            if (!TextUtils.isEmpty(initial)) {
                int color = ColorGenerator.MATERIAL.getColor(initial);
                drawable = TextDrawable.builder().beginConfig()
                        .width(UITools.dpToPx(context, 32f))
                        .height(UITools.dpToPx(context, 32f))
                        .textColor(Color.WHITE)
                        .toUpperCase()
                        .endConfig()
                        .round()
                        .build(initial.substring(0, 1), color);
            } else {
                drawable = TextDrawable.builder().beginConfig()
                        .width(UITools.dpToPx(context, 32f))
                        .height(UITools.dpToPx(context, 32f))
                        .endConfig()
                        .round()
                        .build("?", Color.GRAY);
            }
            return drawable;
        }


        /**
         * Only one row can be selected: all flags are cleared first, then this one is set. The
         * whole list is redrawn so the row that was selected before loses its highlight.
         */
        private void clickItem(SharedCustomerBaseModel model) {
            try {
                unSelectedItem();
                model.setIsSelected(Boolean.TRUE);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class MyFilter extends Filter implements IFilter {
        private final CustomerAdapter adapter;
        /**
         * The full set of customers that each search scans. It is a separate list, so replacing
         * the displayed list never makes it smaller.
         */
        private final List<SharedCustomerBaseModel> originalList;

        private MyFilter(CustomerAdapter adapter, List<SharedCustomerBaseModel> pList) {
            this.adapter = adapter;
            originalList = new LinkedList<>(pList);
        }

        @Override
        protected final FilterResults performFiltering(CharSequence constraint) {

            // Each run builds a new list, which publishResults hands to the adapter.
            final List<SharedCustomerBaseModel> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // A zero-length search returns every customer in the search list. The constraint must
            // not be null.
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // The search text is lower-cased and trimmed, so "  Jo " becomes "jo". The name
                // test joins the trimmed first and last names with one space. For example, "John
                // Smith" matches "jo" and "john s" but not "smith". Email addresses are matched
                // lower-cased from their start.
                final String filterPattern = constraint.toString().toLowerCase().trim();
                if (isSearchLastFourDigits) {
                    // Phone numbers are matched against their last four digits only
                    for (final SharedCustomerBaseModel item : originalList) {
                        // StringUtils.right keeps the last four characters. "555-123-4567" gives
                        // "4567", so "45" matches but "555" does not. A number shorter than four
                        // characters is kept whole.
                        if (String.format("%s %s", item.getFirstName().trim(), item.getLastName().trim()).toLowerCase().startsWith(filterPattern) ||
                                item.getEmail().toLowerCase().startsWith(filterPattern) ||
                                (item.getCellPhone() != null && StringUtils.right(item.getCellPhone(),4).startsWith(filterPattern)) ||
                                (item.getOtherPhone() != null && StringUtils.right(item.getOtherPhone(),4).startsWith(filterPattern))) {
                            filteredList.add(item);
                        }
                    }
                } else {
                    // Phones are prefix-matched as stored, and a null phone is skipped.
                    for (final SharedCustomerBaseModel item : originalList) {
                        // For example, "555" matches the stored "5551234567" but not "(555)
                        // 123-4567", because the digits are compared exactly as written.
                        if (String.format("%s %s", item.getFirstName().trim(), item.getLastName().trim()).toLowerCase().startsWith(filterPattern) ||
                                item.getEmail().toLowerCase().startsWith(filterPattern) ||
                                (item.getCellPhone() != null && item.getCellPhone().startsWith(filterPattern)) ||
                                (item.getOtherPhone() != null && item.getOtherPhone().startsWith(filterPattern))) {
                            filteredList.add(item);
                        }
                    }
                }
            }
            // The count is set along with the list, as Filter's result contract expects.
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always builds an ArrayList. The listener
            // gets the new size first, then every row is redrawn.
            customerBaseModels = (ArrayList<SharedCustomerBaseModel>) results.values;
            onItemSelectListener.updateCount(customerBaseModels.size());
            adapter.notifyDataSetChanged();
        }


        @Override
        public void addCustomerToOriginal(SharedCustomerBaseModel model) {
            // The model is appended without any id check, so the same customer can end up in this
            // list twice.
            originalList.add(model);
        }

        @Override
        public void removeCustomerToOriginal(String customerId) {
            try {
                int position = IntStream.range(0, originalList.size())
                        .filter(value -> originalList.get(value).getId().equals(customerId))
                        .findFirst()
                        .orElse(-1);
                if (position != -1)
                    originalList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateCustomerToOriginal(SharedCustomerBaseModel model) {
            try {
                int index = IntStream.range(0, originalList.size())
                        .filter(value -> originalList.get(value).getId().equals(model.getId()))
                        .findFirst()
                        .orElse(-1);
                if (index != -1) {
                    originalList.get(index).setFirstName(model.getFirstName());
                    originalList.get(index).setLastName(model.getLastName());
                    originalList.get(index).setCellPhone(model.getCellPhone());
                    originalList.get(index).setOtherPhone(model.getOtherPhone());
                    originalList.get(index).setEmail(model.getEmail());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * onSelectCustomer is called after a row click with the row's bound position and id.
     * updateCount is called after each search with the number of rows now displayed.
     */
    public interface onItemSelectListener {
        void onSelectCustomer(int position, String customerId);

        void updateCount(int size);
    }

    /**
     * The operations the adapter uses to keep the filter's search list in step with changes to the
     * displayed list.
     */
    public interface IFilter {
        void addCustomerToOriginal(SharedCustomerBaseModel model);

        void removeCustomerToOriginal(String customerId);

        void updateCustomerToOriginal(SharedCustomerBaseModel model);
    }
}
