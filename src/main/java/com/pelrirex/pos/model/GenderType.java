/*
 * Gives each gender constant a fixed text value that is its JSON form through the Jackson
 * annotations and its Firestore name through PropertyName; fromValue turns that text back into a
 * constant through a table filled once when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum GenderType {

    @PropertyName("Female")
    FEMALE("Female"),
    @PropertyName("Male")
    MALE("Male");

    private static final Map<String, GenderType> CONSTANTS = new HashMap<String, GenderType>();

    static {
        for (GenderType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private GenderType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: "Male" resolves, while "male", null or any unknown
     * text throws IllegalArgumentException with the input as its message.
     */
    @JsonCreator
    public static GenderType fromValue(String value) {
        GenderType constant = CONSTANTS.get(value);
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
