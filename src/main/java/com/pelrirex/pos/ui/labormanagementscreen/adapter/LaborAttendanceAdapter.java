/*
 * List adapter that shows attendance records as rows of job, clock-in and clock-out times, hours
 * and pay. The final element of the list is drawn as a totals row: it has blank text columns, a
 * total-row color and no click handling. Tapping any other row clears the selection flag on the
 * models, marks the tapped one, reports it to the listener and redraws the list so only that row
 * shows the selection color.
 */
package com.pelrirex.pos.ui.labormanagementscreen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.ui.employeeservicedetail.SwitchingFunctionAdapter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;
import java.util.Locale;

import stream.actions.AdapterClickHandler;

public class LaborAttendanceAdapter extends BaseAdapter {
    /**
     * Receives the attendance chosen by a tap, after its selection flag is already set.
     */
    private final OnSelectAttendanceListener onSelectAttendanceListener;
    private final Context context;
    /**
     * Held by reference, not copied; the last element must be the totals entry, because getView
     * treats position size - 1 that way.
     */
    private final List<AttendanceModel> attendanceModels;

    public interface OnSelectAttendanceListener {
        void onSelectAttendance(AttendanceModel attendance);
    }

    public LaborAttendanceAdapter(OnSelectAttendanceListener onSelectAttendanceListener, Context context, List<AttendanceModel> attendanceModels) {
        this.onSelectAttendanceListener = onSelectAttendanceListener;
        this.context = context;
        this.attendanceModels = attendanceModels;
    }

    /**
     * Static entry point so an outside click handler can reach the private row handler; the view
     * argument is ignored.
     */
    public static void onAttendanceRowClick(LaborAttendanceAdapter adapter, AttendanceModel attendance, View v) {
        adapter.onRowClick(attendance, v);
    }

    /**
     * Order matters: clearing first keeps at most one selected row, and notifyDataSetChanged comes
     * last so the redraw sees the new flags.
     */
    private void clickItem(AttendanceModel attendance) {
        unSelectedItem();
        attendance.setIsSelected(true);
        onSelectAttendanceListener.onSelectAttendance(attendance);
        notifyDataSetChanged();
    }

    private void onRowClick(AttendanceModel attendance, View v) {
        clickItem(attendance);
    }

    /**
     * Clears only the model's flag; nothing redraws until the adapter is notified.
     */
    public static void deselectAttendance(AttendanceModel attendance) {
        markUnselected(attendance);
    }

    private static void markUnselected(AttendanceModel attendance) {
        attendance.setIsSelected(false);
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
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder {
        @BindView(R.id.tvJobTitle)
        TextView tvJobTitle;

        @BindView(R.id.tvClockIn)
        TextView tvClockIn;

        @BindView(R.id.tvClockOut)
        TextView tvClockOut;

        @BindView(R.id.tvRegHours)
        TextView tvRegHours;

        @BindView(R.id.tvOverTimeHours)
        TextView tvOverTimeHours;

        @BindView(R.id.tvTotalPay)
        TextView tvTotalPay;

        @BindView(R.id.container_labor_attendance)
        LinearLayout containerLaborAttendance;

        /**
         * The holder stores itself as the view's tag, which is how getView recovers it for
         * recycled views.
         */
        public ViewHolder(View view_employee) {
            ButterKnife.bind(this, view_employee);
            view_employee.setTag(this);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh view is inflated only when no recycled one is given; the holder constructor
        // binds the fields and sets the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_labor_attendance, null);
            new LaborAttendanceAdapter.ViewHolder(view);
        }
        AttendanceModel item = attendanceModels.get(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        // The last row holds the totals
        if (position == (attendanceModels.size() - 1)) {

            // Text columns are blanked because a recycled view may still show a record's job and
            // times.
            holder.tvJobTitle.setText("");
            holder.tvClockIn.setText("");
            holder.tvClockOut.setText("");

            holder.tvRegHours.setText(Utilities.print2Decimal(item.getRegularHour()));
            holder.tvOverTimeHours.setText(Utilities.print2Decimal(item.getOverTimeHour()));
            holder.tvTotalPay.setText(Utilities.printCurrency(item.getTotalPay()));

            // The totals color is set on every draw, and normal rows reset it to white below,
            // since views move between the two kinds of row.
            holder.tvRegHours.setTextColor(Utilities.getColor(R.color.colorTotalRow, context));
            holder.tvOverTimeHours.setTextColor(Utilities.getColor(R.color.colorTotalRow, context));
            holder.tvTotalPay.setTextColor(Utilities.getColor(R.color.colorTotalRow, context));

            // Totals never show the selection color, and removing the listener keeps a recycled
            // row's old handler from making the totals selectable.
            holder.containerLaborAttendance.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));
            holder.containerLaborAttendance.setOnClickListener(null);
        } else {
            // The background is set in both branches because a recycled view may carry the
            // previous row's highlight.
            if (item.getIsSelected())
                holder.containerLaborAttendance.setBackgroundColor(Utilities.getColor(R.color.colorSelectRow, context));
            else
                holder.containerLaborAttendance.setBackgroundColor(Utilities.getColor(android.R.color.transparent, context));

            // Without job code info the title is cleared rather than left from an earlier row.
            if (item.getJobCodeInfo() != null)
                holder.tvJobTitle.setText(item.getJobCodeInfo().getJobName());
            else
                holder.tvJobTitle.setText("");

            // Clock-in uses a fixed US date pattern, while clock-out goes through a separate
            // helper.
            holder.tvClockIn.setText(DateUtils.format(item.getClockInTimeNum(), "MM/dd/yyyy h:mm a", Locale.US));
            holder.tvClockOut.setText(Utilities.formatCheckDefaultLongDate(item.getClockOutTimeNum()));

            holder.tvRegHours.setText(Utilities.print2Decimal(item.getRegularHour()));
            holder.tvOverTimeHours.setText(Utilities.print2Decimal(item.getOverTimeHour()));
            holder.tvTotalPay.setText(Utilities.printCurrency(item.getTotalPay()));

            // Restores white text in case this view was last used for the totals row.
            holder.tvRegHours.setTextColor(Color.WHITE);
            holder.tvOverTimeHours.setTextColor(Color.WHITE);
            holder.tvTotalPay.setTextColor(Color.WHITE);

            // A new handler per draw binds the listener to the current item, so a reused view
            // never reports a stale record.
            holder.containerLaborAttendance.setOnClickListener(new AdapterClickHandler(11, this, item));
        }
        return view;
    }

    /**
     * Public so callers can clear selection from outside; it does not call notifyDataSetChanged
     * itself.
     */
    public void unSelectedItem() {
        if (attendanceModels != null) {
            // Skipped when the list is null; otherwise every model is streamed through the filter
            // and action objects picked by kinds 24 and 25.
            RetroStream.getStream(attendanceModels).filter(new SwitchingFunctionAdapter(24)).forEach(new SwitchingFunctionAdapter(25));
        }
    }
}
