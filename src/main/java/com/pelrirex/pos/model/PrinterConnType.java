/*
 * Maps the connection kinds Bluetooth, Usb and Wifi between constants and their stored strings;
 * Jackson writes value() and reads it back through fromValue.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum PrinterConnType {

    @PropertyName("Bluetooth")
    BLUETOOTH("Bluetooth"),
    @PropertyName("Usb")
    USB("Usb"),
    @PropertyName("Wifi")
    WIFI("Wifi");

    private static final Map<String, PrinterConnType> CONSTANTS = new HashMap<String, PrinterConnType>();

    static {
        for (PrinterConnType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private PrinterConnType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static PrinterConnType fromValue(String value) {
        // HashMap.get(null) returns null here because no null key is ever stored, so a null
        // argument throws IllegalArgumentException with the message "null".
        PrinterConnType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the same string as value(), so string concatenation yields "Wifi".
        return this.value;
    }

    @JsonValue
    public String value() {
        return this.value;
    }

}
