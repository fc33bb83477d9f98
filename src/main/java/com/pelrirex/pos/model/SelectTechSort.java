/*
 * Maps the three technician sort orders to and from the strings used in JSON and Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum SelectTechSort {

    @PropertyName("Alphabet")
    ALPHABET("Alphabet"),
    @PropertyName("ClockIn")
    CLOCK_IN("ClockIn"),
    @PropertyName("Queue")
    QUEUE("Queue");

    /**
     * Built once from values(), with each constant's string as its key.
     */
    private static final Map<String, SelectTechSort> CONSTANTS = new HashMap<String, SelectTechSort>();

    static {
        for (SelectTechSort c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private SelectTechSort(String value) {
        this.value = value;
    }

    @JsonCreator
    public static SelectTechSort fromValue(String value) {
        // fromValue("ClockIn") returns CLOCK_IN. Anything not spelled exactly like a stored value,
        // null included, throws with that value as the message.
        SelectTechSort constant = CONSTANTS.get(value);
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
