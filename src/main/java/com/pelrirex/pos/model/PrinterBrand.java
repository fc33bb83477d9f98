/*
 * Names the supported printer brands and maps each constant to the string stored for it. Jackson
 * serializes value() and reads through fromValue, which throws IllegalArgumentException for a
 * string that matches no constant.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PrinterBrand {

    @PropertyName("Epson")
    EPSON("Epson"),
    @PropertyName("Hanasis")
    HANASIS("Hanasis"),
    @PropertyName("Pax")
    PAX("Pax"),
    /**
     * The constant name splits the digit off with underscores while the stored string does not, so
     * only fromValue with the stored string finds this constant; valueOf would need the constant
     * name.
     */
    @PropertyName("Sam4S")
    SAM_4_S("Sam4S"),
    @PropertyName("Snbc")
    SNBC("Snbc"),
    @PropertyName("Starmicronics")
    STARMICRONICS("Starmicronics"),
    @PropertyName("Zota")
    ZOTA("Zota");

    private static final Map<String, PrinterBrand> CONSTANTS = new HashMap<String, PrinterBrand>();

    static {
        for (PrinterBrand c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PrinterBrand(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PrinterBrand fromValue(String value) {
        // Matching is case-sensitive: a brand string in all lower case misses and throws.
        PrinterBrand constant = CONSTANTS.get(value);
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
