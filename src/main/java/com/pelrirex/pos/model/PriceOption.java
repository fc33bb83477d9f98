/*
 * Converts a product's pricing choice between its two constants and the exact strings
 * "RequestPrice" and "UniquePrice" that are kept in JSON and Firestore. Jackson writes value() and
 * reads the string back through fromValue, which uses a lookup table filled once when the class
 * loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PriceOption {

    @PropertyName("RequestPrice")
    REQUEST_PRICE("RequestPrice"),
    @PropertyName("UniquePrice")
    UNIQUE_PRICE("UniquePrice");

    /**
     * Keyed by the stored string rather than name(), so Enum.valueOf("RequestPrice") fails while
     * fromValue("RequestPrice") succeeds.
     */
    private static final Map<String, PriceOption> CONSTANTS = new HashMap<String, PriceOption>();

    static {
        for (PriceOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PriceOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PriceOption fromValue(String value) {
        PriceOption constant = CONSTANTS.get(value);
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
