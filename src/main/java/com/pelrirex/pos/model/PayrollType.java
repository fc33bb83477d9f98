/*
 * Names the three pay schemes and maps each to the exact string used in JSON and Firestore,
 * converting in both directions.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PayrollType {

    @PropertyName("Commission")
    COMMISSION("Commission"),
    @PropertyName("Daily")
    DAILY("Daily"),
    @PropertyName("Hourly")
    HOURLY("Hourly");

    /**
     * Maps each stored string to its constant. It is filled once, when the class initializes.
     */
    private static final Map<String, PayrollType> CONSTANTS = new HashMap<String, PayrollType>();

    static {
        for (PayrollType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PayrollType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PayrollType fromValue(String value) {
        // The match is exact and case-sensitive: "Hourly" gives HOURLY, but "hourly" or null finds
        // nothing and throws IllegalArgumentException, which makes Jackson reject the input.
        PayrollType constant = CONSTANTS.get(value);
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
     * Jackson writes the constant as this string, which is the same one fromValue reads back.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

}
