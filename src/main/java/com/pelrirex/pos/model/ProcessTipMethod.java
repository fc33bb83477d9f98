/*
 * Maps the three tip-processing choices to and from "AfterProcessTrans", "BeforeProcessTrans" and
 * "None"; Jackson writes value() and reads the string through fromValue.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum ProcessTipMethod {

    @PropertyName("AfterProcessTrans")
    AFTER_PROCESS_TRANS("AfterProcessTrans"),
    @PropertyName("BeforeProcessTrans")
    BEFORE_PROCESS_TRANS("BeforeProcessTrans"),
    /**
     * Shares the string "None" with PrintOption.NONE, but each enum keeps its own table, so the
     * type being read decides which constant comes back.
     */
    @PropertyName("None")
    NONE("None");

    private static final Map<String, ProcessTipMethod> CONSTANTS = new HashMap<String, ProcessTipMethod>();

    static {
        for (ProcessTipMethod c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private ProcessTipMethod(String value) {
        this.value = value;
    }

    @JsonCreator
    public static ProcessTipMethod fromValue(String value) {
        // An unknown string stops Jackson deserialization with the IllegalArgumentException thrown
        // below.
        ProcessTipMethod constant = CONSTANTS.get(value);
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
