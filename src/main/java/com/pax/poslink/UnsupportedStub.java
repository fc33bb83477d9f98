/*
 * Both static methods throw UnsupportedOperationException on every call, so neither a send nor a
 * query ever returns a value.
 */
package com.pax.poslink;

class UnsupportedStub {

    public static int unsupportedSend(String serviceId, String jsonRequest, String jsonTransactionID) {

        throw new UnsupportedOperationException("Android does not support this");
    }

    public static int unsupportedQuery(String serviceId, String jsonRequest, String jsonResponse) {

        throw new UnsupportedOperationException("Android does not support this");
    }
}
