// Stand-in for the PAX POSLink SDK class com.pax.poslink.exceptions.PaxIccException (not in the
// first commit): a failure of the card reader (ICC) of a PAX device.
package com.pax.poslink.exceptions;

public class PaxIccException extends Exception {
    public PaxIccException(String message) {
        super(message);
    }
}
