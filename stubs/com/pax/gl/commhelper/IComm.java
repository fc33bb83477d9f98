// Stand-in for the PAX GL library interface com.pax.gl.commhelper.IComm (not in the first commit):
// a byte link (here the Bluetooth link of a receipt printer).
package com.pax.gl.commhelper;

import com.pax.gl.commhelper.exception.CommException;

public interface IComm {

    enum EConnectStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    void setConnectTimeout(int timeoutMs);

    void connect() throws CommException;

    void disconnect() throws CommException;

    EConnectStatus getConnectStatus();

    void send(byte[] data) throws CommException;

    byte[] recv(int length) throws CommException;

    void cancelRecv();

    void reset();
}
