// Stand-in for the bottom sheet pickers library's DatePickerDialog
// (com.philliphsu.bottomsheetpickers, not served by Maven Central): a dialog fragment showing the
// platform date picker on the given day, limited to the min and max dates and the year range; the
// picked day (month zero-based) goes to the OnDateSetListener.
package com.philliphsu.bottomsheetpickers.date;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;
    private Calendar minDate;
    private Calendar maxDate;
    private int minYear = 1900;
    private int maxYear = 2100;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shows the platform android.app.DatePickerDialog in this stub, unlike the bottom sheet
        // pickers library, whose DatePickerDialog draws its own calendar in a bottom sheet; the
        // look and theming therefore differ from the library's.
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(),
                (view, y, m, d) -> {
                    if (listener != null) {
                        listener.onDateSet(this, y, m, d);
                    }
                }, year, month, day);
        Calendar low = Calendar.getInstance();
        low.clear();
        low.set(minYear, Calendar.JANUARY, 1);
        if (minDate != null && minDate.after(low)) {
            low = minDate;
        }
        Calendar high = Calendar.getInstance();
        high.clear();
        high.set(maxYear, Calendar.DECEMBER, 31);
        if (maxDate != null && maxDate.before(high)) {
            high = maxDate;
        }
        dialog.getDatePicker().setMinDate(low.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(Math.max(low.getTimeInMillis(), high.getTimeInMillis()));
        return dialog;
    }
}
