/*
 * Blocks time on an employee's schedule. It shows from and to date labels, two number-pad time
 * pickers and the employee nickname, and turns them into start and end Dates for its presenter.
 * setParm must run before the presenter is created. initialize then fills the labels and registers
 * the picker callbacks. getFromTime and getToTime read either whole days or picked times,
 * depending on an all-day flag that the presenter holds and either time label toggles.
 */
package com.pelrirex.pos.ui.apptbookscreen.fragments.blocktime;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.ui.apptbookscreen.ApptBookScreenPresenter;
import com.pelrirex.pos.ui.dialog.BsDateTimePicker;
import com.pelrirex.pos.ui.helpers.PFTiFragment;
import com.pelrirex.pos.ui.helpers.PFTiPresenter;
import com.pelrirex.pos.util.UiUtilities;
import com.philliphsu.numberpadtimepicker.NumberPadTimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class BlockTimeFragment extends PFTiFragment<BlockTimePresenter, BlockTimeView> implements BlockTimeView {
    public static final String TAG = "BlockTimeFragment";

    private String userId;
    private Unbinder unbinder;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.tvFromTime)
    TextView tvFromTime;
    @BindView(R.id.fromTimePicker)
    NumberPadTimePicker fromTimePicker;
    @BindView(R.id.toTimePicker)
    NumberPadTimePicker toTimePicker;
    @BindView(R.id.tvToDate)
    TextView tvToDate;
    @BindView(R.id.tvToTime)
    TextView tvToTime;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    private PFTiPresenter presenter;
    private Date currentDate;
    /**
     * Set only in initialize and used as the starting date of the date picker.
     */
    private Date businessDate;

    /**
     * These fields are written only by the callbacks from setCallbacks: each ready flag follows
     * whether that picker's OK button is enabled, and the hour and minute are stored on OK.
     */
    private boolean isFromTimeReady;
    private int fromHour;
    private int fromMinute;
    private boolean isToTimeReady;
    private int toHour;
    private int toMinute;

    public BlockTimeFragment() {
        //Empty
    }

    private void getDate(TextView targetText) {
        new BsDateTimePicker(getFragmentManager(), new BsDateTimePicker.IDateTimePickerCallback() {
            @Override
            public void onSelectDate(Date date) {
                // Uses the same MM/dd/yyyy pattern and US locale that getFromTime and getToTime
                // parse, so the label text can be read back as a Date.
                String fDate = DateUtils.format(date, "MM/dd/yyyy", Locale.US);
                targetText.setText(fDate);
            }

            @Override
            public void onSelectTime(Date time) {
                //Empty
            }
        }).showDatePicker(businessDate);
    }

    private void setAllDayFlag() {
        // Toggles the presenter's flag. If it was set, the labels show from and to time text, the
        // pickers reappear and the flag is cleared. Otherwise both labels read all day, the
        // pickers are hidden but keep their layout space, and the flag is set.
        if (getPresenter().getIsAllDay()) {
            tvFromTime.setText(R.string.from_time);
            tvToTime.setText(R.string.to_time);
            fromTimePicker.setVisibility(View.VISIBLE);
            toTimePicker.setVisibility(View.VISIBLE);
            getPresenter().setAllDay(false);
        } else {
            tvFromTime.setText(R.string.all_day);
            tvToTime.setText(R.string.all_day);
            fromTimePicker.setVisibility(View.INVISIBLE);
            toTimePicker.setVisibility(View.INVISIBLE);
            getPresenter().setAllDay(true);
        }
    }

    private void setCallbacks() {
        fromTimePicker.setOkButtonCallbacks(new NumberPadTimePicker.OkButtonCallbacks() {
            @Override
            public void onOkButtonClick(NumberPadTimePicker view, int hourOfDay, int minute) {
                fromHour = hourOfDay;
                fromMinute = minute;
            }

            @Override
            public void onOkButtonEnabled(boolean enabled) {
                isFromTimeReady = enabled;
            }
        });
        toTimePicker.setOkButtonCallbacks(new NumberPadTimePicker.OkButtonCallbacks() {
            @Override
            public void onOkButtonClick(NumberPadTimePicker view, int hourOfDay, int minute) {
                toHour = hourOfDay;
                toMinute = minute;
            }

            @Override
            public void onOkButtonEnabled(boolean enabled) {
                isToTimeReady = enabled;
            }
        });
    }

    @Override
    public Date getFromTime(boolean allDayFlag) {
        try {
            if (allDayFlag) {
                // An all-day start is the from date parsed from its label, with no time added
                // here.
                return DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US);
            }
            // When the flag is off and the picker is not ready, execution falls through and null
            // is returned.
            if (isFromTimeReady) {
                // Runs before the fields are read. The time is then built on today's date with
                // seconds and milliseconds zeroed, and passed with the parsed from date to
                // DateUtils.concatenateDateTime.
                fromTimePicker.confirmTimeSelection();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.today());
                calendar.set(Calendar.HOUR, fromHour);
                calendar.set(Calendar.MINUTE, fromMinute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return DateUtils.concatenateDateTime(
                        DateUtils.formatDate(tvFromDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                        calendar.getTime()
                );
            }
        } catch (Exception e) {
            // A parse or picker failure is shown in an error dialog and the method returns null,
            // so callers must handle null.
            showMessage(UiUtilities.DialogTitleType.ERROR
                    , e.getStackTrace()
                    , e.getMessage());
        }

        return null;
    }

    @Override
    public Date getToTime(boolean allDayFlag) {
        try {
            if (allDayFlag) {
                Date d = DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US);
                // An all-day end is one minute past the parsed to date; for example, the chosen
                // day at 00:00 becomes 00:01 of that day.
                return DateUtils.add(d, Calendar.MINUTE, 1);
            }
            // As in getFromTime, null is returned when the picker is not ready.
            if (isToTimeReady) {
                toTimePicker.confirmTimeSelection();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtils.today());
                calendar.set(Calendar.HOUR, toHour);
                calendar.set(Calendar.MINUTE, toMinute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                return DateUtils.concatenateDateTime(
                        DateUtils.formatDate(tvToDate.getText().toString(), "MM/dd/yyyy", Locale.US),
                        calendar.getTime()
                );
            }
        } catch (Exception e) {
            showMessage(UiUtilities.DialogTitleType.ERROR
                    , e.getStackTrace()
                    , e.getMessage());
        }
        return null;
    }

    @Override
    public void initialize(Date currentDate, String employeeNickName, Date businessDate) {
        this.businessDate = businessDate;
        // Both labels start at currentDate, so an unchanged range covers a single day.
        tvFromDate.setText(DateUtils.format(currentDate, "MM/dd/yyyy", Locale.US));
        tvToDate.setText(DateUtils.format(currentDate, "MM/dd/yyyy", Locale.US));
        // A nickname x is shown as (x).
        tvNickName.setText(String.format("(%s)", employeeNickName));
        // Picker values are tracked only from here on; before initialize the ready flags stay
        // false, so both getters return null unless all-day is set.
        setCallbacks();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_appt_block_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each date label opens the date picker for itself; either time label toggles the same all-day
     * flag.
     */
    @OnClick({R.id.tvFromDate, R.id.tvFromTime, R.id.tvToDate, R.id.tvToTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFromDate:
                getDate(tvFromDate);
                break;
            case R.id.tvFromTime:
                setAllDayFlag();
                break;
            case R.id.tvToDate:
                getDate(tvToDate);
                break;
            case R.id.tvToTime:
                setAllDayFlag();
                break;
            default:
                break;
        }
    }

    public void setParm(PFTiPresenter presenter, String userId, Date currentDate) {
        this.presenter = presenter;
        this.userId = userId;
        this.currentDate = currentDate;
    }

    @NonNull
    @Override
    public BlockTimePresenter providePresenter() {
        // Uses the values from setParm; the cast fails unless the presenter given there is an
        // ApptBookScreenPresenter.
        return new BlockTimePresenter((ApptBookScreenPresenter) presenter, currentDate, userId);
    }
}
