// Stand-in for the bottom sheet pickers library's NumberPadTimePickerDialog (not served by Maven
// Central): a dialog holding a NumberPadTimePicker; its OK button, enabled once the entry is a
// complete time, hands the time to the OnTimeSetListener.
package com.philliphsu.bottomsheetpickers.time.numberpad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.philliphsu.bottomsheetpickers.time.BottomSheetTimePickerDialog;
import com.philliphsu.numberpadtimepicker.NumberPadTimePicker;

public class NumberPadTimePickerDialog extends BottomSheetTimePickerDialog {

    private boolean is24HourMode;

    public static NumberPadTimePickerDialog newInstance(OnTimeSetListener listener, boolean is24HourMode) {
        NumberPadTimePickerDialog dialog = new NumberPadTimePickerDialog();
        dialog.timeSetListener = listener;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPadTimePicker picker = new NumberPadTimePicker(requireContext(), is24HourMode);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> picker.confirmTimeSelection())
                .create();
        picker.setOkButtonCallbacks(new NumberPadTimePicker.OkButtonCallbacks() {
            @Override
            public void onOkButtonClick(NumberPadTimePicker view, int hourOfDay, int minute) {
                if (timeSetListener != null) {
                    timeSetListener.onTimeSet(view, hourOfDay, minute);
                }
            }

            @Override
            public void onOkButtonEnabled(boolean enabled) {
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enabled);
                }
            }
        });
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(picker.isComplete()));
        return dialog;
    }
}
