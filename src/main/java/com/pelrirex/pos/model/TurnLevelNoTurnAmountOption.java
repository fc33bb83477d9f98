/*
 * Holds the two no-turn-amount options, each fixed to one string; Jackson writes that string
 * through value() and reads it back through fromValue, and toString returns it too.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum TurnLevelNoTurnAmountOption {

    @PropertyName("CompareHighestAmount")
    COMPARE_HIGHEST_AMOUNT("CompareHighestAmount"),
    @PropertyName("None")
    NONE("None");

    private static final Map<String, TurnLevelNoTurnAmountOption> CONSTANTS = new HashMap<String, TurnLevelNoTurnAmountOption>();

    static {
        for (TurnLevelNoTurnAmountOption c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private TurnLevelNoTurnAmountOption(String value) {
        this.value = value;
    }

    @JsonCreator
    public static TurnLevelNoTurnAmountOption fromValue(String value) {
        // NONE maps from "None", the same text TipType.NONE uses, but each enum keeps its own map,
        // so each lookup resolves only its own constants.
        TurnLevelNoTurnAmountOption constant = CONSTANTS.get(value);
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
