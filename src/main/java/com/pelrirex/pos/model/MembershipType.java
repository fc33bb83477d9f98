/*
 * Four membership tiers, BRONZE, GOLD, PLATINUM and SILVER, each bound to its capitalized name as
 * the string used by Jackson and Firestore; fromValue turns that string back into a constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum MembershipType {

    @PropertyName("Bronze")
    BRONZE("Bronze"),
    @PropertyName("Gold")
    GOLD("Gold"),
    @PropertyName("Platinum")
    PLATINUM("Platinum"),
    @PropertyName("Silver")
    SILVER("Silver");

    /**
     * Keyed by the value string, not the constant name, so "Gold" finds GOLD but "GOLD" finds
     * nothing.
     */
    private static final Map<String, MembershipType> CONSTANTS = new HashMap<String, MembershipType>();

    static {
        for (MembershipType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private MembershipType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static MembershipType fromValue(String value) {
        // A missing match throws an IllegalArgumentException with the input as its message.
        MembershipType constant = CONSTANTS.get(value);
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
