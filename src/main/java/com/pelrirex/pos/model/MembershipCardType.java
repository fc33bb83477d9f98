/*
 * Two membership card types, IN_HOUSE and CREDIT_CARD, each bound to the string ("InHouse",
 * "CreditCard") that Jackson and Firestore store.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum MembershipCardType {

    @PropertyName("InHouse")
    IN_HOUSE("InHouse"),
    @PropertyName("CreditCard")
    CREDIT_CARD("CreditCard");

    /**
     * Built once from values(), so fromValue is a single map lookup.
     */
    private static final Map<String, MembershipCardType> CONSTANTS = new HashMap<String, MembershipCardType>();

    static {
        for (MembershipCardType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private MembershipCardType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static MembershipCardType fromValue(String value) {
        // Any string other than the two values, including null, throws an IllegalArgumentException
        // whose message is that string.
        MembershipCardType constant = CONSTANTS.get(value);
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
