package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps referrer options to the exact string used in JSON and Firestore, with one constant, NONE,
 * whose value is "None". A static table built from values() lets fromValue resolve incoming
 * strings, and both toString and value return that string.
 */
public enum RefererOption {

    @PropertyName("None")
    NONE("None");

    private static final Map<String, RefererOption> CONSTANTS = new HashMap<String, RefererOption>();

    static {
        for (RefererOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RefererOption(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "None" gives NONE, while "NONE", "none" or null throws
     * IllegalArgumentException.
     */
    @JsonCreator
    public static RefererOption fromValue(String value) {
        RefererOption constant = CONSTANTS.get(value);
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
