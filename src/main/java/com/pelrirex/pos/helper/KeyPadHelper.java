/*
 * Computes a keypad's displayed text after each key press from the current text and the
 * KeyPadType. The caller keeps the current string, passes it into each call and stores the
 * returned one, so the methods hold no state. For DECIMAL, text is capped at two fractional
 * digits, and the right auxiliary key resets to the type's empty value.
 */
package com.pelrirex.pos.helper;

import com.pelrirex.pos.model.KeyPadType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class KeyPadHelper {

    /**
     * INTEGER truncates toward zero, so 3.9 gives "3". DECIMAL keeps two places with US symbols so
     * the separator is always '.', so 3.456 gives "3.46". Every other type gives "".
     */
    public static String defaultValue(KeyPadType type, double defaultValue) {
        String defaultValueText = "";
        switch (type) {
            case STRING:
                defaultValueText = "";
                break;
            case INTEGER:
                defaultValueText = String.valueOf((int) defaultValue);
                break;
            case DECIMAL:
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                defaultValueText = df.format(defaultValue);
                break;
        }
        return defaultValueText;

    }

    /**
     * value must parse as a number, otherwise parseDouble throws. Any zero form such as "0.00"
     * becomes "0.", "12" becomes "12.", and "12.5" is returned unchanged.
     */
    public static String onLeftAuxButtonClicked(String value) {
        if (Double.parseDouble(value) == 0) {
            value = String.format("%s.", "0");
        } else {
            if (!value.contains(".")) {
                value = String.format("%s.", value);
            }
        }
        return value;
    }

    /**
     * Appends a digit according to type. For INTEGER a leading "0" is replaced: "0" then 5 gives
     * "5", while "0" then 0 stays "0". For DECIMAL a length minus point index of 3 means two
     * fractional digits are already present. A nonzero digit then starts over, so "12.34" then 7
     * gives "7", and a zero is ignored. "12.3" then 0 gives "12.30", and "0.00" then 0 stays
     * "0.00".
     */
    public static String onNumberClicked(KeyPadType type, String value, int num) {
        switch (type) {
            case STRING:
            case PASSWORD:
                value = String.format("%s%s", value, num);
                break;
            case INTEGER:
                if (num == 0) {
                    if (!value.equals("0")) {
                        value = String.format("%s%s", value, num);
                    }
                } else {
                    if (value.equals("0")) {
                        value = "";
                    }
                    value = String.format("%s%s", value, num);
                }
                break;
            case DECIMAL:
                if (num == 0) {
                    if (!value.equals("0.00")) {
                        int decimalIndex = value.indexOf(".");
                        if (decimalIndex == -1) {
                            value = String.format("%s%s", value, num);
                        } else if ((value.length() - decimalIndex) != 3) {
                            value = String.format("%s%s", value, num);
                        }
                    }
                } else {
                    int decimalIndex = value.indexOf(".");
                    if (decimalIndex == -1) {
                        value = String.format("%s%s", value, num);
                    } else if ((value.length() - decimalIndex) == 3) {
                        value = String.valueOf(num);
                    } else {
                        value = String.format("%s%s", value, num);
                    }
                }
                break;
        }
        return value;
    }

    /**
     * Reset value for the clear key; PASSWORD falls through every case and also gets "".
     */
    public static String onRightAuxButtonClicked(KeyPadType keyPadType) {
        String value = "";
        switch (keyPadType) {
            case DECIMAL:
                value = "0.00";
                break;
            case INTEGER:
                value = "0";
                break;
            case STRING:
                value = "";
                break;
        }
        return value;
    }

    /**
     * For STRING a '.' is always appended, even if the text already has one. Every other type,
     * PASSWORD included, goes through the numeric rules of the one-argument overload, so num must
     * parse as a number.
     */
    public static String onLeftAuxButtonClicked(String num, KeyPadType keyPadType) {
        if (keyPadType.equals(KeyPadType.STRING)) {
            num = String.format("%s.", num);
        } else {
            if (Double.parseDouble(num) == 0) {
                num = String.format("%s.", "0");
            } else {
                if (!num.contains(".")) {
                    num = String.format("%s.", num);
                }
            }
        }
        return num;
    }
}
