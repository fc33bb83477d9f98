/*
 * Maps the three tip settings to fixed strings and back: each constant holds one string, which
 * Jackson writes through value() and reads through fromValue, and which toString also returns.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum TipType {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("TipFlat")
    TIP_FLAT("TipFlat"),
    @PropertyName("TipPct")
    TIP_PCT("TipPct");

    private static final Map<String, TipType> CONSTANTS = new HashMap<String, TipType>();

    static {
        for (TipType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private TipType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: "TipPct" gives TIP_PCT, while "tipPct" or null finds no entry
     * and throws IllegalArgumentException carrying the input.
     */
    @JsonCreator
    public static TipType fromValue(String value) {
        TipType constant = CONSTANTS.get(value);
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
