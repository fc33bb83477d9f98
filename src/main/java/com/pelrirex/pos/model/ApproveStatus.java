/*
 * Holds the three approval states as fixed strings. Jackson writes each one through value() and
 * reads it back through an exact, case-sensitive map lookup in fromValue. Any unknown string
 * raises IllegalArgumentException.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ApproveStatus {

    @PropertyName("Approve")
    APPROVE("Approve"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("Reject")
    REJECT("Reject");

    private static final Map<String, ApproveStatus> CONSTANTS = new HashMap<String, ApproveStatus>();

    static {
        for (ApproveStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ApproveStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ApproveStatus fromValue(String value) {
        ApproveStatus constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * This returns the same string as value(), so logging or string concatenation shows "Approve"
     * rather than the constant name APPROVE.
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
