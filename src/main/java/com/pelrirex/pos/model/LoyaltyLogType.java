/*
 * Defines four entry kinds, each tied to a fixed text code. The static block indexes them by code
 * so fromValue can turn JSON text back into a constant, and value() supplies the code Jackson
 * writes, so each constant round-trips through its code.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum LoyaltyLogType {

    @PropertyName("Issuance")
    ISSUANCE("Issuance"),
    @PropertyName("PosManualIssuance")
    POS_MANUAL_ISSUANCE("PosManualIssuance"),
    @PropertyName("PosManualRedemption")
    POS_MANUAL_REDEMPTION("PosManualRedemption"),
    @PropertyName("Redemption")
    REDEMPTION("Redemption");

    private static final Map<String, LoyaltyLogType> CONSTANTS = new HashMap<String, LoyaltyLogType>();

    static {
        for (LoyaltyLogType c: values()) {
            // Keys are the text codes, not the constant names, so looking up "POS_MANUAL_ISSUANCE"
            // finds nothing while "PosManualIssuance" succeeds.
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private LoyaltyLogType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static LoyaltyLogType fromValue(String value) {
        // Lookup is exact and case-sensitive: "Redemption" resolves, while "redemption", an
        // unknown code or null leaves constant null and the call throws.
        LoyaltyLogType constant = CONSTANTS.get(value);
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
