/*
 * Maps the phone input formats to fixed strings. Jackson writes value() and reads through
 * fromValue, and each Firestore @PropertyName holds the same string as the constant's value.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum InputPhoneFormat {

    @PropertyName("FullPhoneNumber")
    FULL_PHONE_NUMBER("FullPhoneNumber"),
    @PropertyName("LastFourDigits")
    LAST_FOUR_DIGITS("LastFourDigits");

    /**
     * Filled once from values() in the static block, keyed by wire string rather than by constant
     * name.
     */
    private static final Map<String, InputPhoneFormat> CONSTANTS = new HashMap<String, InputPhoneFormat>();

    static {
        for (InputPhoneFormat c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private InputPhoneFormat(String value) {
        this.value = value;
    }

    /**
     * A constant name such as "LAST_FOUR_DIGITS" is not a key and throws IllegalArgumentException;
     * only "LastFourDigits" resolves.
     */
    @JsonCreator
    public static InputPhoneFormat fromValue(String value) {
        InputPhoneFormat constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
