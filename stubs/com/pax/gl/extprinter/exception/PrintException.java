// Stand-in for the PAX GL library class com.pax.gl.extprinter.exception.PrintException (not in the
// first commit): the printer refused a job.
package com.pax.gl.extprinter.exception;

public class PrintException extends Exception {
    private final int errCode;

    public PrintException(int errCode) {
        super("printer error " + errCode);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
