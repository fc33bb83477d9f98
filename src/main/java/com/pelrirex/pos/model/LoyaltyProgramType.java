/*
 * Maps the three loyalty program kinds to their stored strings. Jackson writes each constant as
 * its value string and reads it back through fromValue, and Firestore gets the same spelling
 * through @PropertyName.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum LoyaltyProgramType {

    @PropertyName("Price")
    PRICE("Price"),
    @PropertyName("Dollar")
    DOLLAR("Dollar"),
    @PropertyName("Visit")
    VISIT("Visit");

    /**
     * Filled once in the static block from values(), so each lookup is an exact, case-sensitive
     * match on the value string.
     */
    private static final Map<String, LoyaltyProgramType> CONSTANTS = new HashMap<String, LoyaltyProgramType>();

    static {
        for (LoyaltyProgramType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private LoyaltyProgramType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static LoyaltyProgramType fromValue(String value) {
        // A string with no match, such as "price" or null, yields null here and ends in an
        // IllegalArgumentException carrying that string.
        LoyaltyProgramType constant = CONSTANTS.get(value);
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
