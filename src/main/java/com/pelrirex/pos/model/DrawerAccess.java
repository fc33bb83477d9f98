/*
 * Single-constant enum pairing CASHIER with the label "Cashier". value() writes that label to JSON
 * and fromValue() reads it back through a map built once at class load.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DrawerAccess {

    @PropertyName("Cashier")
    CASHIER("Cashier");

    /**
     * Keyed by label, so any text other than exactly "Cashier" finds nothing here, including null
     * or "cashier".
     */
    private static final Map<String, DrawerAccess> CONSTANTS = new HashMap<String, DrawerAccess>();

    static {
        for (DrawerAccess c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private DrawerAccess(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException with the unmatched text as its message instead of returning
     * null.
     */
    @JsonCreator
    public static DrawerAccess fromValue(String value) {
        DrawerAccess constant = CONSTANTS.get(value);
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
