/*
 * Lists the kinds of gift card log entry stored in GiftCardLogModel.giftCardLogType, each tied to
 * one text value used as its JSON form and Firestore name. A static table built once from values()
 * maps each text back to its constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum GiftCardLogType {

    @PropertyName("ActivateAddOn")
    ACTIVATE_ADD_ON("ActivateAddOn"),
    @PropertyName("ActivateNew")
    ACTIVATE_NEW("ActivateNew"),
    @PropertyName("ActivateOverwrite")
    ACTIVATE_OVERWRITE("ActivateOverwrite"),
    @PropertyName("OverwriteAdjust")
    OVERWRITE_ADJUST("OverwriteAdjust"),
    @PropertyName("PosManualAdjust")
    POS_MANUAL_ADJUST("PosManualAdjust"),
    @PropertyName("Redeem")
    REDEEM("Redeem"),
    @PropertyName("Refund")
    REFUND("Refund");

    /**
     * Keyed by value; text values must stay distinct or a later constant would replace an earlier
     * one in the table.
     */
    private static final Map<String, GiftCardLogType> CONSTANTS = new HashMap<String, GiftCardLogType>();

    static {
        for (GiftCardLogType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private GiftCardLogType(String value) {
        this.value = value;
    }

    /**
     * Jackson calls this when reading; lookup is exact and case-sensitive, so "Redeem" resolves
     * while "redeem", null or unknown text throws IllegalArgumentException.
     */
    @JsonCreator
    public static GiftCardLogType fromValue(String value) {
        GiftCardLogType constant = CONSTANTS.get(value);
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
