/*
 * Names six relative date ranges and pairs each constant with a text value used for JSON and as
 * its Firestore name. A table built when the enum loads converts text back to constants.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DateRangeType {

    @PropertyName("LastMonth")
    LAST_MONTH("LastMonth"),
    @PropertyName("LastTwoWeek")
    LAST_TWO_WEEK("LastTwoWeek"),
    @PropertyName("LastWeek")
    LAST_WEEK("LastWeek"),
    @PropertyName("ThisMonth")
    THIS_MONTH("ThisMonth"),
    @PropertyName("ThisWeek")
    THIS_WEEK("ThisWeek"),
    @PropertyName("Today")
    TODAY("Today");

    private static final Map<String, DateRangeType> CONSTANTS = new HashMap<String, DateRangeType>();

    static {
        for (DateRangeType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private DateRangeType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static DateRangeType fromValue(String value) {
        // Matching is exact: "Today" finds TODAY, but "today" or null throws
        // IllegalArgumentException.
        DateRangeType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the text value, so string concatenation shows "LastWeek" rather than LAST_WEEK;
        // name() still gives the constant name.
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
