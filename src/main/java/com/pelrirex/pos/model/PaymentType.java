/*
 * Lists the payment types cash, check, credit, debit, gift, loyalty, misc and none, each bound to
 * the exact string it is stored as. value() and toString return that string; fromValue maps it
 * back through a map built once when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PaymentType {

    @PropertyName("Cash")
    CASH("Cash"),
    @PropertyName("Check")
    CHECK("Check"),
    @PropertyName("Credit")
    CREDIT("Credit"),
    @PropertyName("Debit")
    DEBIT("Debit"),
    @PropertyName("Gift")
    GIFT("Gift"),
    @PropertyName("Loyalty")
    LOYALTY("Loyalty"),
    @PropertyName("Misc")
    MISC("Misc"),
    @PropertyName("None")
    NONE("None");

    /**
     * Filled by the static block from values(), so a new constant needs no other change here as
     * long as its string is unique; a repeated string would leave only the later constant
     * reachable.
     */
    private static final Map<String, PaymentType> CONSTANTS = new HashMap<String, PaymentType>();

    static {
        for (PaymentType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PaymentType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PaymentType fromValue(String value) {
        PaymentType constant = CONSTANTS.get(value);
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
