/*
 * Shows appointment log entries in a RecyclerView, one row per ApptLogModel, with a single
 * highlighted row and a text filter. The adapter draws from apptLogModels, while MyFilter keeps
 * its own copy of the list given to the constructor and, on each run, replaces apptLogModels with
 * the entries that match. MyViewHolder.bindModel fills a row and attaches RowClickListener
 * instances to it: a row click moves the selection flag to that model and redraws, and a badge
 * click does the same and then passes the model to the presenter. The employee lookup list only
 * sets the colours of the initials badge.
 */
package com.pelrirex.pos.ui.apptlog.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.ApptLogModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.apptlog.ApptLogPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ApptLogAdapter extends RecyclerView.Adapter<ApptLogAdapter.MyViewHolder> implements Filterable {
    private final ApptLogPresenter apptLogPresenter;
    private final Context context;
    private List<ApptLogModel> apptLogModels;
    private final List<EmployeeBaseModel> lookUpEmployees;
    private ApptLogAdapter.MyFilter filter;

    public ApptLogAdapter(ApptLogPresenter apptLogPresenter, Context context, List<ApptLogModel> items, List<EmployeeBaseModel> lookUpEmployees) {
        this.apptLogPresenter = apptLogPresenter;
        this.apptLogModels = items;
        this.lookUpEmployees = lookUpEmployees;
        this.context = context;
        // The filter copies items now, so later changes to that list are not seen by filtering.
        filter = new MyFilter(this, items);
    }

    /**
     * Static so it can serve as the method reference in unSelectedItem.
     */
    public static void deselectModel(ApptLogModel model) {
        model.setIsSelected(false);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new MyFilter(this, apptLogModels);
        }

        // Each call clears the selection flag on every model in the list now shown, before the
        // filter is handed out.
        unSelectedItem();
        return filter;
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which after filtering holds only the matching entries.
        return apptLogModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appt_log, parent, false);
        return new MyViewHolder(v);
    }

    public void unSelectedItem() {
        // Walks only the list now shown, and touches only the models that are flagged.
        if (apptLogModels != null) {
            RetroStream.getStream(apptLogModels)
                    .filter(ApptLogModel::getIsSelected)
                    .forEach(ApptLogAdapter::deselectModel);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the current, possibly filtered, list and not the full one.
        ApptLogModel model = apptLogModels.get(position);
        holder.bindModel(model);
    }

    public interface IFilter {}

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvApptDate)
        TextView tvApptDate;
        @BindView(R.id.tvActionTime)
        TextView tvActionTime;
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvService)
        TextView tvService;
        @BindView(R.id.tvTechnician)
        TextView tvTechnician;
        @BindView(R.id.tvActionBy)
        TextView tvActionBy;
        @BindView(R.id.tvActionType)
        TextView tvActionType;
        @BindView(R.id.tvStationNum)
        TextView tvStationNum;
        @BindView(R.id.container_appt_log)
        LinearLayout containerApptLog;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, which requires every listed id to exist in
            // item_appt_log.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps at most one selected model in the shown list: all flags are cleared first, then
         * this one is set. The whole list is redrawn because the previously selected position is
         * not tracked.
         */
        private void clickItem(ApptLogModel model) {
            unSelectedItem();
            model.setIsSelected(true);
            notifyDataSetChanged();
        }

        void handleRowClick(ApptLogModel model, View view) {
            clickItem(model);
        }

        void handleBadgeClick(ApptLogModel model, View view) {
            clickItem(model);
            // Selection is updated before the presenter is told, so the row is already marked when
            // onSelectItem runs.
            apptLogPresenter.onSelectItem(model);
        }

        public final void bindModel(ApptLogModel model) {
            // Both branches set the background because holders are reused; without the else a row
            // recycled from a selected one would keep the highlight.
            if (model.getIsSelected()) {
                int selectColor = Utilities.getColor(R.color.colorSelectRow, context);
                containerApptLog.setBackgroundColor(selectColor);
            } else {
                int unSelectColor = Utilities.getColor(android.R.color.transparent, context);
                containerApptLog.setBackgroundColor(unSelectColor);
            }

            // The number is taken as milliseconds since the epoch by Date(long).
            Date apptDate = new Date((model.getAppointmentDateNum()));
            tvApptDate.setText(Utilities.formatCheckDefaultDate(apptDate));

            Date actionTime = new Date((model.getCreateTimeNum()));
            // Date and time are shown on two lines in the same view.
            String actionTimeString = String.format("%s\n%s", Utilities.formatCheckDefaultDate(actionTime), Utilities.formatCheckDefaultTime(actionTime));
            tvActionTime.setText(actionTimeString);

            // The trim drops the stray space when one name is empty, so first "" and last "Lee"
            // give "Lee".
            String customerName = String.format("%s %s", model.getCustomerInfo().getFirstName(), model.getCustomerInfo().getLastName()).trim();
            tvCustomerName.setText(customerName);

            tvService.setText(model.getItemName());
            tvTechnician.setText(model.getUserInfo().getNickName());
            tvActionBy.setText(model.getActionBy().getNickName());
            tvActionType.setText(String.valueOf(model.getAction()));
            tvStationNum.setText(String.valueOf(model.getStationNum()));
            setBadgeColor(model);

            // New listeners are made on every bind so they carry the model now bound here; mode 0
            // is the row and 1 the badge.
            containerApptLog.setOnClickListener(new RowClickListener(this, model, 0));
            tvInitial.setOnClickListener(new RowClickListener(this, model, 1));
        }

        /**
         * Badge text is the upper-cased initials of actionBy. For example, "ann" and "lee" gives
         * "AL". Colours come from the employee with the same id. If no employee matches, the badge
         * uses the accent colour with white text.
         */
        private void setBadgeColor(ApptLogModel model) {
            // Any failure, such as a background that is not a GradientDrawable, is printed and
            // skipped, so the badge keeps the text or colours set before the failure, possibly
            // from a previously bound row.
            try {
                String firstName = "";
                if (!TextUtils.isEmpty(model.getActionBy().getFirstName()))
                    firstName = model.getActionBy().getFirstName().substring(0, 1);
                String lastName = "";
                if (!TextUtils.isEmpty(model.getActionBy().getLastName()))
                    lastName = model.getActionBy().getLastName().substring(0, 1);
                String label = firstName + lastName;
                tvInitial.setText(label.toUpperCase());

                // Employees are matched by id equality, and only the first match is used.
                List<EmployeeBaseModel> empList = RetroStream.getStream(lookUpEmployees)
                        .filter(emp -> emp.getId().equals(model.getActionBy().getId()))
                        .collect(Collectors.toList());

                if (empList.size() > 0) {
                    // mutate gives this view its own drawable state, so the colour change does not
                    // spread to other views sharing the same background.
                    GradientDrawable background = (GradientDrawable) tvInitial.getBackground().mutate();
                    // A back colour of 0 counts as unset and falls back to the accent colour; a
                    // fore colour of 0 likewise falls back to white.
                    if (empList.get(0).getEmployeeSalon().getBackColor() != 0) {
                        int backColor = Utilities.getColor(empList.get(0).getEmployeeSalon().getBackColor());
                        background.setColor(backColor);
                        if (empList.get(0).getEmployeeSalon().getForeColor() != 0) {
                            int foreColor = Utilities.getColor(empList.get(0).getEmployeeSalon().getForeColor());
                            tvInitial.setTextColor(foreColor);
                        } else {
                            tvInitial.setTextColor(Color.WHITE);
                        }
                    } else {
                        background.setColor(context.getResources().getColor(R.color.colorAccent));
                        tvInitial.setTextColor(Color.WHITE);
                    }
                } else {
                    GradientDrawable background = (GradientDrawable) tvInitial.getBackground().mutate();
                    background.setColor(context.getResources().getColor(R.color.colorAccent));
                    tvInitial.setTextColor(Color.WHITE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Filtering always starts from originalList, so an empty query restores every entry and
     * successive queries do not narrow each other.
     */
    public class MyFilter extends Filter implements IFilter {
        private final ApptLogAdapter adapter;
        private final List<ApptLogModel> originalList;

        private MyFilter(ApptLogAdapter adapter, List<ApptLogModel> originalList) {
            this.adapter = adapter;
            // The LinkedList copy decouples the source from the adapter's list, which
            // publishResults later replaces.
            this.originalList = new LinkedList<>(originalList);
        }

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {
            // A new list is built on every run and becomes apptLogModels in publishResults, so
            // the list the adapter holds is never changed here.
            // Android runs this method on a worker thread.
            final List<ApptLogModel> filteredList = new ArrayList<>();

            final Filter.FilterResults results = new FilterResults();
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                // The query is lower-cased and trimmed, so "  Ann " becomes "ann" and matches the
                // customer "Ann Lee".
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (final ApptLogModel model : originalList) {
                    // Only the customer's full name, the item name, both nicknames and the action
                    // text are searched; dates and station numbers are not.
                    if (String.format("%s %s", model.getCustomerInfo().getFirstName().toLowerCase(),
                                    model.getCustomerInfo().getLastName().toLowerCase()).contains(filterPattern)
                            || model.getItemName().toLowerCase().contains(filterPattern)
                            || model.getUserInfo().getNickName().toLowerCase().contains(filterPattern)
                            || model.getActionBy().getNickName().toLowerCase().contains(filterPattern)
                            || String.valueOf(model.getAction()).toLowerCase().contains(filterPattern)) {
                        filteredList.add(model);
                    }
                }
            }
            results.values = filteredList;
            // The count always equals the size of the list in values.
            results.count = filteredList.size();
            return results;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The raw ArrayList cast holds because performFiltering always stores an ArrayList;
            // Android calls this method on the UI thread, where the list swap and redraw are
            // allowed.
            ApptLogAdapter.this.apptLogModels = (ArrayList) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }
}
