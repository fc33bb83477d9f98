/*
 * Mutable holder pairing a boolean result with an information string and a debug-information
 * string. The fields are public, so the getters and setters are one way of reaching them but not
 * the only one.
 */
package com.pelrirex.pos.services;

public class BooleanErrorResult {
    public boolean result;

    public String information;

    public String debugInformation;

    public BooleanErrorResult(boolean result, String information, String debugInformation) {
        super();
        this.result = result;
        this.information = information;
        this.debugInformation = debugInformation;
    }

    /**
     * Leaves debugInformation null, so anyone reading it after this constructor must handle null.
     */
    public BooleanErrorResult(boolean result, String information) {
        super();
        this.result = result;
        this.information = information;
    }

    //region Properties
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getDebugInformation() {
        return debugInformation;
    }

    public void setDebugInformation(String debugInformation) {
        this.debugInformation = debugInformation;
    }
    //endregion
}
