/*
 * Enumerates three option values stored as text. Jackson writes each constant as its text, and
 * fromValue maps text back through a lookup map.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AmountForOneTurnOption {

    @PropertyName("EmployeeQueueGroup")
    EMPLOYEE_QUEUE_GROUP("EmployeeQueueGroup"),
    @PropertyName("QueueGroup")
    QUEUE_GROUP("QueueGroup"),
    @PropertyName("TurnLevel")
    TURN_LEVEL("TurnLevel");

    private static final Map<String, AmountForOneTurnOption> CONSTANTS = new HashMap<String, AmountForOneTurnOption>();

    static {
        for (AmountForOneTurnOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AmountForOneTurnOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AmountForOneTurnOption fromValue(String value) {
        // Lookup is exact and case-sensitive: "QueueGroup" gives QUEUE_GROUP, but "queueGroup",
        // the constant name or null throws IllegalArgumentException.
        AmountForOneTurnOption constant = CONSTANTS.get(value);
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
