/*
 * Offers three constants, None, DeductFromCheck and DeductFromCash, each paired with a text value
 * used for JSON and as its Firestore name. Text converts back to a constant through a lookup table
 * filled when the enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DeductDailySurchargeType {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("DeductFromCheck")
    DEDUCT_FROM_CHECK("DeductFromCheck"),
    @PropertyName("DeductFromCash")
    DEDUCT_FROM_CASH("DeductFromCash");

    private static final Map<String, DeductDailySurchargeType> CONSTANTS = new HashMap<String, DeductDailySurchargeType>();

    static {
        for (DeductDailySurchargeType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private DeductDailySurchargeType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static DeductDailySurchargeType fromValue(String value) {
        DeductDailySurchargeType constant = CONSTANTS.get(value);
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
