// Stand-in for the bottom sheet pickers library's BottomSheetTimePickerDialog
// (com.philliphsu.bottomsheetpickers, not served by Maven Central): a dialog fragment that hands
// the picked time to its OnTimeSetListener.
package com.philliphsu.bottomsheetpickers.time;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BottomSheetTimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(ViewGroup viewGroup, int hourOfDay, int minute);
    }

    protected OnTimeSetListener timeSetListener;
}
