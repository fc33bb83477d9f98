/*
 * Parameters for one keypad prompt: a use type, a keypad type, a return flag and a double default
 * value.
 */
package com.pelrirex.pos.model.dto;

import com.pelrirex.pos.model.KeyPadType;

public class ChangePriceQtyParm {

    public double getDefaultValue() { return this.defaultValue; }
    public boolean getIsReturn() { return this.isReturn; }
    public KeyPadType getKeyPadType() { return this.keyPadType; }
    public UseType getUseType() { return this.useType; }
    public void setDefaultValue(double value) { this.defaultValue = value; }
    public void setIsReturn(boolean value) { this.isReturn = value; }
    public void setKeyPadType(KeyPadType value) { this.keyPadType = value; }
    public void setUseType(UseType value) { this.useType = value; }

    private boolean isReturn;
    private double defaultValue;
    private KeyPadType keyPadType;
    /**
     * Five uses share this one parameter class; defaultValue is a double for every use, including
     * GET_STRING.
     */
    public enum UseType
    {
        CHANGE_PRICE, CHANGE_QTY, REQUEST_PRICE, GET_WEIGHT, GET_STRING
    }
    private UseType useType;
}
