/*
 * Maps three charge kinds to fixed text and back: a static map built from values() serves
 * fromValue, which Jackson calls to read the text, while value() gives the text Jackson writes and
 * toString returns.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ServiceChargeType {

    @PropertyName("FlatAmount")
    FLAT_AMOUNT("FlatAmount"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("Percent")
    PERCENT("Percent");

    private static final Map<String, ServiceChargeType> CONSTANTS = new HashMap<String, ServiceChargeType>();

    static {
        for (ServiceChargeType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ServiceChargeType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ServiceChargeType fromValue(String value) {
        ServiceChargeType constant = CONSTANTS.get(value);
        // Unknown text finds no entry and throws IllegalArgumentException carrying that text; a
        // null key also finds none and throws.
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
