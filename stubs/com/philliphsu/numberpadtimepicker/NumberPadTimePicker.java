// Stand-in for the number pad time picker library's NumberPadTimePicker
// (com.philliphsu.numberpadtimepicker, not served by Maven Central): a time entered on a keypad
// built in code. Digits fill "h:mm" or "hh:mm"; in 12-hour mode (the default) AM or PM completes
// it. OkButtonCallbacks hears when the entry becomes complete or incomplete
// (onOkButtonEnabled) and gets the time as hour of day and minute from confirmTimeSelection.
package com.philliphsu.numberpadtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPadTimePicker extends LinearLayout {

    public interface OkButtonCallbacks {
        void onOkButtonClick(NumberPadTimePicker view, int hourOfDay, int minute);

        void onOkButtonEnabled(boolean enabled);
    }

    private static final int NO_HALF = -1;
    private static final int AM = 0;
    private static final int PM = 1;

    private final TextView display;
    private final StringBuilder digits = new StringBuilder();
    private boolean is24HourMode;
    private int half = NO_HALF;
    private boolean complete;
    private OkButtonCallbacks callbacks;
    private Button amButton;
    private Button pmButton;

    public NumberPadTimePicker(Context context) {
        this(context, null);
    }

    public NumberPadTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        display = new TextView(context);
        display.setGravity(Gravity.CENTER);
        display.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(display, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 3; row++) {
            LinearLayout line = addRow();
            for (int col = 1; col <= 3; col++) {
                addDigit(line, row * 3 + col);
            }
        }
        LinearLayout last = addRow();
        amButton = addKey(last, "AM");
        amButton.setOnClickListener(v -> setHalf(AM));
        addDigit(last, 0);
        pmButton = addKey(last, "PM");
        pmButton.setOnClickListener(v -> setHalf(PM));
        LinearLayout edit = addRow();
        addKey(edit, "\u232B").setOnClickListener(v -> backspace());
        update();
    }

    public NumberPadTimePicker(Context context, boolean is24HourMode) {
        this(context, null);
        setIs24HourMode(is24HourMode);
    }

    public void setIs24HourMode(boolean is24HourMode) {
        this.is24HourMode = is24HourMode;
        amButton.setVisibility(is24HourMode ? INVISIBLE : VISIBLE);
        pmButton.setVisibility(is24HourMode ? INVISIBLE : VISIBLE);
        update();
    }

    public void setOkButtonCallbacks(OkButtonCallbacks callbacks) {
        this.callbacks = callbacks;
        if (callbacks != null) {
            callbacks.onOkButtonEnabled(complete);
        }
    }

    /** Hands the entered time to onOkButtonClick, if the entry is complete. */
    public void confirmTimeSelection() {
        if (complete && callbacks != null) {
            callbacks.onOkButtonClick(this, getHourOfDay(), getMinute());
        }
    }

    public boolean isComplete() {
        return complete;
    }

    public int getHourOfDay() {
        int hour = hour();
        if (is24HourMode) {
            return hour;
        }
        return hour % 12 + (half == PM ? 12 : 0);
    }

    public int getMinute() {
        return digits.length() < 3 ? 0 : Integer.parseInt(digits.substring(digits.length() - 2));
    }

    private int hour() {
        return digits.length() < 3 ? -1 : Integer.parseInt(digits.substring(0, digits.length() - 2));
    }

    private void addDigit(LinearLayout line, final int digit) {
        addKey(line, String.valueOf(digit)).setOnClickListener(v -> {
            if (digits.length() < 4 && !(digits.length() == 0 && digit == 0 && !is24HourMode)) {
                digits.append(digit);
                update();
            }
        });
    }

    private void backspace() {
        if (half != NO_HALF) {
            half = NO_HALF;
        } else if (digits.length() > 0) {
            digits.deleteCharAt(digits.length() - 1);
        }
        update();
    }

    private void setHalf(int half) {
        this.half = half;
        update();
    }

    private void update() {
        StringBuilder text = new StringBuilder(digits);
        if (text.length() >= 3) {
            text.insert(text.length() - 2, ':');
        }
        if (!is24HourMode && half != NO_HALF) {
            text.append(half == AM ? " AM" : " PM");
        }
        display.setText(text);
        int hour = hour();
        boolean validTime = digits.length() >= 3 && getMinute() < 60
                && (is24HourMode ? hour < 24 : hour >= 1 && hour <= 12);
        boolean nowComplete = validTime && (is24HourMode || half != NO_HALF);
        if (nowComplete != complete) {
            complete = nowComplete;
            if (callbacks != null) {
                callbacks.onOkButtonEnabled(complete);
            }
        }
    }

    private LinearLayout addRow() {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    private Button addKey(LinearLayout line, String label) {
        Button key = new Button(getContext());
        key.setText(label);
        line.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return key;
    }
}
