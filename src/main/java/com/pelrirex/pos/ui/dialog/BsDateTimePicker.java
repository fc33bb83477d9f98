/*
 * Shows a bottom-sheet date picker or a number-pad time picker and reports the choice as a Date
 * through a callback. This class is the listener for both dialogs, so onDateSet and onTimeSet run
 * once the user confirms. Each of them builds a Date from the current moment with only the picked
 * fields replaced.
 */
package com.pelrirex.pos.ui.dialog;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;
import com.philliphsu.bottomsheetpickers.time.numberpad.NumberPadTimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BsDateTimePicker extends DialogFragment implements
        BottomSheetTimePickerDialog.OnTimeSetListener,
        DatePickerDialog.OnDateSetListener {
    private final IDateTimePickerCallback callback;
    private final FragmentManager fragmentManager;

    public BsDateTimePicker(FragmentManager fragmentManager, IDateTimePickerCallback callback) {
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {

        // The calendar starts at the current time, so the reported date keeps the current hour,
        // minute, second and millisecond. The month is zero-based, as Calendar expects.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        callback.onSelectDate(calendar.getTime());
    }

    public interface IDateTimePickerCallback {
        void onSelectDate(Date date);

        void onSelectTime(Date time);
    }

    @Override
    public void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute) {
        // Only hour and minute change, so the result is today's date with the current seconds and
        // milliseconds still in it.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        callback.onSelectTime(calendar.getTime());
    }

    public void showDatePicker(Date date) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The dialog opens on today, not on the date argument, which only sets the earliest
        // selectable day.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        //Set the minimum date
        Calendar calendarMinDate = Calendar.getInstance();
        calendarMinDate.setTime(date);
        datePickerDialog.setMinDate(calendarMinDate);

        Calendar calendarMaxDate = Calendar.getInstance();
        // The latest selectable day is ten years from now; the year list is separately fixed to
        // 1970 through 2032.
        calendarMaxDate.add(Calendar.YEAR, 10);
        datePickerDialog.setMaxDate(calendarMaxDate);
        datePickerDialog.setYearRange(1970, 2032);

        datePickerDialog.show(fragmentManager, "DATE");
    }

    public void showTimeNumberPad() {
        NumberPadTimePickerDialog dialog =
                NumberPadTimePickerDialog.newInstance(this, false);
        dialog.show(fragmentManager, "TIME");
    }
}
