/*
 * Holds the three appointment types, each tied to one fixed string that is also its JSON form and
 * the name given to Firestore. Reading goes through a lookup map filled once at class load.
 * Writing, toString and value() all return that same string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AppointmentType {

    @PropertyName("HeldOnBook")
    HELD_ON_BOOK("HeldOnBook"),
    @PropertyName("HeldOnList")
    HELD_ON_LIST("HeldOnList"),
    @PropertyName("Regular")
    REGULAR("Regular");

    private static final Map<String, AppointmentType> CONSTANTS = new HashMap<String, AppointmentType>();

    static {
        for (AppointmentType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AppointmentType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AppointmentType fromValue(String value) {
        // For example "HeldOnList" yields HELD_ON_LIST, but "heldOnList" or null finds no entry
        // and raises IllegalArgumentException with the input as its message.
        AppointmentType constant = CONSTANTS.get(value);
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
