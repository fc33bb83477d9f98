/*
 * Maps each commission-base constant to a fixed text code, so Jackson (through fromValue and
 * value) and Firestore (through PropertyName on each constant) read and write the same string. A
 * lookup table is filled once from values() when the enum loads. fromValue uses that table to turn
 * a code back into a constant and throws for any code not in it.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CommissionByType {

    @PropertyName("DiscountedPrice")
    DISCOUNTED_PRICE("DiscountedPrice"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("OriginalPrice")
    ORIGINAL_PRICE("OriginalPrice"),
    @PropertyName("Percent")
    PERCENT("Percent");

    private static final Map<String, CommissionByType> CONSTANTS = new HashMap<String, CommissionByType>();

    static {
        for (CommissionByType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CommissionByType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CommissionByType fromValue(String value) {
        // The lookup is exact and case-sensitive: "Percent" gives PERCENT, while "percent" or a
        // null code finds nothing and throws.
        CommissionByType constant = CONSTANTS.get(value);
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
