/*
 * Names the overtime calculation modes None, Daily and Weekly by the strings they are stored as;
 * value() and toString return that string and fromValue maps it back through a map filled once
 * when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum OverCalcType {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("Daily")
    DAILY("Daily"),
    @PropertyName("Weekly")
    WEEKLY("Weekly");

    private static final Map<String, OverCalcType> CONSTANTS = new HashMap<String, OverCalcType>();

    static {
        for (OverCalcType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private OverCalcType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static OverCalcType fromValue(String value) {
        // Exact, case-sensitive lookup: "weekly" or null throws IllegalArgumentException with the
        // input as message.
        OverCalcType constant = CONSTANTS.get(value);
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
