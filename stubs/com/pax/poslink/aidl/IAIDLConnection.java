// Stand-in for the PAX POSLink SDK interface com.pax.poslink.aidl.IAIDLConnection (not in the first
// commit): the link to a payment host app on the same device, as used by the bundled ProcessAIDL.
package com.pax.poslink.aidl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public interface IAIDLConnection {

    /**
     * Answers of the bundled connections that mean the host could not be reached.
     */
    List<String> ERROR_MSGS = Collections.unmodifiableList(Arrays.asList(
            "ERROR:MULTIPLE BROADPOS NOT ALLOWED",
            "ERROR:BROADPOS NOT FOUND",
            "CONNECT TIMEOUT"));

    /**
     * Answers of the bundled connections that mean the host failed while serving the request.
     */
    List<String> SERVER_ERROR_MSGS = Collections.unmodifiableList(Arrays.asList(
            "ERROR: SERVICE CONNECT EXCEPTION",
            "ERROR:JSON ERROR"));

    /**
     * "SUCC" or one of the error texts.
     */
    String connect(int timeout);

    void disconnect();

    String doCommunication(String request);
}
