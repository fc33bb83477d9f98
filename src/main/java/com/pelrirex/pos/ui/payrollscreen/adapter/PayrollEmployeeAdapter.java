/*
 * Shows employees as selectable rows, each with a coloured initials badge and a nick name. The
 * selection lives in the employee models themselves: a click clears every selected flag, sets the
 * clicked one, reports its id to the listener and redraws all rows. Binding then reads each
 * model's flag to paint that row's background. So the adapter and whoever owns the list share that
 * selection state through the same objects.
 */
package com.pelrirex.pos.ui.payrollscreen.adapter;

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

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class PayrollEmployeeAdapter extends RecyclerView.Adapter<PayrollEmployeeAdapter.MyViewHolder> {
    private final Context context;
    /**
     * The same list instance is read for rows and written when selection changes, so the caller
     * sees the updated selected flags.
     */
    private final List<EmployeeBaseModel> employees;
    private final OnSelectEmployeeListener onSelectEmployeeListener;

    public PayrollEmployeeAdapter(OnSelectEmployeeListener onSelectEmployeeListener, Context context, List<EmployeeBaseModel> employees) {
        this.onSelectEmployeeListener = onSelectEmployeeListener;
        this.context = context;
        this.employees = employees;
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payroll_employee, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PayrollEmployeeAdapter.MyViewHolder holder, int position) {
        // The holder is passed to itself so setBadgeColor can reach its badge view.
        holder.setData(employees.get(position), holder);
    }

    /**
     * Receives only the chosen employee's id, never the model.
     */
    public interface OnSelectEmployeeListener {
        void onSelectEmployee(String id);
    }

    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvInitial)
        TextView tvInitial;

        @BindView(R.id.tvNickName)
        TextView tvNickName;

        @BindView(R.id.container_payroll_employee)
        LinearLayout containerPayrollEmployee;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Order matters: clearing first keeps at most one row selected, and the full refresh
         * repaints both the old and the new selection, since only the models changed.
         */
        private void clickItem(EmployeeBaseModel employeeBaseModel) {
            unSelectedItem();
            employeeBaseModel.setIsSelected(true);
            onSelectEmployeeListener.onSelectEmployee(employeeBaseModel.getId());
            notifyDataSetChanged();
        }

        /**
         * Uses the same list the adapter displays, so every employee row is cleared, not only the
         * visible ones.
         */
        private void unSelectedItem() {
            if (employees != null)
                RetroStream.getStream(employees)
                        .filter(employee -> employee.getIsSelected())
                        .forEach(employee -> employee.setIsSelected(false));
        }

        public void setData(EmployeeBaseModel employeeBaseModel, MyViewHolder holder) {
            // Background is set in both branches because recycled rows keep the colour of whatever
            // employee they showed before.
            if(employeeBaseModel.getIsSelected())
                containerPayrollEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            else
                containerPayrollEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

            tvNickName.setText(employeeBaseModel.getNickName());
            setBadgeColor(holder, employeeBaseModel);

            // The listener is replaced on each bind so a recycled row clicks the employee it now
            // shows.
            containerPayrollEmployee.setOnClickListener(view -> {
                clickItem(employeeBaseModel);
            });
        }

        private void setBadgeColor(MyViewHolder holder, EmployeeBaseModel employeeBaseModel) {
            try {
                // mutate gives this row its own drawable copy, so colouring one badge does not
                // recolour others sharing the layout background; a non-GradientDrawable background
                // throws a ClassCastException, which is caught below.
                GradientDrawable tvBadgeBackground = (GradientDrawable) holder.tvInitial.getBackground().mutate();
                // A back colour of 0 counts as unset: the badge falls back to colorAccent with
                // white text, and a set back colour with an unset fore colour gets black text.
                if (employeeBaseModel.getEmployeeSalon().getBackColor() != 0) {
                    tvBadgeBackground.setColor(Utilities.getColor(employeeBaseModel.getEmployeeSalon().getBackColor()));

                    if (employeeBaseModel.getEmployeeSalon().getForeColor() != 0)
                        holder.tvInitial.setTextColor(Utilities.getColor(employeeBaseModel.getEmployeeSalon().getForeColor()));
                    else
                        holder.tvInitial.setTextColor(Color.BLACK);
                } else {
                    tvBadgeBackground.setColor(context.getResources().getColor(R.color.colorAccent));
                    holder.tvInitial.setTextColor(Color.WHITE);
                }

                // Example: first "anna", last "lee" gives "al", shown as "AL"; only last "lee"
                // gives "L"; neither gives an empty badge.
                String initials = "";
                if (!TextUtils.isEmpty(employeeBaseModel.getFirstName())) {
                    initials = employeeBaseModel.getFirstName().substring(0, 1);
                }
                if (!TextUtils.isEmpty(employeeBaseModel.getLastName())) {
                    initials = initials + employeeBaseModel.getLastName().substring(0, 1);
                }
                holder.tvInitial.setText(initials.toUpperCase());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
