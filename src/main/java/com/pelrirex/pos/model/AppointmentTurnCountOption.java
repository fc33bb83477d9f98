/*
 * Maps each of the two turn-count options to a fixed string and back. Jackson writes a constant as
 * that string through value() and reads it back through fromValue. fromValue looks the string up
 * in a map that is built once when the enum loads, so matching is exact and case-sensitive.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AppointmentTurnCountOption {

    @PropertyName("AppointmentItem")
    APPOINTMENT_ITEM("AppointmentItem"),
    @PropertyName("AppointmentTicket")
    APPOINTMENT_TICKET("AppointmentTicket");

    private static final Map<String, AppointmentTurnCountOption> CONSTANTS = new HashMap<String, AppointmentTurnCountOption>();

    static {
        // The map is filled in a static block rather than in the constructor, because an enum
        // constructor runs before the enum's other static fields exist and cannot reference this
        // map.
        for (AppointmentTurnCountOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AppointmentTurnCountOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AppointmentTurnCountOption fromValue(String value) {
        AppointmentTurnCountOption constant = CONSTANTS.get(value);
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
