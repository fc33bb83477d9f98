/*
 * Opens a Material date range picker and hands the chosen range to a callback. The picker is
 * limited either to days from a start point onward or to a fixed window. limitRange builds the
 * calendar constraints before the picker is built, and RangeValidator is the Parcelable validator
 * that enforces the fixed window. When the user confirms, the listener shifts and formats both
 * ends before calling onSelectDateRange.
 */
package com.pelrirex.pos.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BsDateRangePicker {

    private final IDateRangePickerCallback callback;
    private final FragmentManager fragmentManager;

    public BsDateRangePicker(FragmentManager fragmentManager, IDateRangePickerCallback callback) {
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    private CalendarConstraints.Builder limitRange(long startMillis, long endMillis) {
        CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();

        // An endMillis of zero means no upper bound: only days from startMillis forward can be
        // picked, and the months shown are not narrowed.
        if (endMillis == 0) {
            //after the start day
            constraintsBuilderRange.setValidator(DateValidatorPointForward.from(startMillis));
        } else {
            //custom range
            constraintsBuilderRange.setStart(startMillis);
            // setStart and setEnd bound which months the calendar can scroll to, while the
            // validator decides which days inside them can be selected; both take the same two
            // bounds.
            constraintsBuilderRange.setEnd(endMillis);
            constraintsBuilderRange.setValidator(new RangeValidator(startMillis, endMillis));
        }


        return constraintsBuilderRange;
    }

    public void showDateRangePicker(long startMilliSeconds, long endMilliSeconds) {
        //MaterialDatePicker builder for selecting a range of dates
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("SELECT DATE RANGE");
        builder.setCalendarConstraints(limitRange(startMilliSeconds, endMilliSeconds).build());
        builder.setTheme(R.style.MaterialCalendarTheme);
        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();

        // The listener is attached after show, and it still fires because it is only called when
        // the user confirms.
        picker.show(fragmentManager, "MATERIAL_DATE_PICKER");
        picker.addOnPositiveButtonClickListener(
                selection -> {
                    // A confirm without a selection calls no callback.
                    if (selection != null) {
                        Pair<Long, Long> rangeDate = selection;
                        // The picker gives each day as its midnight in UTC. The station's offset
                        // from UTC is taken off both ends before formatting, so the 5th picked is
                        // reported as the 5th in any time zone, in "MM/dd/yyyy" with US locale.
                        Date start = DateUtils.add(new Date(rangeDate.first), Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(rangeDate.first));
                        Date end = DateUtils.add(new Date(rangeDate.second), Calendar.MILLISECOND, -TimeZone.getDefault().getOffset(rangeDate.second));
                        callback.onSelectDateRange(DateUtils.formatDate(start, "MM/dd/yyyy", Locale.US),
                                DateUtils.formatDate(end, "MM/dd/yyyy", Locale.US));
                    }
                });
    }


    public static class RangeValidator implements CalendarConstraints.DateValidator {
        /**
         * CREATOR lets the picker rebuild this validator from a Parcel, for example after its
         * fragment is recreated.
         */
        public static final Parcelable.Creator<RangeValidator> CREATOR = new Parcelable.Creator<RangeValidator>() {
            public RangeValidator createFromParcel(Parcel source) {
                return new RangeValidator(source);
            }

            public RangeValidator[] newArray(int size) {
                return new RangeValidator[size];
            }
        };
        public final long endMillis;
        public final long startMillis;

        public RangeValidator(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }

        /**
         * Reads start, then end, the same order writeToParcel writes them. Swapping either side
         * would restore the bounds reversed, and isValid would then reject every date whenever
         * start is below end.
         */
        public RangeValidator(Parcel parcel) {
            this.startMillis = parcel.readLong();
            this.endMillis = parcel.readLong();
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Both bounds are inclusive. With startMillis 1000 and endMillis 5000, dates 1000 and 5000
         * are valid and 5001 is not.
         */
        public boolean isValid(long date) {
            return this.startMillis <= date && this.endMillis >= date;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(this.startMillis);
            parcel.writeLong(this.endMillis);
        }
    }

    public interface IDateRangePickerCallback {
        void onSelectDateRange(Date date1, Date date2);
    }
}
