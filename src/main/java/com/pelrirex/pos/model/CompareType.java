/*
 * Lists five comparison operators, each paired with the exact string used for it in JSON and
 * Firestore, and converts between the constant and the string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CompareType {

    @PropertyName("EqualTo")
    EQUAL_TO("EqualTo"),
    @PropertyName("GreaterThan")
    GREATER_THAN("GreaterThan"),
    @PropertyName("GreaterThanOrEqual")
    GREATER_THAN_OR_EQUAL("GreaterThanOrEqual"),
    @PropertyName("LessThan")
    LESS_THAN("LessThan"),
    @PropertyName("LessThanOrEqual")
    LESS_THAN_OR_EQUAL("LessThanOrEqual");

    /**
     * Filled once when the enum loads; enum constants exist before the static block runs, so
     * values() is complete and each string maps to its constant.
     */
    private static final Map<String, CompareType> CONSTANTS = new HashMap<String, CompareType>();

    static {
        for (CompareType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CompareType(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "LessThan" gives LESS_THAN, while "lessThan" or null
     * throws IllegalArgumentException carrying that input.
     */
    @JsonCreator
    public static CompareType fromValue(String value) {
        CompareType constant = CONSTANTS.get(value);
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
     * Jackson writes the string, such as "EqualTo", not the constant name EQUAL_TO.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

}
