/*
 * Maps one payroll calculation option between its enum constant and the string "DefinePercentage"
 * used in JSON and Firestore documents. A lookup table filled once at class load lets fromValue
 * turn a stored string back into its constant, while value and toString return that same string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CalculatePayrollOption {

    @PropertyName("DefinePercentage")
    DEFINE_PERCENTAGE("DefinePercentage");

    /**
     * Keyed by the stored string, not by the constant name, so "DEFINE_PERCENTAGE" is not found
     * here and fromValue throws for it.
     */
    private static final Map<String, CalculatePayrollOption> CONSTANTS = new HashMap<String, CalculatePayrollOption>();

    static {
        for (CalculatePayrollOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CalculatePayrollOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CalculatePayrollOption fromValue(String value) {
        CalculatePayrollOption constant = CONSTANTS.get(value);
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
