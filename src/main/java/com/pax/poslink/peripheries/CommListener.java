/*
 * Bridges the printer library's communication callbacks to the static Bluetooth channel held by
 * POSLinkBluetoothPrinter. A failure from that channel is rethrown as the printer library's
 * CommException with a fixed code: -3 for receive and -2 for send.
 */
package com.pax.poslink.peripheries;

import com.pax.gl.commhelper.exception.CommException;
import com.pax.gl.extprinter.inf.ICommListener;

class CommListener implements ICommListener {
    public CommListener() {
    }

    @Override
    public byte[] onRecv(int i) {
        if (POSLinkBluetoothPrinter.getComm() != null) {
            try {
                // Asks the channel for 1 byte no matter what length the library passes in i.
                return POSLinkBluetoothPrinter.getComm().recv(1);
            } catch (CommException e) {
                e.printStackTrace();
                // printBitmapLine maps this -3 through mapErrorCode to 3, which the error table
                // turns into "201003".
                throw new com.pax.gl.extprinter.exception.CommException(-3);
            }
        }
        // When no channel exists yet, the library gets an empty array instead of an exception.
        return new byte[0];
    }

    @Override
    public void onSend(byte[] bArr) {
        if (POSLinkBluetoothPrinter.getComm() != null) {
            try {
                POSLinkBluetoothPrinter.getComm().send(bArr);
            } catch (CommException e) {
                e.printStackTrace();
                throw new com.pax.gl.extprinter.exception.CommException(-2);
            }
        }
    }

    @Override
    public void onReset() {
        if (POSLinkBluetoothPrinter.getComm() != null) {
            POSLinkBluetoothPrinter.getComm().reset();
        }
    }
}
