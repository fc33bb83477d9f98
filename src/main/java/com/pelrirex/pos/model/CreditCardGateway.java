/*
 * Holds the gateway choices as text-coded constants, shared by Jackson and Firestore. A table
 * filled once from values() backs fromValue. With a single constant, only the exact code "None"
 * parses, and every other input throws IllegalArgumentException.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CreditCardGateway {

    @PropertyName("None")
    NONE("None");

    private static final Map<String, CreditCardGateway> CONSTANTS = new HashMap<String, CreditCardGateway>();

    static {
        // A new constant needs only its own code, because it is picked up here automatically.
        for (CreditCardGateway c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CreditCardGateway(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CreditCardGateway fromValue(String value) {
        CreditCardGateway constant = CONSTANTS.get(value);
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
