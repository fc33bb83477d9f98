/*
 * Pairs each card-type constant with a fixed text value that serves as its JSON form and its
 * Firestore name. A lookup table, built once when the enum loads, turns that text back into a
 * constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CreditCardType {

    @PropertyName("Amex")
    AMEX("Amex"),
    @PropertyName("Debit")
    DEBIT("Debit"),
    @PropertyName("Disc")
    DISC("Disc"),
    @PropertyName("Mc")
    MC("Mc"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("Visa")
    VISA("Visa");

    /**
     * The static block fills this from values(), with one entry per constant keyed by its text,
     * and fromValue reads it.
     */
    private static final Map<String, CreditCardType> CONSTANTS = new HashMap<String, CreditCardType>();

    static {
        for (CreditCardType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CreditCardType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CreditCardType fromValue(String value) {
        // Lookup is exact and case-sensitive: "Visa" gives VISA, while "visa" or null finds
        // nothing and throws.
        CreditCardType constant = CONSTANTS.get(value);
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
