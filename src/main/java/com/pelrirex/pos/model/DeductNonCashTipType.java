/*
 * Offers six tip-handling constants, each paired with a text value that is both its JSON form and
 * its Firestore name. fromValue maps text back to a constant through a table filled once when the
 * enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DeductNonCashTipType {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("AddToCheckDeductFromCash")
    ADD_TO_CHECK_DEDUCT_FROM_CASH("AddToCheckDeductFromCash"),
    @PropertyName("AddToCashDeductFromCheck")
    ADD_TO_CASH_DEDUCT_FROM_CHECK("AddToCashDeductFromCheck"),
    @PropertyName("AddToCheck")
    ADD_TO_CHECK("AddToCheck"),
    @PropertyName("AddToCash")
    ADD_TO_CASH("AddToCash"),
    @PropertyName("AddToCashCheckByPct")
    ADD_TO_CASH_CHECK_BY_PCT("AddToCashCheckByPct");

    /**
     * One entry per constant; the six text values are distinct, so no constant shadows another.
     */
    private static final Map<String, DeductNonCashTipType> CONSTANTS = new HashMap<String, DeductNonCashTipType>();

    static {
        for (DeductNonCashTipType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private DeductNonCashTipType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static DeductNonCashTipType fromValue(String value) {
        // An unknown value, such as "AddToCashByPct" or null, throws IllegalArgumentException
        // rather than returning NONE.
        DeductNonCashTipType constant = CONSTANTS.get(value);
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
