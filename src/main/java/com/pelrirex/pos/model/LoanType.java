/*
 * Maps each loan constant to a fixed text code and back: the static block fills a lookup map from
 * values(), fromValue reads that map when Jackson builds the enum from JSON, and value() supplies
 * the code Jackson writes out.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum LoanType {

    @PropertyName("IssueLoan")
    ISSUE_LOAN("IssueLoan"),
    @PropertyName("PayLoan")
    PAY_LOAN("PayLoan");

    private static final Map<String, LoanType> CONSTANTS = new HashMap<String, LoanType>();

    static {
        for (LoanType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private LoanType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static LoanType fromValue(String value) {
        // Lookup is exact and case-sensitive, so "issueLoan", an unknown code or null leaves
        // constant null and the call throws with the bad value as its message.
        LoanType constant = CONSTANTS.get(value);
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
