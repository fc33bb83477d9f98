/*
 * Maps the two queue-detail sort choices to the strings that Jackson and Firestore store. A table
 * filled once at class load lets fromValue turn a stored string back into its constant, and
 * value() and toString() both return that string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum QueueDetailSort {

    @PropertyName("Alphabet")
    ALPHABET("Alphabet"),
    @PropertyName("ClockIn")
    CLOCK_IN("ClockIn");

    private static final Map<String, QueueDetailSort> CONSTANTS = new HashMap<String, QueueDetailSort>();

    static {
        for (QueueDetailSort c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private QueueDetailSort(String value) {
        this.value = value;
    }

    @JsonCreator
    public static QueueDetailSort fromValue(String value) {
        // The match is exact, so only "Alphabet" or "ClockIn" resolve; anything else, including
        // null, throws IllegalArgumentException naming the bad text.
        QueueDetailSort constant = CONSTANTS.get(value);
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
