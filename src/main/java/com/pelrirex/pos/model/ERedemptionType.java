/*
 * Lists the four redemption kinds and ties each one to a text label, which is the form written to
 * JSON and looked up again when JSON is read.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ERedemptionType {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("Flat")
    FLAT("Flat"),
    @PropertyName("Percent")
    PERCENT("Percent"),
    @PropertyName("Free")
    FREE("Free");

    private static final Map<String, ERedemptionType> CONSTANTS = new HashMap<String, ERedemptionType>();

    static {
        // Runs after every constant has been created, so values() returns all four. The labels are
        // distinct, so no entry overwrites another.
        for (ERedemptionType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ERedemptionType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ERedemptionType fromValue(String value) {
        ERedemptionType constant = CONSTANTS.get(value);
        // The lookup is exact and case-sensitive: "Flat" gives FLAT, while "flat" or null throws
        // IllegalArgumentException carrying the input.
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

    /**
     * Jackson writes the label rather than the constant name, and fromValue reads it back, so
     * "Percent" round-trips to PERCENT.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

}
