/*
 * Callback pair for connection state changes and received signature data.
 */
package com.pelrirex.pos.sockets;

import com.pelrirex.pos.model.dto.SignatureDto;

public interface ISocket {
    void connectionStatus(boolean isConnected);

    void receiveInfo(SignatureDto signatureDto);
}
