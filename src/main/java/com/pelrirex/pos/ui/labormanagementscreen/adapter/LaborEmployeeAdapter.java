/*
 * List adapter for employees showing an initials badge and a nickname per row, with one selectable
 * row at a time. A tap clears the selection flag on the employees, marks the tapped one, notifies
 * the listener and redraws. The badge takes its fill and text colors from the employee's salon
 * settings when they are set, and otherwise uses the accent color with white text.
 */
package com.pelrirex.pos.ui.labormanagementscreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.employeeservicedetail.SwitchingFunctionAdapter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

import stream.actions.AdapterClickHandler;

public class LaborEmployeeAdapter extends BaseAdapter {
    private final OnSelectEmployeeListener onSelectEmployeeListener;
    private final Context context;
    /**
     * Held by reference; changes to this list appear only after the adapter is notified.
     */
    private final List<EmployeeBaseModel> employees;

    public interface OnSelectEmployeeListener {
        void onSelectEmployee(EmployeeBaseModel item);
    }

    public LaborEmployeeAdapter(OnSelectEmployeeListener onSelectEmployeeListener, Context context, List<EmployeeBaseModel> employees) {
        this.onSelectEmployeeListener = onSelectEmployeeListener;
        this.context = context;
        this.employees = employees;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;

        @BindView(R.id.tvNickName)
        TextView tvNickName;

        @BindView(R.id.container_payroll_employee)
        LinearLayout containerPayrollEmployee;

        public ViewHolder(View view_employee) {
            ButterKnife.bind(this, view_employee);
            view_employee.setTag(this);
        }
    }

    /**
     * Static bridge for the row click handler; the view parameter is unused.
     */
    public static void onEmployeeRowClick(LaborEmployeeAdapter adapter, EmployeeBaseModel employee, View v) {
        adapter.onRowClick(employee, v);
    }

    /**
     * Clearing before marking keeps a single selection; the redraw comes last so row backgrounds
     * follow the flags.
     */
    private void clickItem(EmployeeBaseModel employee) {
        unSelectedItem();
        employee.setIsSelected(true);
        onSelectEmployeeListener.onSelectEmployee(employee);
        notifyDataSetChanged();
    }

    private void onRowClick(EmployeeBaseModel employee, View v) {
        clickItem(employee);
    }

    /**
     * Changes only the model; a redraw is needed to see it.
     */
    public static void deselectEmployee(EmployeeBaseModel employee) {
        markUnselected(employee);
    }

    private static void markUnselected(EmployeeBaseModel employee) {
        employee.setIsSelected(false);
    }

    private void setBadgeColor(ViewHolder holder, EmployeeBaseModel employee) {
        try {
            // mutate gives this view its own drawable state, so recoloring one badge does not
            // recolor others that share the same background resource.
            GradientDrawable bgShape = (GradientDrawable) holder.tvInitial.getBackground().mutate();

            // A back color of 0 means no custom color is set; the fore color is checked only
            // inside this branch and falls back to black when 0.
            if (employee.getEmployeeSalon().getBackColor() != 0) {
                bgShape.setColor(Utilities.getColor(employee.getEmployeeSalon().getBackColor()));

                if (employee.getEmployeeSalon().getForeColor() != 0)
                    holder.tvInitial.setTextColor(Utilities.getColor(employee.getEmployeeSalon().getForeColor()));
                else
                    holder.tvInitial.setTextColor(Color.BLACK);
            } else {
                // The default badge pairs the accent fill with white text.
                bgShape.setColor(context.getResources().getColor(R.color.colorAccent));
                holder.tvInitial.setTextColor(Color.WHITE);
            }

            // Initials are the first characters of the first and last names, each skipped when
            // empty; for example "ann" and "lee" give "AL", and only a last name "lee" gives "L".
            String initial = "";
            if (!TextUtils.isEmpty(employee.getFirstName())) {
                initial = employee.getFirstName().substring(0, 1);
            }

            if (!TextUtils.isEmpty(employee.getLastName())) {
                initial += employee.getLastName().substring(0, 1);
            }

            holder.tvInitial.setText(initial.toUpperCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public Object getItem(int position) {
        return employees.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a new view is inflated and given a holder; recycled views already carry one in
        // their tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_payroll_employee, null);
            new ViewHolder(view);
        }
        EmployeeBaseModel item = employees.get(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        // Both branches set the background so a recycled view loses a stale highlight.
        if (item.getIsSelected())
            holder.containerPayrollEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        else
            holder.containerPayrollEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

        holder.tvNickName.setText(String.valueOf(item.getNickName()));
        setBadgeColor(holder, item);
        // A fresh handler each draw ties the tap to the item now shown in this row.
        holder.containerPayrollEmployee.setOnClickListener(new AdapterClickHandler(12, this, item));
        return view;
    }

    /**
     * Does not redraw by itself; a null list is skipped, otherwise the stream uses the objects
     * picked by kinds 26 and 27.
     */
    public void unSelectedItem() {
        if (employees != null) {
            RetroStream.getStream(employees).filter(new SwitchingFunctionAdapter(26)).forEach(new SwitchingFunctionAdapter(27));
        }
    }
}
