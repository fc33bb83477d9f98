/*
 * Lists the delivery methods for online gift card orders; MAIL, stored as "Mail", is the only one.
 * Jackson writes value() and reads via fromValue, and the @PropertyName on the constant carries
 * the same string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum OnlineGiftCardDeliveryMethod {

    @PropertyName("Mail")
    MAIL("Mail");

    private static final Map<String, OnlineGiftCardDeliveryMethod> CONSTANTS = new HashMap<String, OnlineGiftCardDeliveryMethod>();

    static {
        for (OnlineGiftCardDeliveryMethod c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private OnlineGiftCardDeliveryMethod(String value) {
        this.value = value;
    }

    @JsonCreator
    public static OnlineGiftCardDeliveryMethod fromValue(String value) {
        // The map is keyed by the exact stored string, so "mail" or null is rejected with
        // IllegalArgumentException rather than mapped.
        OnlineGiftCardDeliveryMethod constant = CONSTANTS.get(value);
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
