/*
 * Ties each commission-calculation constant to a text code used by Jackson (fromValue and value)
 * and by Firestore (PropertyName). The static block fills a code-to-constant table from values()
 * once, when the enum loads. fromValue reads that table and rejects any unknown code. Writing a
 * constant and reading it back yields the same constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CommissionType {

    @PropertyName("FlatOnSaleAmount")
    FLAT_ON_SALE_AMOUNT("FlatOnSaleAmount"),
    @PropertyName("PercentOnSaleAmount")
    PERCENT_ON_SALE_AMOUNT("PercentOnSaleAmount"),
    @PropertyName("FlatOnRange")
    FLAT_ON_RANGE("FlatOnRange"),
    @PropertyName("PercentOnRange")
    PERCENT_ON_RANGE("PercentOnRange");

    private static final Map<String, CommissionType> CONSTANTS = new HashMap<String, CommissionType>();

    static {
        // Keys are the codes, not the constant names, so FLAT_ON_RANGE is found under
        // "FlatOnRange".
        for (CommissionType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CommissionType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CommissionType fromValue(String value) {
        CommissionType constant = CONSTANTS.get(value);
        if (constant == null) {
            // The message is the rejected code itself, so a failed parse shows exactly which text
            // did not match.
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
