/*
 * Maps record types to the exact string used in JSON and Firestore, with one constant, MENU_ITEM,
 * whose value is "MenuItem". A static table built from values() lets fromValue resolve incoming
 * strings, and both toString and value return that string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum RecordType {

    @PropertyName("MenuItem")
    MENU_ITEM("MenuItem");

    private static final Map<String, RecordType> CONSTANTS = new HashMap<String, RecordType>();

    static {
        for (RecordType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RecordType(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "MenuItem" gives MENU_ITEM, while "MENU_ITEM" or null
     * throws IllegalArgumentException.
     */
    @JsonCreator
    public static RecordType fromValue(String value) {
        RecordType constant = CONSTANTS.get(value);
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
