/*
 * Abstract base for errors that carry a module name, an int code and a message. Each of the four
 * constructors stores these three values in fields and builds the Exception message from them,
 * optionally adding an extra text and/or a cause. Only subclasses can be instantiated.
 */
package com.pax.poslink.exceptions;

import POSAPI.PosApiHelper;

public abstract class PGeneralException extends Exception {

    /**
     * These initial values never remain, because every constructor overwrites all three fields.
     */
    private int errCode=0;
    private String errModule=null;
    private String errMsg=null;

    public PGeneralException(String errModule, int errCode, String errMsg) {
        // The message format is module#code(msg); for example, module COMM, code 5 and msg timeout
        // give COMM#5(timeout).
        super(errModule+"#"+errCode+"("+errMsg+")");
        this.errModule=errModule;
        this.errCode=errCode;
        this.errMsg=errMsg;
    }

    public int getErrCode() {
        return errCode;
    }
    public String getErrModule() {
        return errModule;
    }
    public String getErrMsg() {
        return errMsg;
    }

    public PGeneralException(String errModule, int errCode, String errMsg, String extraErrMsg) {
        // The extra text goes only into the message, built by PosApiHelper.appendThree from the
        // prefix, ")[", extraErrMsg and "]"; it is not kept in a field, so getErrMsg returns only
        // errMsg.
        super(PosApiHelper.appendThree(new StringBuilder(errModule+"#"+errCode+"("+errMsg),")[", extraErrMsg,"]"));
        this.errModule=errModule;
        this.errCode=errCode;
        this.errMsg=errMsg;
    }

    public PGeneralException(String errModule, int errCode, String errMsg, Throwable cause) {
        super(errModule+"#"+errCode+"("+errMsg+")",cause);
        this.errModule=errModule;
        this.errCode=errCode;
        this.errMsg=errMsg;
    }

    public PGeneralException(String errModule, int errCode, String errMsg, String extraErrMsg, Throwable cause) {
        super(PosApiHelper.appendThree(new StringBuilder(errModule+"#"+errCode+"("+errMsg),")[", extraErrMsg,"]"),cause);
        this.errModule=errModule;
        this.errCode=errCode;
        this.errMsg=errMsg;
    }
}
