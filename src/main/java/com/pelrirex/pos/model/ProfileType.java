/*
 * Maps three profile kinds to fixed string codes and back. Jackson writes each constant as its
 * code through value() and reads codes through fromValue, which looks them up in a map filled once
 * when the enum class loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ProfileType {

    @PropertyName("Pax")
    PAX("Pax"),
    @PropertyName("Pos")
    POS("Pos"),
    @PropertyName("CheckIn")
    CHECK_IN("CheckIn");

    private static final Map<String, ProfileType> CONSTANTS = new HashMap<String, ProfileType>();

    static {
        for (ProfileType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ProfileType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ProfileType fromValue(String value) {
        // The lookup is exact and case-sensitive: "CheckIn" yields CHECK_IN, while "checkin",
        // "CHECK_IN" or null find no entry and throw IllegalArgumentException.
        ProfileType constant = CONSTANTS.get(value);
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
