/*
 * Names two reader kinds, each bound to a text value that serves as its JSON form and Firestore
 * name; fromValue resolves the text back through a table built when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum GiftCardReader {

    @PropertyName("Credit")
    CREDIT("Credit"),
    @PropertyName("Gift")
    GIFT("Gift");

    private static final Map<String, GiftCardReader> CONSTANTS = new HashMap<String, GiftCardReader>();

    static {
        for (GiftCardReader c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private GiftCardReader(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match: "Gift" resolves, while "gift", null or unknown text throws
     * IllegalArgumentException.
     */
    @JsonCreator
    public static GiftCardReader fromValue(String value) {
        GiftCardReader constant = CONSTANTS.get(value);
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
