/*
 * Supplies the employee list rows of the paid in/out screen from attendance records: each row
 * shows the user's nickname, first and last name, clock-in time and an initials badge coloured
 * from a matching employee in the lookup list, and selected records are shaded. A tap goes through
 * PaidInOutClickListener to dispatchRowClick and clickItem, which run unSelectedItem, mark the
 * tapped record, pass its position to the presenter and redraw. Selection lives in the isSelected
 * flag of the shared models, so getView reads it back on each redraw.
 */
package com.pelrirex.pos.ui.paidinout.adapter;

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

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.bl.dailyproc.AttendancePredicate;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.onlinegiftcardorder.fragments.onlineorder.adapter.StreamOperation;
import com.pelrirex.pos.ui.paidinout.PaidInOutPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class PaidInOutEmployeeAdapter extends BaseAdapter {
    private final Context context;
    private final List<AttendanceModel> attendanceModels;
    private final PaidInOutPresenter paidInOutPresenter;
    private final List<EmployeeBaseModel> lookUpEmployees;

    public PaidInOutEmployeeAdapter(PaidInOutPresenter paidInOutPresenter, Context context, List<AttendanceModel> attendanceModels, List<EmployeeBaseModel> lookUpEmployees) {
        this.paidInOutPresenter = paidInOutPresenter;
        this.context = context;
        this.attendanceModels = attendanceModels;
        this.lookUpEmployees = lookUpEmployees;
    }

    @Override
    public int getCount() {
        return attendanceModels.size();
    }

    @Override
    public Object getItem(int position) {
        return attendanceModels.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A view is inflated and given its holder only when there is no recycled row; reused rows
        // already carry their holder in the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_paid_in_out_employee, null);
            // the holder stores itself as the view's tag
            new ViewHolder(view);
        }

        AttendanceModel attendanceModel = (AttendanceModel) getItem(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        // Both branches set the background, so a recycled row does not keep the shading of the
        // record it showed before.
        if (attendanceModel.getIsSelected()) {
            holder.containerPaidInOutEmployee.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
        } else {
            holder.containerPaidInOutEmployee.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
        }
        holder.tvNickName.setText(String.valueOf(attendanceModel.getUserInfo().getNickName()));
        holder.tvFirstName.setText(String.valueOf(attendanceModel.getUserInfo().getFirstName()));
        holder.tvLastName.setText(String.valueOf(attendanceModel.getUserInfo().getLastName()));
        holder.tvClockIn.setText(DateUtils.format((attendanceModel.getClockInTimeNum()), "h:mm a", Locale.US));
        setBadgeColor(holder, attendanceModel);
        // The listener is replaced on each getView, so its record and position match what the row
        // currently shows.
        holder.containerPaidInOutEmployee.setOnClickListener(new PaidInOutClickListener(this, attendanceModel, position));

        return view;
    }

    /**
     * set color for Badge
     */
    private void setBadgeColor(ViewHolder viewHolder, AttendanceModel attendanceModel) {
        // Any exception is printed and swallowed, leaving the badge blank with the default
        // colours. Only the first employee kept by the AttendancePredicate filter is used.
        try {
            // The badge is reset to blank text, white text and accent fill before the lookup, so a
            // recycled row with no matching employee shows none of the earlier badge.
            viewHolder.tvInitial.setText("");
            viewHolder.tvInitial.setTextColor(Color.WHITE);
            ((GradientDrawable) viewHolder.tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
            List<EmployeeBaseModel> employeeResult = RetroStream.getStream(lookUpEmployees).
                    filter(new AttendancePredicate(attendanceModel, 12)).
                    collect(Collectors.toList());
            if (employeeResult.size() > 0) {
                GradientDrawable gradientDrawable = ((GradientDrawable) viewHolder.tvInitial.getBackground().mutate());
                // A 0 back colour gives accent fill and white text, while a set back colour with a
                // 0 fore colour gives black text.
                if (employeeResult.get(0).getEmployeeSalon().getBackColor() != 0) {
                    gradientDrawable.setColor(Utilities.getColor(employeeResult.get(0).getEmployeeSalon().getBackColor()));
                    if (employeeResult.get(0).getEmployeeSalon().getForeColor() != 0) {
                        viewHolder.tvInitial.setTextColor(Utilities.getColor(employeeResult.get(0).getEmployeeSalon().getForeColor()));
                    } else {
                        viewHolder.tvInitial.setTextColor(Color.BLACK);
                    }
                } else {
                    gradientDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                    viewHolder.tvInitial.setTextColor(Color.WHITE);
                }

                String badgeFirstName = "";
                if (!TextUtils.isEmpty(employeeResult.get(0).getFirstName())) {
                    // Each initial is the first character of a non-empty name, and the pair is
                    // upper-cased: first name bo and last name kim give BK; an empty first name
                    // with kim gives K.
                    badgeFirstName = employeeResult.get(0).getFirstName().substring(0, 1);
                }
                String badgeLastName = "";
                if (!TextUtils.isEmpty(employeeResult.get(0).getLastName())) {
                    badgeLastName = employeeResult.get(0).getLastName().substring(0, 1);
                }
                viewHolder.tvInitial.setText((badgeFirstName + badgeLastName).toUpperCase());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry used by PaidInOutClickListener; the clicked view is ignored and the work is
     * done in clickItem.
     */
    public static void dispatchRowClick(PaidInOutEmployeeAdapter adapter, AttendanceModel attendanceModel, int position, View view) {
        adapter.clickItem(attendanceModel, position);
    }

    private void clickItem(AttendanceModel attendanceModel, int position) {
        unSelectedItem();
        // Marking comes after unSelectedItem, so whatever that pass changes, this record ends with
        // isSelected true.
        attendanceModel.setIsSelected(true);
        paidInOutPresenter.onSelectEmployee(position);
        // The list then calls getView again, which repaints each visible row's shading from the
        // flags.
        notifyDataSetChanged();
    }

    /**
     * Runs the models through a RetroStream filter and a forEach, both StreamOperation objects;
     * with no list it does nothing.
     */
    public void unSelectedItem() {
        if (attendanceModels != null) {
            RetroStream.getStream(attendanceModels).
                    filter(new StreamOperation(17)).
                    forEach(new StreamOperation(18));
        }
    }

    /**
     * True when the employee's id equals the id of the record's user info, via equals; a null
     * employee id or missing user info throws.
     */
    public static boolean isModelUser(AttendanceModel attendanceModel, EmployeeBaseModel input1) {
        return input1.getId().equals(attendanceModel.getUserInfo().getId());
    }

    public static void deselectModel(AttendanceModel input1) {
        // Only clears one record's flag; the list is not redrawn here.
        input1.setIsSelected(false);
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
        @BindView(R.id.tvClockIn)
        TextView tvClockIn;
        @BindView(R.id.container_paid_in_out_employee)
        LinearLayout containerPaidInOutEmployee;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
