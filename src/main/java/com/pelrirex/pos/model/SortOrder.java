/*
 * Maps the two sort directions to the strings "Ascending" and "Descending" for Jackson and
 * Firestore, with value() writing and fromValue reading.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum SortOrder {
    @PropertyName("Ascending")
    ASCENDING("Ascending"),
    @PropertyName("Descending")
    DESCENDING("Descending");
    private final String value;
    private final static Map<String, SortOrder> CONSTANTS = new HashMap<String, SortOrder>();

    static {
        // Enum constants are initialized first, so they already exist when this block runs; each
        // is keyed by its string, not by name().
        for (SortOrder c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private SortOrder(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Logs show "Descending", so Enum.valueOf on this text would not match a constant.
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    @JsonCreator
    public static SortOrder fromValue(String value) {
        SortOrder constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
