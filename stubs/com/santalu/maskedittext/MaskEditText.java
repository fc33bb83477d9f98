// Stand-in for the masked edit text library's MaskEditText (com.santalu.maskedittext, not served by
// Maven Central): an EditText that formats what is typed or set to its mask, read from the layout
// attribute app:met_mask, where '#' takes the next typed letter or digit and any other mask
// character is put in by itself (mask "###-###-####" turns 5551234567 into 555-123-4567). Input
// past the mask's end is dropped. Without a mask it is a plain EditText.
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskEditText extends EditText {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    private static final char SLOT = '#';

    private final String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "met_mask");
        if (mask != null && !mask.isEmpty()) {
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formatting) {
                        return;
                    }
                    String formatted = format(s.toString());
                    if (!formatted.equals(s.toString())) {
                        formatting = true;
                        s.replace(0, s.length(), formatted);
                        formatting = false;
                    }
                }
            });
            if (getText() != null && getText().length() > 0) {
                setText(getText());
            }
        }
    }

    /** The text laid into the mask: its letters and digits fill the slots in order. */
    private String format(String text) {
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                raw.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == SLOT) {
                out.append(raw.charAt(next++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }
}
