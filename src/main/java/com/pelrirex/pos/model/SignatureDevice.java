/*
 * Maps three signature-device choices to display strings, converting both ways for Jackson through
 * value() and fromValue.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum SignatureDevice {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("Pax")
    PAX("Pax"),
    @PropertyName("Tablet")
    TABLET("Tablet");

    /**
     * Filled in the static block because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static final Map<String, SignatureDevice> CONSTANTS = new HashMap<String, SignatureDevice>();

    static {
        for (SignatureDevice c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private SignatureDevice(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: "Pax" yields PAX, while "pax", null or any unknown string
     * throws IllegalArgumentException carrying that input.
     */
    @JsonCreator
    public static SignatureDevice fromValue(String value) {
        SignatureDevice constant = CONSTANTS.get(value);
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
