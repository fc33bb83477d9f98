/*
 * Enumerates five status values stored as text, None among them. Jackson writes each constant's
 * text, and fromValue maps text back through a lookup map filled in the static block.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AppointmentConfirmStatus {

    @PropertyName("Email")
    EMAIL("Email"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("Phone")
    PHONE("Phone"),
    @PropertyName("Sms")
    SMS("Sms"),
    @PropertyName("Voicemail")
    VOICEMAIL("Voicemail");

    /**
     * Filled once from values(); a new constant needs a text value unlike all the others, or it
     * replaces the earlier entry.
     */
    private static final Map<String, AppointmentConfirmStatus> CONSTANTS = new HashMap<String, AppointmentConfirmStatus>();

    static {
        for (AppointmentConfirmStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AppointmentConfirmStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AppointmentConfirmStatus fromValue(String value) {
        // Exact lookup: "Sms" matches, while "SMS" (the constant name) does not and throws.
        AppointmentConfirmStatus constant = CONSTANTS.get(value);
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
