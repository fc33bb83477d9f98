/*
 * Two style options for a menu item, CUSTOM and STANDARD. Jackson and Firestore store and read
 * them as "Custom" and "Standard" through value() and fromValue.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum MenuItemStyleOption {

    @PropertyName("Custom")
    CUSTOM("Custom"),
    @PropertyName("Standard")
    STANDARD("Standard");

    /**
     * Populated by the static block below, which finishes before any caller can reach fromValue.
     */
    private static final Map<String, MenuItemStyleOption> CONSTANTS = new HashMap<String, MenuItemStyleOption>();

    static {
        for (MenuItemStyleOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private MenuItemStyleOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static MenuItemStyleOption fromValue(String value) {
        // Null or unknown text throws IllegalArgumentException.
        MenuItemStyleOption constant = CONSTANTS.get(value);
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
