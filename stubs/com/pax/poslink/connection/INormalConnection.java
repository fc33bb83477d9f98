// Stand-in for the PAX POSLink SDK interface com.pax.poslink.connection.INormalConnection (not in
// the first commit): a byte link (serial, USB, built-in port) driven by the bundled ProcessWithCable.
package com.pax.poslink.connection;

public interface INormalConnection {
    /**
     * 0 on success, negative on failure.
     */
    int open();

    void close();

    /**
     * Reads up to readLen bytes within timeout ms: the count read, 0 or TIME_OUT (-2) when none
     * came, -1 when the link is gone.
     */
    int syncRead(byte[] buffer, int readLen, int timeout);

    /**
     * Writes the frame; 0 or a positive count on success, negative on failure.
     */
    int syncWrite(String data, int timeout);

    void reset();

    boolean portTxPoolCheck();
}
