/*
 * Shows one row per AttendanceModel: the nickname, clock-in and clock-out times, and an initials
 * badge coloured from the employee lookup. A selected row is highlighted. Tapping a row clears
 * every selection flag, flags that row, asks EodReportPresenter for that employee's sales report
 * by position, and redraws all rows. Because the flags live on the model objects, the presenter's
 * deSelectItems and this adapter see the same selection.
 */
package com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.adapter;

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

import com.annimon.stream.Collectors;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.closeoutscreen.fragments.eodreports.EodReportPresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.MyViewHolder> {
    private Context context;
    private EodReportPresenter eodReportPresenter;
    private List<AttendanceModel> attendanceModels;
    private List<EmployeeBaseModel> lookUpEmployees;

    public AttendanceAdapter(Context context, EodReportPresenter closeOutPresenter, List<AttendanceModel> attendanceModels, List<EmployeeBaseModel> lookUpEmployees) {
        this.context = context;
        this.eodReportPresenter = closeOutPresenter;
        this.attendanceModels = attendanceModels;
        this.lookUpEmployees = lookUpEmployees;
    }

    @Override
    public int getItemCount() {
        return attendanceModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, leaving it to RecyclerView to add the view
        // to its parent.
        View itemView = HelperUtils.inflateView(parent, R.layout.item_close_out_attendance, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The bound position is kept in the click listener. The presenter uses it as an index into
        // its own attendance list.
        holder.setData(attendanceModels.get(position), position, holder);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInitial)
        TextView tvInitial;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.tvClockIn)
        TextView tvClockIn;
        @BindView(R.id.tvClockOut)
        TextView tvClockOut;
        @BindView(R.id.container_close_out_attendance)
        LinearLayout containerCloseOutAttendance;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(AttendanceModel attendanceModel, int pos, MyViewHolder holder) {
            // Rows are reused, so both branches set a background. Otherwise a highlight could
            // linger on a recycled row.
            if (attendanceModel.getIsSelected())
                holder.containerCloseOutAttendance.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            else
                holder.containerCloseOutAttendance.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            holder.tvNickName.setText(String.valueOf(attendanceModel.getUserInfo().getNickName()));
            // The clock-in time is always shown as month/day/year with 12-hour time and AM/PM, in
            // US locale.
            holder.tvClockIn.setText(DateUtils.format(attendanceModel.getClockInTimeNum(), "MM/dd/yyyy h:mm a", Locale.US));
            holder.tvClockOut.setText(Utilities.formatCheckDefaultLongDate(attendanceModel.getClockOutTimeNum()));
            setBadgeColor(holder, attendanceModel);
            holder.containerCloseOutAttendance.setOnClickListener(view -> clickItem(attendanceModel, pos));
        }

        private void setBadgeColor(MyViewHolder holder, AttendanceModel attendanceModel) {
            try {
                // The badge comes from the lookup entry with the same employee id. With no match,
                // the badge is reset to the accent colour with no initials.
                List<EmployeeBaseModel> employeeBaseModels = RetroStream.getStream(lookUpEmployees)
                        .filter(param -> param.getId().equals(attendanceModel.getUserInfo().getId())).collect(Collectors.toList());
                if (employeeBaseModels.size() > 0) {
                    // mutate gives this row its own drawable, so recolouring it does not change
                    // the badges of other rows that share the same background.
                    GradientDrawable gradientDrawable = (GradientDrawable) holder.tvInitial.getBackground().mutate();
                    // A back colour of 0 means none is set. The badge then gets the accent colour
                    // with white text. A set back colour with a fore colour of 0 gets black text.
                    if (employeeBaseModels.get(0).getEmployeeSalon().getBackColor() != 0) {
                        gradientDrawable.setColor(Utilities.getColor(employeeBaseModels.get(0).getEmployeeSalon().getBackColor()));
                        if (employeeBaseModels.get(0).getEmployeeSalon().getForeColor() != 0)
                            holder.tvInitial.setTextColor(Utilities.getColor(employeeBaseModels.get(0).getEmployeeSalon().getForeColor()));
                        else
                            holder.tvInitial.setTextColor(Color.BLACK);
                    } else {
                        gradientDrawable.setColor(context.getResources().getColor(R.color.colorAccent));
                        holder.tvInitial.setTextColor(Color.WHITE);
                    }
                    // Initials are the first letter of the first name and of the last name,
                    // upper-cased. For example, first name "ann" and last name "lee" give "AL",
                    // and a missing last name gives just "A".
                    String initial = "";
                    if (!TextUtils.isEmpty(employeeBaseModels.get(0).getFirstName()))
                        initial = employeeBaseModels.get(0).getFirstName().substring(0, 1);
                    if (!TextUtils.isEmpty(employeeBaseModels.get(0).getLastName()))
                        initial += employeeBaseModels.get(0).getLastName().substring(0, 1);
                    holder.tvInitial.setText(initial.toUpperCase());
                } else {
                    holder.tvInitial.setText("");
                    holder.tvInitial.setTextColor(Color.WHITE);
                    ((GradientDrawable) holder.tvInitial.getBackground().mutate()).setColor(context.getResources().getColor(R.color.colorAccent));
                }
            } catch (Exception e) {
                // A failure while styling only prints the stack trace, and the row keeps whatever
                // badge state it had.
                e.printStackTrace();
            }
        }

        /**
         * The order matters here: clear all flags, flag this row, then have the presenter load the
         * EMPLOYEE_SALE report. notifyDataSetChanged redraws every row, because the previously
         * selected row could be anywhere in the list.
         */
        public void clickItem(AttendanceModel attendanceModel, int pos) {
            unSelectedItem();
            attendanceModel.setIsSelected(true);
            eodReportPresenter.onSelectEmployee(pos);
            notifyDataSetChanged();
        }

        /**
         * A null list is skipped. Otherwise every flagged model is set back to unselected, without
         * redrawing.
         */
        public void unSelectedItem() {
            if (attendanceModels != null)
                RetroStream.getStream(attendanceModels).filter(AttendanceModel::getIsSelected).forEach(attendanceModel -> attendanceModel.setIsSelected(false));
        }
    }
}
