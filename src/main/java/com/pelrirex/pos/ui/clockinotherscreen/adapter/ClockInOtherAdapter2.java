/*
 * A RecyclerView adapter that shows one row per QueueBaseModel, with the user's nick, first and
 * last names and a coloured initials badge, and keeps at most one row selected. Tapping a row
 * clears the selected flag on every model, sets it on the tapped one and rebinds all rows, so the
 * selection lives in the models and not in the views. Tapping a row's clock-in view passes its
 * position to ClockInOtherPresenter.onClickClockIn. Badge colours and initials come from
 * lookUpEmployees, matched by user id.
 */
package com.pelrirex.pos.ui.clockinotherscreen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.clockinotherscreen.ClockInOtherPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class ClockInOtherAdapter2 extends RecyclerView.Adapter<ClockInOtherAdapter2.MyViewHolder> {

    public ClockInOtherPresenter clockInOtherPresenter;
    public Context context;
    /**
     * The list is read directly and not copied; getItemCount and onBindViewHolder dereference it,
     * so it must be non-null once the adapter is attached.
     */
    public List<QueueBaseModel> queueBaseModels;
    /**
     * Searched by id on every bind to colour a row's badge.
     */
    public List<EmployeeBaseModel> lookUpEmployees;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInitial)
        public TextView tvInitial;
        @BindView(R.id.tvNickName)
        public TextView tvNickName;
        @BindView(R.id.tvFirstName)
        public TextView tvFirstName;
        @BindView(R.id.tvLastName)
        public TextView tvLastName;
        @BindView(R.id.tvClockIn)
        public TextView tvClockIn;
        @BindView(R.id.container_clock_in_other)
        public LinearLayout containerClockInOther;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The other rows are cleared first so only one stays selected, and notifyDataSetChanged
         * rebinds every row so setData removes the old highlight and draws the new one.
         */
        private void clickItem(QueueBaseModel queueBaseModel) {
            unSelectedItem();
            queueBaseModel.setIsSelected(true);
            notifyDataSetChanged();
        }

        /**
         * onBindViewHolder passes this same holder as holder. Both listeners are replaced on each
         * bind, so a recycled holder never acts on a previous row's model. The clock-in listener
         * keeps the position it was bound with.
         */
        public void setData(final QueueBaseModel queueBaseModel, int position, MyViewHolder holder) {
            if (queueBaseModel.getIsSelected()) {
                holder.containerClockInOther.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                holder.containerClockInOther.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            // String.valueOf shows a null name as the text "null" instead of throwing.
            holder.tvNickName.setText(String.valueOf(queueBaseModel.getUserInfo().getNickName()));
            holder.tvFirstName.setText(String.valueOf(queueBaseModel.getUserInfo().getFirstName()));
            holder.tvLastName.setText(String.valueOf(queueBaseModel.getUserInfo().getLastName()));
            setBadgeColor(queueBaseModel);
            holder.containerClockInOther.setOnClickListener(v -> clickItem(queueBaseModel));
            holder.tvClockIn.setOnClickListener(v -> clockInOtherPresenter.onClickClockIn(position));
        }

        /**
         * Matches the row's user to lookUpEmployees by id and uses the first match. With no match,
         * the badge is reset to the accent colour with no initials.
         */
        private void setBadgeColor(QueueBaseModel queueBaseModel) {
            try {
                // The match calls equals on each employee's id, so an employee with a null id
                // throws; the catch below only prints it, and the badge keeps whatever the
                // previous bind set.
                List<EmployeeBaseModel> employees = RetroStream.getStream(ClockInOtherAdapter2.this.lookUpEmployees)
                        .filter(x -> x.getId().equals(queueBaseModel.getUserInfo().getId()))
                        .collect(Collectors.toList());

                if (employees.size() > 0) {
                    // mutate gives this view its own drawable state, so recolouring one badge does
                    // not recolour other rows that share the same background resource.
                    GradientDrawable bgShape = (GradientDrawable) tvInitial.getBackground().mutate();
                    // A colour of 0 counts as unset. A back colour with no fore colour gives black
                    // text; no back colour gives the accent colour with white text, whatever the
                    // fore colour is.
                    if (employees.get(0).getEmployeeSalon().getBackColor() != 0) {
                        bgShape.setColor(Utilities.getColor(employees.get(0).getEmployeeSalon().getBackColor()));
                        if (employees.get(0).getEmployeeSalon().getForeColor() != 0) {
                            tvInitial.setTextColor(Utilities.getColor(employees.get(0).getEmployeeSalon().getForeColor()));
                        } else {
                            tvInitial.setTextColor(Utilities.getColor(R.color.black, context));
                        }
                    } else {
                        bgShape.setColor(context.getResources().getColor(R.color.colorAccent));
                        tvInitial.setTextColor(Color.WHITE);
                    }
                    // Takes the first character of each non-empty name, for example first "ann"
                    // and last "lee" give "AL", and only a last name "lee" gives "L".
                    String initials = "";
                    if (!TextUtils.isEmpty(employees.get(0).getFirstName())) {
                        initials = employees.get(0).getFirstName().substring(0, 1);
                    }
                    if (!TextUtils.isEmpty(employees.get(0).getLastName())) {
                        initials += employees.get(0).getLastName().substring(0, 1);
                    }
                    tvInitial.setText(initials.toUpperCase());
                } else {
                    tvInitial.setText("");
                    tvInitial.setTextColor(Color.WHITE);
                    ((GradientDrawable) tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public ClockInOtherAdapter2(Context context,
                                ClockInOtherPresenter clockInOtherPresenter,
                                List<QueueBaseModel> queueBaseModels,
                                List<EmployeeBaseModel> lookUpEmployees) {
        this.context = context;
        this.clockInOtherPresenter = clockInOtherPresenter;
        this.queueBaseModels = queueBaseModels;
        this.lookUpEmployees = lookUpEmployees;
    }

    /**
     * Clears the flags without notifying the adapter, so callers must refresh the views
     * themselves, as clickItem does. A null list is left alone.
     */
    public void unSelectedItem() {
        if (queueBaseModels != null) {
            RetroStream.getStream(queueBaseModels)
                    .filter(x -> x.getIsSelected())
                    .forEach(x -> x.setIsSelected(false));
        }
    }

    @NonNull
    @Override
    public ClockInOtherAdapter2.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_clock_in_others, parent, false);
        return new ClockInOtherAdapter2.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The holder is passed to itself because setData writes through its holder parameter
        // rather than through its own fields.
        holder.setData(queueBaseModels.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return queueBaseModels.size();
    }
}
