// Stand-in for the PAX GL library class com.pax.gl.commhelper.exception.CommException (not in the
// first commit): a failure of a byte link.
package com.pax.gl.commhelper.exception;

public class CommException extends Exception {
    public static final int ERR_CONNECT = -1;
    public static final int ERR_SEND = -2;
    public static final int ERR_RECV = -3;

    private final int errCode;

    public CommException(int errCode) {
        super("comm error " + errCode);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
