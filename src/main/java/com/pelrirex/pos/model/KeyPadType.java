/*
 * Lists four keypad kinds and gives each a display string. That string is its JSON form, its
 * Firestore name and its toString result, and a lookup turns the string back into the constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum KeyPadType {

    @PropertyName("Decimal")
    DECIMAL("Decimal"),
    @PropertyName("Integer")
    INTEGER("Integer"),
    @PropertyName("Password")
    PASSWORD("Password"),
    @PropertyName("String")
    STRING("String");

    private static final Map<String, KeyPadType> CONSTANTS = new HashMap<String, KeyPadType>();

    static {
        for (KeyPadType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private KeyPadType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static KeyPadType fromValue(String value) {
        // The lookup is exact and case-sensitive. fromValue("Integer") returns INTEGER, while
        // "INTEGER", an unknown string or null throws IllegalArgumentException.
        KeyPadType constant = CONSTANTS.get(value);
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
