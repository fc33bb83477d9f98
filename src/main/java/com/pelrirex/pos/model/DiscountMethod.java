/*
 * Maps the two discount kinds to fixed text labels. value() and fromValue() use these labels as
 * the JSON form, and each constant carries the same label for Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DiscountMethod {

    @PropertyName("Amount")
    AMOUNT("Amount"),
    @PropertyName("Percent")
    PERCENT("Percent");

    /**
     * Filled in the static block from values() and keyed by label. Lookup is exact and
     * case-sensitive, so "Percent" finds PERCENT and "percent" finds nothing.
     */
    private static final Map<String, DiscountMethod> CONSTANTS = new HashMap<String, DiscountMethod>();

    static {
        for (DiscountMethod c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private DiscountMethod(String value) {
        this.value = value;
    }

    /**
     * Reverse of value(). Unknown or null text throws IllegalArgumentException carrying that text,
     * so reading such JSON fails.
     */
    @JsonCreator
    public static DiscountMethod fromValue(String value) {
        DiscountMethod constant = CONSTANTS.get(value);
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
