/*
 * Checks DecimalDigitsInputFilter on a plain EditText: typed input keeps at most two decimals and
 * a single dot, while digits inserted before the dot still pass.
 */
package com.pelrirex.pos.ui.payrollscreen.fragments.payrollsummary;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecimalDigitsInputFilterTest {

    private EditText amountField() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        return field;
    }

    @Test
    public void amountKeepsAtMostTwoDecimalsAndOneDot() {
        EditText field = amountField();
        // Appending one character at a time runs the filter once per keystroke, as typing would;
        // the third decimal, 5, is dropped, which leaves 12.34.
        for (char c : "12.345".toCharArray()) {
            field.append(String.valueOf(c));
        }
        assertEquals("12.34", field.getText().toString());
        // A second dot is refused as well, so the text stays 12.34.
        field.append(".");
        assertEquals("12.34", field.getText().toString());
    }

    @Test
    public void digitsBeforeTheDotAreStillAccepted() {
        EditText field = amountField();
        field.setText("1.25");
        // The insert at index 0 puts a digit before the dot, which the decimal limit does not
        // block.
        field.getText().insert(0, "9");
        assertEquals("91.25", field.getText().toString());
    }
}
