/*
 * Binds five count-type constants to their stored strings; value() and toString give the string,
 * and fromValue turns a stored string back into its constant through a map built once when the
 * enum loads.
 */
package com.pelrirex.pos.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public enum TurnCountType {

    @PropertyName("CountByTicket")
    COUNT_BY_TICKET("CountByTicket"),
    @PropertyName("Price")
    PRICE("Price"),
    @PropertyName("TurnCredit")
    TURN_CREDIT("TurnCredit"),
    @PropertyName("CommissionPrice")
    COMMISSION_PRICE("CommissionPrice"),
    @PropertyName("CommissionPriceNoServiceSupply")
    COMMISSION_PRICE_NO_SERVICE_SUPPLY("CommissionPriceNoServiceSupply");

    private static final Map<String, TurnCountType> CONSTANTS = new HashMap<String, TurnCountType>();

    static {
        for (TurnCountType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private TurnCountType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static TurnCountType fromValue(String value) {
        // The map holds one entry per constant, keyed by its string, so "Price" returns PRICE and
        // any other text, including "PRICE" and null, throws IllegalArgumentException.
        TurnCountType constant = CONSTANTS.get(value);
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
