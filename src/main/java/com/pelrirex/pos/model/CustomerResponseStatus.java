/*
 * Names five response states and pairs each constant with a text value used for JSON and as its
 * Firestore name. A table built at class load turns text back into constants.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum CustomerResponseStatus {

    @PropertyName("EmailCancel")
    EMAIL_CANCEL("EmailCancel"),
    @PropertyName("EmailYes")
    EMAIL_YES("EmailYes"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("SmsCancel")
    SMS_CANCEL("SmsCancel"),
    @PropertyName("SmsYes")
    SMS_YES("SmsYes");

    /**
     * Keyed by the text value; if two constants ever shared one, the later would replace the
     * earlier here.
     */
    private static final Map<String, CustomerResponseStatus> CONSTANTS = new HashMap<String, CustomerResponseStatus>();

    static {
        for (CustomerResponseStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private CustomerResponseStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CustomerResponseStatus fromValue(String value) {
        // A miss, including null or "smsyes", throws IllegalArgumentException carrying the input.
        CustomerResponseStatus constant = CONSTANTS.get(value);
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
