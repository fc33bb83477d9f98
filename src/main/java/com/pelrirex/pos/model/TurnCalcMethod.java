/*
 * Fixes three calculation-method constants to the strings stored for them; value() and toString
 * return that string, and fromValue resolves a stored string back to its constant through a lookup
 * map.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum TurnCalcMethod {

    @PropertyName("AddEachItemAmountForTurn")
    ADD_EACH_ITEM_AMOUNT_FOR_TURN("AddEachItemAmountForTurn"),
    @PropertyName("FlatOneTurn")
    FLAT_ONE_TURN("FlatOneTurn"),
    @PropertyName("DivideServiceTotalForTurn")
    DIVIDE_SERVICE_TOTAL_FOR_TURN("DivideServiceTotalForTurn");

    private static final Map<String, TurnCalcMethod> CONSTANTS = new HashMap<String, TurnCalcMethod>();

    static {
        // The map is filled here rather than in the constructor because enum constants are built
        // before any other static field is set, so CONSTANTS would still be null inside the
        // constructor.
        for (TurnCalcMethod c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private TurnCalcMethod(String value) {
        this.value = value;
    }

    @JsonCreator
    public static TurnCalcMethod fromValue(String value) {
        TurnCalcMethod constant = CONSTANTS.get(value);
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
