/*
 * Maps the five retention categories to and from the strings stored in JSON and Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum RetentionType {

    @PropertyName("NewCustomer")
    NEW_CUSTOMER("NewCustomer"),
    @PropertyName("NonRequest")
    NON_REQUEST("NonRequest"),
    @PropertyName("Online")
    ONLINE("Online"),
    @PropertyName("Request")
    REQUEST("Request"),
    @PropertyName("WalkIn")
    WALK_IN("WalkIn");

    /**
     * Built by the static block from values(). Each constant's string is its key, so the keys must
     * stay distinct.
     */
    private static final Map<String, RetentionType> CONSTANTS = new HashMap<String, RetentionType>();

    static {
        for (RetentionType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RetentionType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static RetentionType fromValue(String value) {
        // fromValue("WalkIn") returns WALK_IN. A miss, including null or "Walk In", throws with
        // the bad value as the message.
        RetentionType constant = CONSTANTS.get(value);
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
