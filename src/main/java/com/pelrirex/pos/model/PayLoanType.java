/*
 * Holds the PayLoanType values; MANUAL, stored as "Manual", is the only one. value() gives Jackson
 * that string and fromValue turns it back via a map filled at class load.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PayLoanType {

    @PropertyName("Manual")
    MANUAL("Manual");

    private static final Map<String, PayLoanType> CONSTANTS = new HashMap<String, PayLoanType>();

    static {
        for (PayLoanType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PayLoanType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PayLoanType fromValue(String value) {
        // Any other string, null included, throws IllegalArgumentException, so JSON with another
        // value cannot be read.
        PayLoanType constant = CONSTANTS.get(value);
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
