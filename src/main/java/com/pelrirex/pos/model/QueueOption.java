/*
 * Maps four queue option constants to and from the exact strings used in JSON and Firestore. That
 * string serves as both the serialized form and the toString result.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum QueueOption {

    @PropertyName("JustCreateTicket")
    JUST_CREATE_TICKET("JustCreateTicket"),
    @PropertyName("MonitorServiceTimer")
    MONITOR_SERVICE_TIMER("MonitorServiceTimer"),
    @PropertyName("MonitorInService")
    MONITOR_IN_SERVICE("MonitorInService"),
    @PropertyName("MonitorInServiceNextTech")
    MONITOR_IN_SERVICE_NEXT_TECH("MonitorInServiceNextTech");

    /**
     * Filled once in the static block from values(), giving fromValue a case-sensitive lookup by
     * wire string.
     */
    private static final Map<String, QueueOption> CONSTANTS = new HashMap<String, QueueOption>();

    static {
        for (QueueOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private QueueOption(String value) {
        this.value = value;
    }

    /**
     * Jackson uses this to read the enum. "MonitorInService" yields MONITOR_IN_SERVICE, while
     * "MONITOR_IN_SERVICE", any other case or null throws IllegalArgumentException with the input
     * as its message.
     */
    @JsonCreator
    public static QueueOption fromValue(String value) {
        QueueOption constant = CONSTANTS.get(value);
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
