/*
 * Maps each gift card kind to a fixed string used in stored and JSON data. Jackson writes value()
 * and reads through fromValue, and each constant's Firestore @PropertyName repeats the same
 * string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum GiftCardType {

    @PropertyName("Manual")
    MANUAL("Manual"),
    @PropertyName("InHouse")
    IN_HOUSE("InHouse"),
    @PropertyName("CreditCard")
    CREDIT_CARD("CreditCard");

    private static final Map<String, GiftCardType> CONSTANTS = new HashMap<String, GiftCardType>();

    static {
        // Enum static initializers run after every constant exists, so values() is complete when
        // this map is filled.
        for (GiftCardType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private GiftCardType(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "InHouse" gives IN_HOUSE, while "inhouse" or null finds
     * no entry and throws IllegalArgumentException.
     */
    @JsonCreator
    public static GiftCardType fromValue(String value) {
        GiftCardType constant = CONSTANTS.get(value);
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
