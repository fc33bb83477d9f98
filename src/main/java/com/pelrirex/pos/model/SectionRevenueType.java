/*
 * Maps the two section revenue kinds to and from the strings stored in JSON and Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum SectionRevenueType {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("Salon")
    SALON("Salon");

    /**
     * Maps each stored string to its constant. The static block fills it after all constants
     * exist.
     */
    private static final Map<String, SectionRevenueType> CONSTANTS = new HashMap<String, SectionRevenueType>();

    static {
        for (SectionRevenueType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private SectionRevenueType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static SectionRevenueType fromValue(String value) {
        // An exact, case-sensitive lookup. fromValue("Salon") gives SALON, and null or "salon"
        // throws IllegalArgumentException.
        SectionRevenueType constant = CONSTANTS.get(value);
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
