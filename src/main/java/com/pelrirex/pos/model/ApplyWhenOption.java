/*
 * Enumerates two option values, Always and DateRange, kept as text for Jackson and Firestore.
 * fromValue maps text back through a map built once from all constants.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ApplyWhenOption {

    @PropertyName("Always")
    ALWAYS("Always"),
    @PropertyName("DateRange")
    DATE_RANGE("DateRange");

    private static final Map<String, ApplyWhenOption> CONSTANTS = new HashMap<String, ApplyWhenOption>();

    static {
        for (ApplyWhenOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ApplyWhenOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ApplyWhenOption fromValue(String value) {
        // Case-sensitive: "DateRange" matches, while "dateRange" or "DATE_RANGE" throws
        // IllegalArgumentException carrying the text.
        ApplyWhenOption constant = CONSTANTS.get(value);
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
