/*
 * Supplies list rows for employees, each showing nickname, first and last name and a round badge
 * with colors and initials, and highlights a single selected employee. Selection is kept in each
 * model's isSelected flag inside the list passed in, so the caller sees it too. A row click clears
 * every flag, sets the clicked one, reports the position to LoanPresenter and redraws all rows.
 * Row views are recycled, each carrying its ViewHolder in the view tag.
 */
package com.pelrirex.pos.ui.loans.adapter;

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
import com.pelrirex.pos.ui.loans.LoanPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class LoanEmployeeAdapter extends BaseAdapter {

    /**
     * Held by reference, as assigned in the constructor, so getCount and getView read the caller's
     * current contents on each redraw.
     */
    private final List<EmployeeBaseModel> employeeBaseModels;
    private final Context context;
    private final LoanPresenter loanPresenter;

    public LoanEmployeeAdapter(LoanPresenter loanPresenter, Context context, List<EmployeeBaseModel> employeeBaseModels) {
        this.loanPresenter = loanPresenter;
        this.context = context;
        this.employeeBaseModels = employeeBaseModels;
    }

    @Override
    public int getCount() {
        return employeeBaseModels.size();
    }

    @Override
    public Object getItem(int i) {
        return employeeBaseModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions rather than particular employees.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated view gets a ViewHolder; a recycled convertView already carries
        // one in its tag, which is read below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_loan_employee, null);
            // The holder binds itself and stores itself as the view's tag
            new ViewHolder(convertView);
        }
        final EmployeeBaseModel item = employeeBaseModels.get(position);
        viewHolder = (ViewHolder) convertView.getTag();

        // Both branches set the background because a recycled row still holds the color of
        // whatever employee it showed before.
        if (item.getIsSelected()) {
            viewHolder.containerLoanEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
            viewHolder.containerLoanEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }

        viewHolder.tvNickName.setText(item.getNickName());
        viewHolder.tvFirstName.setText(item.getFirstName());
        viewHolder.tvLastName.setText(item.getLastName());
        setBadgeColor(viewHolder, item);

        // The listener is replaced on each bind so a recycled view acts on this item and position,
        // not the one it last showed.
        viewHolder.containerLoanEmployee.setOnClickListener(view -> clickItem(item, position));

        return convertView;
    }

    /**
     * Clearing all flags before setting this one keeps the clicked item as the only one these
     * flags mark; notifyDataSetChanged then makes every visible row repaint its background.
     */
    private void clickItem(EmployeeBaseModel item, int position) {
        unSelectedItem();
        item.setIsSelected(true);
        loanPresenter.onSelectEmployee(position);
        notifyDataSetChanged();
    }

    /**
     * Touches only items currently selected; a null list is skipped.
     */
    public void unSelectedItem() {
        if (employeeBaseModels != null) {
            RetroStream.getStream(employeeBaseModels)
                    .filter(employeeBaseModel -> employeeBaseModel.getIsSelected())
                    .forEach(LoanEmployeeAdapter::deselectEmployee);
        }
    }

    private static void deselectEmployee(EmployeeBaseModel employeeBaseModel) {
        employeeBaseModel.setIsSelected(false);
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvFirstName)
        TextView tvFirstName;
        @BindView(R.id.tvLastName)
        TextView tvLastName;
        @BindView(R.id.container_loan_employee)
        LinearLayout containerLoanEmployee;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
            // getView reads the holder back from this tag on every bind, including for recycled
            // views.
            v.setTag(this);
        }
    }


    /**
     * Back color non-zero paints the badge with it, text in the fore color or black when that is
     * zero; back color zero gives the accent color with white text. Initials take the first letter
     * of each non-empty name: first "ann", last "lee" gives "AL"; with only last "lee" it is "L".
     * Any exception, such as a non-gradient background or a null salon, is logged and leaves the
     * badge partly updated.
     */
    private void setBadgeColor(ViewHolder viewHolder, EmployeeBaseModel employeeBaseModel) {
        try {
            // mutate gives this row its own drawable state, so setting the color does not recolor
            // other views sharing the same background.
            GradientDrawable drawable = (GradientDrawable) viewHolder.tvInitial.getBackground().mutate();
            if (employeeBaseModel.getEmployeeSalon().getBackColor() != 0) {
                drawable.setColor(Utilities.getColor(employeeBaseModel.getEmployeeSalon().getBackColor()));
                if (employeeBaseModel.getEmployeeSalon().getForeColor() != 0) {
                    viewHolder.tvInitial.setTextColor(Utilities.getColor(employeeBaseModel.getEmployeeSalon().getForeColor()));
                } else {
                    viewHolder.tvInitial.setTextColor(Color.BLACK);
                }
            } else {
                drawable.setColor(context.getResources().getColor(R.color.colorAccent));
                viewHolder.tvInitial.setTextColor(Color.WHITE);
            }

            String initial = "";
            if (!TextUtils.isEmpty(employeeBaseModel.getFirstName())) {
                String firstName = employeeBaseModel.getFirstName();
                initial = firstName.substring(0, 1);
            }

            if (!TextUtils.isEmpty(employeeBaseModel.getLastName())) {
                String lastName = employeeBaseModel.getLastName();
                initial = initial + lastName.substring(0, 1);
            }
            // Upper-casing happens after joining, so lower-case names still yield capital
            // initials.
            viewHolder.tvInitial.setText(initial.toUpperCase());

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
}
