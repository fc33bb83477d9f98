/*
 * Appointment log action types, each bound to one exact string used in Firestore (via
 * @PropertyName) and in JSON (via @JsonValue and @JsonCreator). A lookup map built once from
 * values() lets fromValue turn a stored string back into its constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ApptLogType {

    @PropertyName("Assign")
    ASSIGN("Assign"),
    @PropertyName("CancelAppt")
    CANCEL_APPT("CancelAppt"),
    @PropertyName("ChangeDuration")
    CHANGE_DURATION("ChangeDuration"),
    @PropertyName("ChangeTime")
    CHANGE_TIME("ChangeTime"),
    @PropertyName("ConfirmOnlineAppt")
    CONFIRM_ONLINE_APPT("ConfirmOnlineAppt"),
    @PropertyName("Delete")
    DELETE("Delete"),
    @PropertyName("Edit")
    EDIT("Edit"),
    @PropertyName("Move")
    MOVE("Move"),
    @PropertyName("NewAppt")
    NEW_APPT("NewAppt"),
    @PropertyName("NoShowAppt")
    NO_SHOW_APPT("NoShowAppt"),
    @PropertyName("Rebook")
    REBOOK("Rebook"),
    @PropertyName("Reject")
    REJECT("Reject");

    /**
     * Keys are the stored strings, matched case-sensitively, so "assign" finds no constant.
     */
    private static final Map<String, ApptLogType> CONSTANTS = new HashMap<String, ApptLogType>();

    static {
        for (ApptLogType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ApptLogType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ApptLogType fromValue(String value) {
        ApptLogType constant = CONSTANTS.get(value);
        // An unknown string, null included, throws rather than yielding null; "NoShowAppt" gives
        // NO_SHOW_APPT.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Gives the stored string, e.g. "CancelAppt" rather than "CANCEL_APPT".
     */
    @Override
    public String toString() {
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
