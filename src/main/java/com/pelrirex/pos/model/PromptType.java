/*
 * Pairs each prompt kind with a string that Jackson writes and reads through @JsonValue and
 * @JsonCreator and that Firestore uses as its name. A table filled once at class load lets
 * fromValue map the string back to the constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PromptType {

    @PropertyName("Alpha")
    ALPHA("Alpha"),
    @PropertyName("Numeric")
    NUMERIC("Numeric");

    private static final Map<String, PromptType> CONSTANTS = new HashMap<String, PromptType>();

    static {
        for (PromptType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PromptType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PromptType fromValue(String value) {
        // Only the exact strings "Alpha" and "Numeric" resolve; any other text, or null, throws
        // IllegalArgumentException with that text.
        PromptType constant = CONSTANTS.get(value);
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
