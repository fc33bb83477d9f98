/*
 * Enumerates seven process kinds and stores each one as its string, for example NEW_TICKET as
 * "NewTicket" and OPEN_CLOSED_TICKET as "OpenClosedTicket". Jackson serializes value() and
 * deserializes with fromValue, which looks the string up in a table built once when the class
 * loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ProcType {

    @PropertyName("AppCheckIn")
    APP_CHECK_IN("AppCheckIn"),
    @PropertyName("EditWait")
    EDIT_WAIT("EditWait"),
    @PropertyName("FastSale")
    FAST_SALE("FastSale"),
    @PropertyName("NewTicket")
    NEW_TICKET("NewTicket"),
    @PropertyName("NewWait")
    NEW_WAIT("NewWait"),
    @PropertyName("OpenClosedTicket")
    OPEN_CLOSED_TICKET("OpenClosedTicket"),
    @PropertyName("OpenTicket")
    OPEN_TICKET("OpenTicket");

    /**
     * Built after all constants exist; if two constants ever shared a string, put would keep only
     * the later one, and fromValue could never return the earlier one.
     */
    private static final Map<String, ProcType> CONSTANTS = new HashMap<String, ProcType>();

    static {
        for (ProcType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ProcType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ProcType fromValue(String value) {
        ProcType constant = CONSTANTS.get(value);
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
