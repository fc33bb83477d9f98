/*
 * Names the three loyalty redemption kinds and ties each to the string used in JSON and Firestore;
 * fromValue parses that string, and value() or toString() return it.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum LoyaltyRedemptionType {

    @PropertyName("Fixed")
    FIXED("Fixed"),
    @PropertyName("Matrix")
    MATRIX("Matrix"),
    @PropertyName("PerVisit")
    PER_VISIT("PerVisit");

    private static final Map<String, LoyaltyRedemptionType> CONSTANTS = new HashMap<String, LoyaltyRedemptionType>();

    static {
        // Runs once when the enum loads and keys each constant by its string, so "PerVisit" maps
        // to PER_VISIT.
        for (LoyaltyRedemptionType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private LoyaltyRedemptionType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static LoyaltyRedemptionType fromValue(String value) {
        // Unknown or differently cased text, such as "PER_VISIT", finds nothing here and throws
        // IllegalArgumentException.
        LoyaltyRedemptionType constant = CONSTANTS.get(value);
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
