/*
 * Shows employee attendance entries as tappable rows, each with a colored initials badge and a
 * nickname. The adapter keeps the caller's list and reads it by position. Each bind paints the row
 * highlight from the entry's selected flag and attaches a tap handler. A tap clears the flag on
 * the list entries that pass the filter, then marks the tapped entry. It then passes that entry's
 * user id to the presenter and rebinds every row, so the highlight moves to the new choice.
 */
package com.pelrirex.pos.ui.employeeservicedetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.pelrirex.pos.model.dto.EmployeeAttendanceDto;
import com.pelrirex.pos.ui.employeeservicedetail.EmployeeServiceDetailPresenter;
import com.pelrirex.pos.ui.employeeservicedetail.SwitchingFunctionAdapter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class EmployeeAttendanceAdapter extends RecyclerView.Adapter<EmployeeAttendanceAdapter.MyViewHolder> {
    private final EmployeeServiceDetailPresenter employeeServiceDetailPresenter;
    /**
     * The list is held by reference, not copied. The row count and bindings follow whatever it
     * contains, and selection flags are written back into its entries.
     */
    private final List<EmployeeAttendanceDto> employeeAttendanceDtos;
    private final Context context;

    public EmployeeAttendanceAdapter(EmployeeServiceDetailPresenter employeeServiceDetailPresenter, Context context,
                                     List<EmployeeAttendanceDto> employeeAttendanceDtos) {
        this.employeeServiceDetailPresenter = employeeServiceDetailPresenter;
        this.employeeAttendanceDtos = employeeAttendanceDtos;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = HelperUtils.inflateView(parent, R.layout.item_service_detail_employee, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.setData(employeeAttendanceDtos.get(position), holder);
    }

    @Override
    public int getItemCount() {
        return this.employeeAttendanceDtos.size();
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.container_service_detail_employee)
        LinearLayout containerServiceDetailEmployee;
        @BindView(R.id.view_divider)
        View viewDivider;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The order matters: other flags are cleared before this one is set. The full refresh
         * afterwards is what removes the highlight from the previously selected row.
         */
        private void clickItem(EmployeeAttendanceDto dto) {
            unSelectedItem();
            dto.setIsSelected(true);
            EmployeeAttendanceAdapter.this.employeeServiceDetailPresenter.onSelectEmployee(dto.getUserId());
            EmployeeAttendanceAdapter.this.notifyDataSetChanged();
        }

        private void setBadgeColor(MyViewHolder holder, EmployeeAttendanceDto data) {
            try {
                // Calling mutate gives this row its own drawable state, so setting a color here
                // does not recolor badges of other rows that share the drawable.
                GradientDrawable tvInitialDrawable = (GradientDrawable) holder.tvInitial.getBackground().mutate();
                // A back color of zero falls back to the accent color with white text. Otherwise,
                // a fore color of zero gives black text.
                if (data.getBackColor() != 0) {
                    tvInitialDrawable.setColor(Utilities.getColor(data.getBackColor()));
                    if (data.getForeColor() != 0) {
                        holder.tvInitial.setTextColor(Utilities.getColor(data.getForeColor()));
                    } else {
                        holder.tvInitial.setTextColor(Color.BLACK);
                    }
                } else {
                    tvInitialDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                    holder.tvInitial.setTextColor(Color.WHITE);
                }
                // The initials are the first letter of each non-empty name. For example, anna and
                // lee give AL, and lee alone gives L. With both names empty, the badge text is
                // empty.
                String initial = "";
                if (!TextUtils.isEmpty(data.getFirstName())) {
                    initial = data.getFirstName().substring(0, 1);
                }
                if (!TextUtils.isEmpty(data.getLastName())) {
                    initial += data.getLastName().substring(0, 1);
                }
                holder.tvInitial.setText(initial.toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setData(EmployeeAttendanceDto dto, MyViewHolder holder) {
            if (dto.getIsSelected()) {
                containerServiceDetailEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            } else {
                containerServiceDetailEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            }
            // String.valueOf shows a null nickname as the text null rather than throwing.
            tvNickName.setText(String.valueOf(dto.getNickName()));
            setBadgeColor(holder, dto);

            // The listener is replaced on every bind, so a recycled row taps through to the entry
            // it now shows.
            containerServiceDetailEmployee.setOnClickListener(v -> {
                clickItem(dto);
            });
        }

        public void unSelectedItem() {
            if (employeeAttendanceDtos != null)
                RetroStream.getStream(employeeAttendanceDtos).filter(new SwitchingFunctionAdapter(6)).forEach(v -> v.setIsSelected(false));
        }
    }
}
