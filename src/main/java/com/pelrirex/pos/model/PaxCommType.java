/*
 * Enumerates the PaxCommType settings Aidl, AidlTcp, Tcp and None, each bound to the string it is
 * stored as; value() and toString return it and fromValue maps it back through a map filled when
 * the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PaxCommType {

    @PropertyName("Aidl")
    AIDL("Aidl"),
    @PropertyName("AidlTcp")
    AIDL_TCP("AidlTcp"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("Tcp")
    TCP("Tcp");

    private static final Map<String, PaxCommType> CONSTANTS = new HashMap<String, PaxCommType>();

    static {
        for (PaxCommType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PaxCommType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PaxCommType fromValue(String value) {
        // Exact lookup: "AIDL_TCP" or "aidltcp" finds nothing and throws IllegalArgumentException
        // carrying the input.
        PaxCommType constant = CONSTANTS.get(value);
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
