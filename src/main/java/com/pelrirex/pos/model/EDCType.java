/*
 * Lists six card-device settings, each tied to a text label. JSON writes the label through value()
 * and reads it back through fromValue(), and each constant carries the same text for Firestore.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum EDCType {

    @PropertyName("MagensaLive")
    MAGENSA_LIVE("MagensaLive"),
    @PropertyName("MagensaTest")
    MAGENSA_TEST("MagensaTest"),
    @PropertyName("None")
    NONE("None"),
    @PropertyName("OffLine")
    OFF_LINE("OffLine"),
    @PropertyName("Pax")
    PAX("Pax"),
    @PropertyName("Uic")
    UIC("Uic");

    /**
     * Built from values() in the static block, so a new constant can be looked up with no other
     * change. Labels must stay unique, because a duplicate label replaces the earlier entry.
     */
    private static final Map<String, EDCType> CONSTANTS = new HashMap<String, EDCType>();

    static {
        for (EDCType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private EDCType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: "OffLine" gives OFF_LINE, while "Offline" throws
     * IllegalArgumentException.
     */
    @JsonCreator
    public static EDCType fromValue(String value) {
        EDCType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the label rather than the constant name, so string concatenation shows "OffLine",
     * not "OFF_LINE".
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
