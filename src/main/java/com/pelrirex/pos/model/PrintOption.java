/*
 * Lists the receipt print choices None, AutoPrint and AskToPrint and converts them to and from
 * those strings for Jackson; fromValue rejects any other string.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PrintOption {

    @PropertyName("None")
    NONE("None"),
    @PropertyName("AutoPrint")
    AUTO_PRINT("AutoPrint"),
    @PropertyName("AskToPrint")
    ASK_TO_PRINT("AskToPrint");

    private static final Map<String, PrintOption> CONSTANTS = new HashMap<String, PrintOption>();

    static {
        for (PrintOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PrintOption(String value) {
        this.value = value;
    }

    /**
     * PrinterOptionBaseModel sets its receipt option default with fromValue("None"), so changing
     * NONE's string would make every new PrinterOptionBaseModel fail while it is being
     * constructed.
     */
    @JsonCreator
    public static PrintOption fromValue(String value) {
        PrintOption constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the stored string, so logs show "AutoPrint", not "AUTO_PRINT".
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
