/*
 * Maps the four request statuses to the exact strings that JSON and Firestore store, and maps
 * those strings back to constants.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum RequestStatus {

    @PropertyName("Cancel")
    CANCEL("Cancel"),
    @PropertyName("NoPromotion")
    NO_PROMOTION("NoPromotion"),
    @PropertyName("Request")
    REQUEST("Request"),
    @PropertyName("RequestApproval")
    REQUEST_APPROVAL("RequestApproval");

    /**
     * Holds each stored string against its constant. The static block below fills it once, after
     * every constant exists, and its keys are case sensitive.
     */
    private static final Map<String, RequestStatus> CONSTANTS = new HashMap<String, RequestStatus>();

    static {
        for (RequestStatus c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private RequestStatus(String value) {
        this.value = value;
    }

    @JsonCreator
    public static RequestStatus fromValue(String value) {
        // A null or unknown value misses the map. So fromValue("Request") returns REQUEST, but
        // fromValue("request") throws.
        RequestStatus constant = CONSTANTS.get(value);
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
