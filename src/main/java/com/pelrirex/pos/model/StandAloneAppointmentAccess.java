/*
 * Maps single-user and multi-user access modes to their strings for Jackson and Firestore, with
 * the reverse lookup served by a table built once from values().
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum StandAloneAppointmentAccess {

    @PropertyName("SingleUser")
    SINGLE_USER("SingleUser"),
    @PropertyName("MultiUser")
    MULTI_USER("MultiUser");
    private final String value;
    /**
     * This static field initializes after the constants, so the map exists, still empty, when the
     * static block below fills it.
     */
    private final static Map<String, StandAloneAppointmentAccess> CONSTANTS = new HashMap<String, StandAloneAppointmentAccess>();

    static {
        for (StandAloneAppointmentAccess c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private StandAloneAppointmentAccess(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    @JsonCreator
    public static StandAloneAppointmentAccess fromValue(String value) {
        // The lookup is case-sensitive: "MultiUser" gives MULTI_USER, while any unmapped string
        // throws with the input as the message.
        StandAloneAppointmentAccess constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
