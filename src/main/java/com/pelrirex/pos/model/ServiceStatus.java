/*
 * Maps three status values to fixed text and back. fromValue looks the text up in a map built once
 * from values() and throws IllegalArgumentException for anything unknown. value() and toString
 * both return the text, which is what Jackson writes.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ServiceStatus {

    @PropertyName("Done")
    DONE("Done"),
    @PropertyName("InService")
    IN_SERVICE("InService"),
    @PropertyName("Wait")
    WAIT("Wait");

    /**
     * Filled in the static block after the constants exist; lookups are exact and case-sensitive,
     * so wait does not resolve to WAIT.
     */
    private static final Map<String, ServiceStatus> CONSTANTS = new HashMap<String, ServiceStatus>();

    static {
        for (ServiceStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ServiceStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ServiceStatus fromValue(String value) {
        ServiceStatus constant = CONSTANTS.get(value);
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
