// Stand-in for the PAX POSLink SDK class com.pax.poslink.print.PrintDataException (not in the first
// commit): print data that cannot be rendered.
package com.pax.poslink.print;

public class PrintDataException extends Exception {
    public PrintDataException(String message) {
        super(message);
    }
}
