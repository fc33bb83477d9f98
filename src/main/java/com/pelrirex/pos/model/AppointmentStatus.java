/*
 * Maps the five appointment statuses to and from their stored strings: Jackson writes value() and
 * reads through fromValue, and each constant also carries a @PropertyName with the same string.
 * fromValue looks up the exact string in a map built once when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AppointmentStatus {

    @PropertyName("Cancel")
    CANCEL("Cancel"),
    @PropertyName("CheckIn")
    CHECK_IN("CheckIn"),
    @PropertyName("CheckOut")
    CHECK_OUT("CheckOut"),
    @PropertyName("New")
    NEW("New"),
    @PropertyName("NoShow")
    NO_SHOW("NoShow");

    private static final Map<String, AppointmentStatus> CONSTANTS = new HashMap<String, AppointmentStatus>();

    static {
        // Filled after all constants exist, since an enum constructor cannot reach a static map of
        // its own enum.
        for (AppointmentStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AppointmentStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AppointmentStatus fromValue(String value) {
        AppointmentStatus constant = CONSTANTS.get(value);
        // No match, including null or a different case such as "cancel", throws
        // IllegalArgumentException carrying the rejected value.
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
