// Stand-in for the PAX GL library class com.pax.gl.extprinter.exception.CommException (not in the
// first commit): the printer lost its link.
package com.pax.gl.extprinter.exception;

public class CommException extends RuntimeException {
    private final int errCode;

    public CommException(int errCode) {
        super("printer comm error " + errCode);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
