/*
 * Ties each sort choice to a fixed string used in JSON through Jackson and in Firestore. It turns
 * strings back into constants through a table built once from values().
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum SortInServiceBy {

    @PropertyName("TicketNo")
    TICKET_NO("TicketNo"),
    @PropertyName("Employee")
    EMPLOYEE("Employee"),
    @PropertyName("WaitTime")
    WAIT_TIME("WaitTime");
    private final String value;
    private final static Map<String, SortInServiceBy> CONSTANTS = new HashMap<String, SortInServiceBy>();

    static {
        for (SortInServiceBy c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private SortInServiceBy(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints the string, not the constant name.
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    @JsonCreator
    public static SortInServiceBy fromValue(String value) {
        // The lookup is exact and case-sensitive: "WaitTime" yields WAIT_TIME, but "WAIT_TIME" or
        // null finds nothing and throws with the input as the message.
        SortInServiceBy constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
