/*
 * Feeds a RecyclerView with one card per AttendanceModel. Each card shows the employee's
 * upper-cased nickname, the clock-in to clock-out range and a circular photo loaded with Glide. A
 * color strip is taken from the matching entry in lookupEmployees, and a tap passes the attendance
 * record to FixEmployeePresenter.selectEmployee. The adapter keeps the caller's list references,
 * so the item count and each bound row follow attendanceModels by position. Every card is forced
 * to the fixed cardHeight given at construction.
 */
package com.pelrirex.pos.ui.fixticket.fragments.employees.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.HelperUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.AttendanceModel;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.ui.fixticket.fragments.employees.FixEmployeePresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class FixEmployeeAdapter extends RecyclerView.Adapter<FixEmployeeAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Drives both the item count and which record onBindViewHolder shows at each position.
     */
    private final List<AttendanceModel> attendanceModels;
    private final FixEmployeePresenter fixEmployeePresenter;
    /**
     * Searched by user id on every bind only to pick the strip color; an attendee with no entry
     * here still gets a card.
     */
    private final List<EmployeeBaseModel> lookupEmployees;
    /**
     * Pixel height applied to every card at bind time, so all rows come out the same height
     * regardless of content.
     */
    private final int cardHeight;

    public FixEmployeeAdapter(final FixEmployeePresenter fixEmployeePresenter,
                              Context context,
                              List<AttendanceModel> attendanceModels,
                              List<EmployeeBaseModel> lookupEmployees,
                              int cardHeight) {
        super();
        this.fixEmployeePresenter = fixEmployeePresenter;
        this.context = context;
        this.attendanceModels = attendanceModels;
        this.lookupEmployees = lookupEmployees;
        this.cardHeight = cardHeight;
    }

    /**
     * Inner (non-static) holder whose view fields ButterKnife fills in its constructor.
     */
    @SuppressLint("NonConstantResourceId")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_row)
        ImageView imgRow;

        @BindView(R.id.tvNickName)
        TextView tvNickName;

        @BindView(R.id.tvWorkHours)
        TextView tvWorkHours;

        @BindView(R.id.container_employee)
        LinearLayout containerEmployee;

        @BindView(R.id.container_employee_color)
        LinearLayout containerEmployeeColor;

        @BindView(R.id.container_fix_employee)
        CardView containerFixEmployee;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemCount() {
        return attendanceModels.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = HelperUtils.inflateView(parent, R.layout.card_select_employee, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AttendanceModel attendanceModel = attendanceModels.get(position);

        holder.tvNickName.setText(attendanceModel.getUserInfo().getNickName().toUpperCase());
        // The two formatted times are joined as "in - out", one line per card.
        holder.tvWorkHours.setText(String.format("%s - %s",
                Utilities.formatCheckDefaultTime(attendanceModel.getClockInTimeNum()),
                Utilities.formatCheckDefaultTime(attendanceModel.getClockOutTimeNum())));

        // The photo is cropped to a circle; the person drawable replaces it when the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions
                .circleCrop()
                .error(R.drawable.person);
        // The picture comes from the application-wide employee lookup keyed by user id, not from
        // lookupEmployees.
        Glide
                .with(context).load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(attendanceModel.getUserInfo().getId()))
                .apply(requestOptions)
                .into(holder.imgRow);


        // Linear scan of lookupEmployees for each bound row, comparing ids with equals. If several
        // entries share an id, only the first is used below.
        List<EmployeeBaseModel> empInfo = RetroStream.getStream(lookupEmployees)
                .filter(o -> o.getId().equals(attendanceModel.getUserInfo().getId()))
                .collect(Collectors.toList());
        // A matched employee's stored back color is used; with no match the strip falls back to
        // the white color resource resolved through the context.
        if (empInfo.size()>0) {
            holder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(empInfo.get(0).getEmployeeSalon().getBackColor()));
        }else {
            holder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.white,context));
        }

        // The listener is replaced on every bind, so a recycled holder reports the record it
        // currently shows, not an earlier one.
        holder.containerEmployee.setOnClickListener(v -> fixEmployeePresenter.selectEmployee(attendanceModel));

        // The layout params are rebuilt on each bind: width matches the parent and height is
        // cardHeight. The minimum height is also set to the same value.
        holder.containerFixEmployee.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight));
        holder.containerFixEmployee.setMinimumHeight(cardHeight);
    }
}
