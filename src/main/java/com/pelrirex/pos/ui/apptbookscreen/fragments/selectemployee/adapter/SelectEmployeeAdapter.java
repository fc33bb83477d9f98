/*
 * Shows one card per employee in a RecyclerView: the nickname in upper case, the working hours for
 * the weekday of appointmentDate, a round avatar, and a color strip for that employee's queue
 * status. onBindViewHolder reads the employee list and the queue list, applies the fixed
 * cardHeight to every card, and sends a tap on a card to the presenter. Both lists are stored by
 * reference and are read on every bind. getItemCount tracks the employee list, so its order sets
 * the row order.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.EmployeeBaseModel;
import com.pelrirex.pos.model.QueueBaseModel;
import com.pelrirex.pos.ui.apptbookscreen.fragments.selectemployee.SelectEmployeePresenter;
import com.pelrirex.pos.util.RetroStream;
import com.pelrirex.pos.util.Utilities;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectEmployeeAdapter extends RecyclerView.Adapter<SelectEmployeeAdapter.MyViewHolder> {

    /**
     * Row source; position n in the adapter is index n here.
     */
    private final List<EmployeeBaseModel> employeeBaseModels;
    /**
     * Queue entries searched by employee id to pick the status color; only used when
     * appointmentDate is today.
     */
    private final List<QueueBaseModel> lookupQueues;
    /**
     * Height in pixels given to every card's layout params and its minimum height.
     */
    private final int cardHeight;
    /**
     * Decides both which weekday's hours are shown and whether queue status is looked up.
     */
    private final Date appointmentDate;
    private final Context context;
    /**
     * Receives the employee of a tapped card.
     */
    private final SelectEmployeePresenter selectEmployeePresenter;

    public SelectEmployeeAdapter(final SelectEmployeePresenter selectEmployeePresenter,
                                 final Context context,
                                 final Date appointmentDate,
                                 final List<EmployeeBaseModel> employeeBaseModels,
                                 final List<QueueBaseModel> lookupQueues,
                                 final int cardHeight) {

        this.selectEmployeePresenter = selectEmployeePresenter;
        this.context = context;
        this.appointmentDate = appointmentDate;
        this.employeeBaseModels = employeeBaseModels;
        this.lookupQueues = lookupQueues;
        this.cardHeight = cardHeight;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Each row inflates card_select_employee2 without attaching it to the parent, as
        // RecyclerView requires.
        return new MyViewHolder(HelperUtils.inflateView(parent, R.layout.card_select_employee2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final EmployeeBaseModel employeeBaseModel = employeeBaseModels.get(position);
        final MyViewHolder viewHolder = holder;

        viewHolder.tvNickName.setText(employeeBaseModel.getNickName().toUpperCase());

        // Only the case for the appointment's weekday sets tvWorkHours, using that day's from and
        // to hours. The "h:mm a" pattern in Locale.US means a Monday shift from 9:00 to 17:00
        // reads "9:00 AM - 5:00 PM".
        switch (DateUtils.getDayOfWeek(appointmentDate, 7)) {
            case MON:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getMonFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getMonToHour(), "h:mm a", Locale.US)));
                break;
            case TUE:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getTueFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getTueToHour(), "h:mm a", Locale.US)));
                break;
            case WED:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getWedFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getWedToHour(), "h:mm a", Locale.US)));
                break;
            case THU:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getThuFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getThuToHour(), "h:mm a", Locale.US)));
                break;
            case FRI:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getFriFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getFriToHour(), "h:mm a", Locale.US)));
                break;
            case SAT:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSatFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSatToHour(), "h:mm a", Locale.US)));
                break;
            case SUN:
                viewHolder.tvWorkHours.setText(String.format("%s - %s", DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSunFromHour(), "h:mm a", Locale.US),
                                                                        DateUtils.format(employeeBaseModel.getEmployeeSalon().getWorkHours().getSunToHour(), "h:mm a", Locale.US)));
                break;
        }

        // circleCrop rounds the avatar, and the person drawable also serves as the image when a
        // load fails.
        final RequestOptions requestOptions = new RequestOptions().circleCrop().error(R.drawable.person);
        // A non-empty image field only gates the load: the picture itself comes from the employee
        // lookup by id, not from the image value.
        if (!TextUtils.isEmpty(employeeBaseModel.getImage())) {
            Glide.with(context)
                    .load(POSApplication.lookupWrapper.getLookUpEmployee().getPic(employeeBaseModel.getId()))
                    .apply(requestOptions)
                    .into(viewHolder.imgRow);
        } else {
            // Employees without an image still go through Glide, so the same circle crop applies
            // and any earlier request on this recycled ImageView is replaced.
            Glide.with(context)
                    .load(R.drawable.person)
                    .apply(requestOptions)
                    .into(viewHolder.imgRow);
        }

        // Date.equals compares exact millisecond values, so queue colors appear only when
        // appointmentDate holds the same instant as DateUtils.today().
        if(appointmentDate.equals(DateUtils.today())) {
            // Keeps the queue entries whose user id matches this employee's id, ignoring letter
            // case.
            final List<QueueBaseModel> employeeQueue = RetroStream
                    .getStream(lookupQueues)
                    .filter(queueBaseModel -> queueBaseModel.getUserInfo().getId().equalsIgnoreCase(employeeBaseModel.getId()))
                    .collect(Collectors.toList());

            // When an employee has several entries, only the first entry in list order sets the
            // color.
            if (employeeQueue.size() > 0) {
                switch (employeeQueue.get(0).getServiceStatus()) {
                    case WAIT:
                        viewHolder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.colorWait, context));
                        break;
                    case IN_SERVICE:
                        viewHolder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.colorStart, context));
                        break;
                    case DONE:
                        viewHolder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.colorDone, context));
                        break;
                }
            } else {
                // An employee with no queue entry today gets the done color.
                viewHolder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.colorDone, context));
            }
        } else {
            // For any date other than today, every card gets the done color.
            viewHolder.containerEmployeeColor.setBackgroundColor(Utilities.getColor(R.color.colorDone, context));
        }

        // The listener is set again on each bind, so a recycled view always reports the employee
        // it currently shows.
        viewHolder.containerEmployee.setOnClickListener(v -> selectEmployeePresenter.onSelectEmployeeClick(employeeBaseModel));
        // The layout params are replaced on every bind, giving the card full width and the fixed
        // cardHeight.
        viewHolder.cardViewEmployee.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                cardHeight
        ));
        // The minimum height is set as well, so the card's content cannot make it shorter than
        // cardHeight.
        viewHolder.cardViewEmployee.setMinimumHeight(cardHeight);

    }

    @Override
    public int getItemCount() {
        // Any change to the shared employee list must be followed by a notify call on the adapter
        // so the count and the rows agree.
        return employeeBaseModels.size();
    }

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
        @BindView(R.id.card_view_employee)
        CardView cardViewEmployee;
        @BindView(R.id.container_employee_color)
        LinearLayout containerEmployeeColor;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. This must run in the constructor, because
            // onBindViewHolder uses the fields straight away.
            ButterKnife.bind(this, itemView);
        }

    }
}
