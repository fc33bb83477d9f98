/*
 * Maps the three reward kinds to and from the strings used in JSON and Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum RewardType {

    @PropertyName("Discount")
    DISCOUNT("Discount"),
    @PropertyName("GiftCard")
    GIFT_CARD("GiftCard"),
    @PropertyName("Service")
    SERVICE("Service");

    /**
     * Maps each stored string to its constant. Adding a constant adds its key automatically
     * through the loop below.
     */
    private static final Map<String, RewardType> CONSTANTS = new HashMap<String, RewardType>();

    static {
        for (RewardType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RewardType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static RewardType fromValue(String value) {
        // Matching is exact. fromValue("GiftCard") gives GIFT_CARD, but "GIFT_CARD", the
        // constant's Java name, throws.
        RewardType constant = CONSTANTS.get(value);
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
