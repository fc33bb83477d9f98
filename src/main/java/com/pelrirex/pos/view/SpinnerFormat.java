package com.pelrirex.pos.view;

import android.widget.Spinner;

/**
 * Makes a dropdown spinner open its list just below itself and as wide as itself.
 */
public class SpinnerFormat {

    public SpinnerFormat(Spinner spinner) {
        spinner.post(() -> {
            if (spinner.getHeight() > 0) {
                spinner.setDropDownVerticalOffset(spinner.getHeight());
            }
            if (spinner.getWidth() > 0) {
                spinner.setDropDownWidth(spinner.getWidth());
            }
        });
    }
}
