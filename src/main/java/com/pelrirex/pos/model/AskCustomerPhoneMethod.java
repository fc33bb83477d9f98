/*
 * Maps its one constant to and from the string used as its Jackson value and its Firestore name,
 * and rejects any other string with an exception.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum AskCustomerPhoneMethod {

    @PropertyName("NonEmptyWaitingList")
    NON_EMPTY_WAITING_LIST("NonEmptyWaitingList");

    /**
     * Filled in the static block because enum constants are built before this map is initialized,
     * so a constant cannot register itself from the constructor.
     */
    private static final Map<String, AskCustomerPhoneMethod> CONSTANTS = new HashMap<String, AskCustomerPhoneMethod>();

    static {
        for (AskCustomerPhoneMethod c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private AskCustomerPhoneMethod(String value) {
        this.value = value;
    }

    @JsonCreator
    public static AskCustomerPhoneMethod fromValue(String value) {
        // The lookup is exact and case-sensitive: "nonEmptyWaitingList" or null finds no entry and
        // throws, with that value as the message.
        AskCustomerPhoneMethod constant = CONSTANTS.get(value);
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
