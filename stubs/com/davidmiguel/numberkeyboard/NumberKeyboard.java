// Stand-in for the number keyboard library's NumberKeyboard (com.davidmiguel.numberkeyboard, not
// served by Maven Central): a keypad built in code, rows 1 2 3 / 4 5 6 / 7 8 9 / . 0 C. A digit
// key sends its digit to the listener's onNumberClicked, the left key (".") onLeftAuxButtonClicked
// and the right key ("C") onRightAuxButtonClicked. The left key can be hidden and shown again.
package com.davidmiguel.numberkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Keys are plain Buttons and the XML attributes are never read. The keyboard type, key sizes and
 * styles therefore stay fixed, and the aux keys always show "." and "C", where the library sets
 * these from its attributes.
 */
public class NumberKeyboard extends LinearLayout {

    private NumberKeyboardListener listener;
    private final Button leftAuxButton;
    private final Button rightAuxButton;

    public NumberKeyboard(Context context) {
        this(context, null);
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 3; row++) {
            LinearLayout line = addRow();
            for (int col = 1; col <= 3; col++) {
                addDigit(line, row * 3 + col);
            }
        }
        LinearLayout last = addRow();
        leftAuxButton = addKey(last, ".");
        leftAuxButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftAuxButtonClicked();
            }
        });
        addDigit(last, 0);
        rightAuxButton = addKey(last, "C");
        rightAuxButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightAuxButtonClicked();
            }
        });
    }

    public void setListener(NumberKeyboardListener listener) {
        this.listener = listener;
    }

    public void hideLeftAuxButton() {
        leftAuxButton.setVisibility(View.INVISIBLE);
    }

    public void showLeftAuxButton() {
        leftAuxButton.setVisibility(View.VISIBLE);
    }

    private LinearLayout addRow() {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(HORIZONTAL);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return line;
    }

    private void addDigit(LinearLayout line, final int digit) {
        addKey(line, String.valueOf(digit)).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNumberClicked(digit);
            }
        });
    }

    private Button addKey(LinearLayout line, String label) {
        Button key = new Button(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        line.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return key;
    }
}
