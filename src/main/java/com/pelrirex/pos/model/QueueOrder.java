/*
 * Lists six ways of ordering a queue as constants. Each is tied to one fixed string that JSON and
 * Firestore use in place of the constant name.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum QueueOrder {

    @PropertyName("Fifo")
    FIFO("Fifo"),
    @PropertyName("ClockInTime")
    CLOCK_IN_TIME("ClockInTime"),
    @PropertyName("ServiceCountClockIn")
    SERVICE_COUNT_CLOCK_IN("ServiceCountClockIn"),
    @PropertyName("ServiceCountTotal")
    SERVICE_COUNT_TOTAL("ServiceCountTotal"),
    @PropertyName("ServiceTotalClockIn")
    SERVICE_TOTAL_CLOCK_IN("ServiceTotalClockIn"),
    @PropertyName("ServiceTotalCount")
    SERVICE_TOTAL_COUNT("ServiceTotalCount");

    /**
     * Built once from values(). If two constants ever shared a string, the later one would replace
     * the earlier in this map.
     */
    private static final Map<String, QueueOrder> CONSTANTS = new HashMap<String, QueueOrder>();

    static {
        for (QueueOrder c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private QueueOrder(String value) {
        this.value = value;
    }

    /**
     * Looks up the exact string, so "Fifo" gives FIFO but "FIFO" or null throws
     * IllegalArgumentException. Use this rather than valueOf, which expects the constant name.
     */
    @JsonCreator
    public static QueueOrder fromValue(String value) {
        QueueOrder constant = CONSTANTS.get(value);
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
