/*
 * Converts between three reminder choices and their stored strings. Jackson writes and reads them
 * through value() and fromValue(), and Firestore sees the same names on the constants.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AutoReminder {

    @PropertyName("Email")
    EMAIL("Email"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("Sms")
    SMS("Sms");

    /**
     * Keyed by the stored string, not the constant name, so "Sms" finds SMS, while Enum.valueOf
     * would need "SMS".
     */
    private static final Map<String, AutoReminder> CONSTANTS = new HashMap<String, AutoReminder>();

    static {
        for (AutoReminder c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AutoReminder(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AutoReminder fromValue(String value) {
        // An unmatched or null string throws, with that string as the message. No default such as
        // NONE is chosen.
        AutoReminder constant = CONSTANTS.get(value);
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
