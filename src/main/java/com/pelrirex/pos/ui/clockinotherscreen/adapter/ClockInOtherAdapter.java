/*
 * Shows one row per queue entry with nickname, first and last name, and an initials badge coloured
 * from the employee in a lookup list whose id matches the entry's user id. Selection lives in each
 * entry's isSelected flag, which every bind reads to paint the row background. Tapping a row
 * clears the flag on all selected entries, sets it on the tapped one and redraws the whole list,
 * so only that entry ends up selected. Tapping the clock-in text passes the row's position to the
 * presenter, which handles the clock-in itself.
 */
package com.pelrirex.pos.ui.clockinotherscreen.adapter;

import android.annotation.SuppressLint;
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

public class ClockInOtherAdapter extends RecyclerView.Adapter<ClockInOtherAdapter.MyViewHolder> {
    private final Context context;
    private final ClockInOtherPresenter clockInOtherPresenter;
    /**
     * Stored as passed in, so the row count and every position index come from the caller's list.
     */
    private final List<QueueBaseModel> queueBaseModels;
    /**
     * Searched by id on each bind to colour the badge; its order has no tie to row positions.
     */
    private final List<EmployeeBaseModel> lookUpEmployees;


    public ClockInOtherAdapter(Context context, ClockInOtherPresenter clockInOtherPresenter, List<QueueBaseModel> queueBaseModels, List<EmployeeBaseModel> lookUpEmployees) {
        this.context = context;
        this.clockInOtherPresenter = clockInOtherPresenter;
        this.queueBaseModels = queueBaseModels;
        this.lookUpEmployees = lookUpEmployees;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_in_others, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The holder is also passed as the third argument, and setData writes to that parameter's
        // views.
        holder.setData(queueBaseModels.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return queueBaseModels.size();
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvFirstName)
        TextView tvFirstName;
        @BindView(R.id.tvLastName)
        TextView tvLastName;
        @BindView(R.id.tvClockIn)
        TextView tvClockIn;
        @BindView(R.id.container_clock_in_other)
        LinearLayout containerClockInOther;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are reused for other entries, so both listeners are set again on every bind, and
         * the position captured here is the one used when clock-in is tapped. String.valueOf turns
         * a null name into the text "null".
         */
        public void setData(QueueBaseModel queueBaseModel, int position, MyViewHolder holder) {
            if (queueBaseModel.getIsSelected()) {
                holder.containerClockInOther.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                holder.containerClockInOther.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            holder.tvNickName.setText(String.valueOf(queueBaseModel.getUserInfo().getNickName()));
            holder.tvFirstName.setText(String.valueOf(queueBaseModel.getUserInfo().getFirstName()));
            holder.tvLastName.setText(String.valueOf(queueBaseModel.getUserInfo().getLastName()));
            setBadgeColor(queueBaseModel);

            holder.containerClockInOther.setOnClickListener(view -> containerClick(queueBaseModel, view));
            holder.tvClockIn.setOnClickListener(view -> clockInClick(position, view));

        }

        private void setBadgeColor(QueueBaseModel queueBaseModel) {
            try {
                // The lookup is by user id. It calls equals on the employee's id, so a null id
                // throws and lands in the catch below. With no match, the badge is reset to the
                // accent colour with no initials.
                List<EmployeeBaseModel> employees = RetroStream.getStream(lookUpEmployees)
                        .filter(employee -> employee.getId().equals(queueBaseModel.getUserInfo().getId()))
                        .collect(Collectors.toList());

                if (employees.size() > 0) {
                    // mutate gives this row its own copy of the background drawable, so
                    // recolouring it does not change the badges of other rows that share it. The
                    // cast throws if the background is not a GradientDrawable, and the catch below
                    // handles that.
                    GradientDrawable gradientDrawable = (GradientDrawable) tvInitial.getBackground().mutate();
                    // A back colour of 0 means no custom colour: the badge gets the accent colour
                    // with white text. A custom back colour with a fore colour of 0 gets black
                    // text.
                    if (employees.get(0).getEmployeeSalon().getBackColor() != 0) {
                        gradientDrawable.setColor(Utilities.getColor(employees.get(0).getEmployeeSalon().getBackColor()));
                        if (employees.get(0).getEmployeeSalon().getForeColor() != 0) {
                            tvInitial.setTextColor(Utilities.getColor(employees.get(0).getEmployeeSalon().getForeColor()));
                        } else {
                            tvInitial.setTextColor(Utilities.getColor(R.color.black, context));
                        }
                    } else {
                        gradientDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                        tvInitial.setTextColor(Color.WHITE);
                    }

                    // For example, "maria" and "lopez" give "ML", a last name alone gives "L", and
                    // a first name alone gives "M".
                    String firstName = "";
                    if (!TextUtils.isEmpty(employees.get(0).getFirstName())) {
                        firstName = employees.get(0).getFirstName().substring(0, 1);
                    }
                    String lastName = "";
                    if (!TextUtils.isEmpty(employees.get(0).getLastName())) {
                        lastName = employees.get(0).getLastName().substring(0, 1);
                        firstName += lastName;
                    }
                    tvInitial.setText(firstName.toUpperCase());
                } else {
                    // No employee matches, so the badge shows the accent colour with no initials.
                    tvInitial.setText("");
                    tvInitial.setTextColor(Color.WHITE);
                    ((GradientDrawable) tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
                }
            } catch (Exception e) {
                // Any failure, such as a null salon record, is only printed, and the name fields
                // set above stay as they are.
                e.printStackTrace();
            }
        }

        private void containerClick(QueueBaseModel queueBaseModel, View view) {
            clickItem(queueBaseModel);
        }

        /**
         * Sends the position captured at the last bind, not a fresh lookup.
         */
        public void clockInClick(int position, View view) {
            clockInOtherPresenter.onClickClockIn(position);

        }


        /**
         * The list is cleared before the new flag is set, so only this entry stays selected.
         * notifyDataSetChanged rebinds every row, so the old row loses its highlight.
         */
        private void clickItem(QueueBaseModel queueBaseModel) {
            unSelectedItem();
            queueBaseModel.setIsSelected(true);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the flag on every selected entry but does not redraw; callers that need the change
     * shown must notify afterwards.
     */
    public void unSelectedItem() {
        if (queueBaseModels != null) {
            RetroStream.getStream(queueBaseModels)
                    .filter(QueueBaseModel::getIsSelected)
                    .forEach(itemSelected -> itemSelected.setIsSelected(false));
        }
    }

}
