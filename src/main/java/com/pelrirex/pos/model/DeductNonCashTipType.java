package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum DeductNonCashTipType {

    @PropertyName("None")
    NONE("None");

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
