/*
 * Contract for a printer connection, exposing its SDK handle, its lifecycle and its messaging.
 */
package com.pelrirex.pos.printer;

import POSSDK.POSSDK_2;

public interface IPrinterConnectionType {

    POSSDK_2 getPosSdk();

    Object getPrinter();

    void open();

    void close();

    void sendMessage(int type);


}
