/*
 * Lists how package usage is counted, by day, week, month or number of sessions, plus NONE, each
 * tied to the exact string it is stored as. Jackson writes value() and reads through fromValue,
 * which looks the string up in a map filled once when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PackageUsageType {

    @PropertyName("Day")
    DAY("Day"),
    @PropertyName("Month")
    MONTH("Month"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("NumOfSession")
    NUM_OF_SESSION("NumOfSession"),
    @PropertyName("Week")
    WEEK("Week");

    private static final Map<String, PackageUsageType> CONSTANTS = new HashMap<String, PackageUsageType>();

    static {
        for (PackageUsageType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PackageUsageType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PackageUsageType fromValue(String value) {
        // Match is exact: "NumOfSession" works, but "NUM_OF_SESSION", the constant's Java name,
        // throws IllegalArgumentException.
        PackageUsageType constant = CONSTANTS.get(value);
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
