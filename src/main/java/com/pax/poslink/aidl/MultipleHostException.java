/*
 * Checked exception raised when more than one candidate host app is found.
 */
package com.pax.poslink.aidl;

class MultipleHostException extends Exception {
    public MultipleHostException() {
        super("Multiple Host Found");
    }
}
