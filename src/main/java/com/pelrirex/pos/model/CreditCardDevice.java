/*
 * Names two credit card device kinds, MSR and TERMINAL, each tied to the string that Jackson and
 * Firestore store for it, and converts those strings back to constants.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CreditCardDevice {

    @PropertyName("Msr")
    MSR("Msr"),
    @PropertyName("Terminal")
    TERMINAL("Terminal");

    private static final Map<String, CreditCardDevice> CONSTANTS = new HashMap<String, CreditCardDevice>();

    static {
        for (CreditCardDevice c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CreditCardDevice(String value) {
        this.value = value;
    }

    /**
     * Only "Msr" and "Terminal" match exactly; any other input, including "MSR" or null, throws
     * IllegalArgumentException.
     */
    @JsonCreator
    public static CreditCardDevice fromValue(String value) {
        CreditCardDevice constant = CONSTANTS.get(value);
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

    /**
     * Serialized as "Msr" or "Terminal", not as the constant names.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

}
