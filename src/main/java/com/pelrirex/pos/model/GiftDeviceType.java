/*
 * Maps the device kinds to fixed strings. Jackson serializes value() and deserializes through
 * fromValue, and each constant's Firestore @PropertyName carries the same string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum GiftDeviceType {

    @PropertyName("Msr")
    MSR("Msr"),
    @PropertyName("Terminal")
    TERMINAL("Terminal");

    private static final Map<String, GiftDeviceType> CONSTANTS = new HashMap<String, GiftDeviceType>();

    static {
        for (GiftDeviceType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private GiftDeviceType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact: "Terminal" gives TERMINAL, but "terminal", an unknown string or null has
     * no entry and throws IllegalArgumentException carrying the input.
     */
    @JsonCreator
    public static GiftDeviceType fromValue(String value) {
        GiftDeviceType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, so logs and string concatenation show "Msr" rather than the
     * constant name.
     */
    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
