package com.pelrirex.pos.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Hides every character of a password field at once, including the one just typed.
 */
public class LockerPasswordTransformationMethod extends PasswordTransformationMethod {

    private static final char MASK = '\u2022';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The wrapper holds the source itself, not a copy, so length() reads the current source
        // each time it is called.
        return new MaskedText(source);
    }

    private static class MaskedText implements CharSequence {
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return MASK;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A sub-range stays masked: subSequence(1, 3) of a five-character text is a
            // two-character MaskedText.
            return new MaskedText(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Built from the mask alone, so the String form never contains a source character; a
            // length of 4 gives four bullets.
            StringBuilder builder = new StringBuilder(length());
            for (int i = 0; i < length(); i++) {
                builder.append(MASK);
            }
            return builder.toString();
        }
    }
}
