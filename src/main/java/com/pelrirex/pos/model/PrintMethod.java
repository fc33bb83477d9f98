/*
 * Holds one print method and maps it to and from the string "ToPrinter"; Jackson serializes
 * value() and deserializes through fromValue.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PrintMethod {

    @PropertyName("ToPrinter")
    TO_PRINTER("ToPrinter");

    private static final Map<String, PrintMethod> CONSTANTS = new HashMap<String, PrintMethod>();

    static {
        // The table is filled here because, while the enum constructor runs, static fields other
        // than the constants are still null.
        for (PrintMethod c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PrintMethod(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PrintMethod fromValue(String value) {
        // Lookup is exact: "toPrinter", "" and null all miss and throw IllegalArgumentException.
        PrintMethod constant = CONSTANTS.get(value);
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
