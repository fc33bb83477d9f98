/*
 * Defines the nail color product types with the exact strings they are stored as; Jackson writes
 * value() and reads through fromValue, which looks the string up in a map built once when the enum
 * loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum NailColorProductType {

    @PropertyName("NailPolish")
    NAIL_POLISH("NailPolish"),
    @PropertyName("None")
    NONE("None");

    private static final Map<String, NailColorProductType> CONSTANTS = new HashMap<String, NailColorProductType>();

    static {
        for (NailColorProductType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private NailColorProductType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static NailColorProductType fromValue(String value) {
        // Lookup is exact and case-sensitive, so "nailpolish" or null finds nothing and throws
        // IllegalArgumentException carrying the input.
        NailColorProductType constant = CONSTANTS.get(value);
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
