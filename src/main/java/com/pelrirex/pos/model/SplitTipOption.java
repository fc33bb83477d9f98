/*
 * Maps three tip split choices to their strings for Jackson and Firestore. value() serializes and
 * fromValue deserializes through a string-keyed table filled once at class load.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum SplitTipOption {
    @PropertyName("EvenSplit")
    EVEN_SPLIT("EvenSplit"),
    @PropertyName("PercentSplit")
    PERCENT_SPLIT("PercentSplit"),
    @PropertyName("None")
    NONE("None");
    private final String value;
    private final static Map<String, SplitTipOption> CONSTANTS = new HashMap<String, SplitTipOption>();

    static {
        for (SplitTipOption c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private SplitTipOption(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

    @JsonCreator
    public static SplitTipOption fromValue(String value) {
        // NONE is a real constant stored under "None". An unknown or null string, such as "none",
        // returns null here and ends in an IllegalArgumentException.
        SplitTipOption constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
