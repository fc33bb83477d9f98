/*
 * Defines a record status with a single constant, ACTIVE, mapped to and from the string "Active"
 * for JSON and Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum RecordStatusType {

    @PropertyName("Active")
    ACTIVE("Active");

    private static final Map<String, RecordStatusType> CONSTANTS = new HashMap<String, RecordStatusType>();

    static {
        for (RecordStatusType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RecordStatusType(String value) {
        this.value = value;
    }

    /**
     * The map holds one entry, so only the exact string "Active" succeeds. "active", "ACTIVE", any
     * other value or null throws IllegalArgumentException with the input as its message.
     */
    @JsonCreator
    public static RecordStatusType fromValue(String value) {
        RecordStatusType constant = CONSTANTS.get(value);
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
     * Jackson writes this string, not the constant name, so serialized records hold "Active".
     */
    @JsonValue
    public String value() {
        return this.value;
    }

}
