/*
 * Maps the two restart choices to and from the strings stored in JSON and Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum RestartOption {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("Daily")
    DAILY("Daily");

    private static final Map<String, RestartOption> CONSTANTS = new HashMap<String, RestartOption>();

    static {
        for (RestartOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RestartOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static RestartOption fromValue(String value) {
        // The lookup is exact. fromValue("Daily") gives DAILY, while "daily", an empty string or
        // null throws IllegalArgumentException.
        RestartOption constant = CONSTANTS.get(value);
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
