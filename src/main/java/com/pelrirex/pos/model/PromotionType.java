/*
 * Ties each promotion kind to one fixed string used both as its JSON value and as its Firestore
 * name. A lookup table built once when the class loads lets fromValue turn that string back into
 * the constant, and value() and toString() hand the same string out again.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PromotionType {

    @PropertyName("Adhoc")
    ADHOC("Adhoc"),
    @PropertyName("HolidayCustom")
    HOLIDAY_CUSTOM("HolidayCustom"),
    @PropertyName("HolidayTemplate")
    HOLIDAY_TEMPLATE("HolidayTemplate"),
    @PropertyName("None")
    NONE("None");

    private static final Map<String, PromotionType> CONSTANTS = new HashMap<String, PromotionType>();

    static {
        for (PromotionType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PromotionType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PromotionType fromValue(String value) {
        // The lookup is exact and case-sensitive, so "adhoc" matches nothing; an unknown string or
        // null throws IllegalArgumentException carrying the rejected text instead of returning
        // null.
        PromotionType constant = CONSTANTS.get(value);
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
