/*
 * Enumerates two option values, TaxAfterDiscount and TaxBeforeDiscount, stored as text. Jackson
 * writes each constant as its text, and fromValue reads it back through a lookup map.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ApplyTaxOption {

    @PropertyName("TaxAfterDiscount")
    TAX_AFTER_DISCOUNT("TaxAfterDiscount"),
    @PropertyName("TaxBeforeDiscount")
    TAX_BEFORE_DISCOUNT("TaxBeforeDiscount");

    private static final Map<String, ApplyTaxOption> CONSTANTS = new HashMap<String, ApplyTaxOption>();

    static {
        for (ApplyTaxOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ApplyTaxOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ApplyTaxOption fromValue(String value) {
        // Exact, case-sensitive lookup: "TaxBeforeDiscount" gives TAX_BEFORE_DISCOUNT, and
        // anything else, or null, throws.
        ApplyTaxOption constant = CONSTANTS.get(value);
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
