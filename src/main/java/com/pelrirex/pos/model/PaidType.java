/*
 * Distinguishes paid-in from paid-out entries by the strings "PaidIn" and "PaidOut"; value()
 * supplies the stored string and fromValue maps it back through a map built once at class load.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PaidType {

    @PropertyName("PaidIn")
    PAID_IN("PaidIn"),
    @PropertyName("PaidOut")
    PAID_OUT("PaidOut");

    private static final Map<String, PaidType> CONSTANTS = new HashMap<String, PaidType>();

    static {
        for (PaidType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PaidType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PaidType fromValue(String value) {
        // No default: any other string or null raises IllegalArgumentException, so a reader cannot
        // fall back silently to either direction.
        PaidType constant = CONSTANTS.get(value);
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
