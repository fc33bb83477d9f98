/*
 * Static card-number request entry point; the callback is never invoked.
 */
package com.pax.poslink.fullIntegration;

public final class CardNumberInput {
    public static void requestCardNumber(InputAccount.InputCardNumCallback callback, String number){
        // Intentionally does nothing.
    }
}
