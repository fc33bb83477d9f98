/*
 * Maps each department type to the string written on the wire and back again, for both Jackson
 * reading and writing.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DepartmentType {

    @PropertyName("Service")
    SERVICE("Service");

    /**
     * Filled once when the enum class loads, keyed by wire string. Lookups are case-sensitive, so
     * "service" is not found.
     */
    private static final Map<String, DepartmentType> CONSTANTS = new HashMap<String, DepartmentType>();

    static {
        for (DepartmentType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private DepartmentType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static DepartmentType fromValue(String value) {
        DepartmentType constant = CONSTANTS.get(value);
        // An unknown string fails with IllegalArgumentException carrying that string, and so does
        // null, because HashMap.get(null) finds no entry.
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

    /**
     * Jackson writes SERVICE as "Service", which fromValue reads back, so the two must stay in
     * step.
     */
    @JsonValue
    public String value() {
        return this.value;
    }

}
