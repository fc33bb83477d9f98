/*
 * Keeps the printer's address and port, and opens, uses and closes a Sam4sPrint handle in the
 * library's Ethernet device mode. After a failed open or a close the handle is null, and each call
 * then returns -1 or null instead of throwing.
 */
package com.pelrirex.pos.printer.sam4s.connection;

import android.content.Context;

import com.zenvavia.printer.Sam4sBuilder;
import com.zenvavia.printer.Sam4sPrint;

/**
 * Link to a Sam4s printer's raw print port on the network. Set the address and port before
 * OpenPrinter.
 */
public class EthernetConnection extends PrinterConnetion {
    private String address;
    /**
     * Defaults to 9100 unless setPort replaces it.
     */
    private int port = 9100;

    public EthernetConnection(Context context) {
        super(context);
        connectionType = Sam4sPrint.DEVTYPE_ETHERNET;
    }

    public EthernetConnection setAdress(String address) {
        this.address = address;
        return this;
    }

    public EthernetConnection setPort(int port) {
        this.port = port;
        return this;
    }

    /**
     * True once the printer accepted the connection.
     */
    @Override
    public boolean OpenPrinter() {
        // An existing handle is reused rather than replaced.
        if (sam4sPrint == null) {
            sam4sPrint = new Sam4sPrint();
        }
        try {
            sam4sPrint.openPrinter(context, connectionType, address, port);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Dropping the handle on failure makes IsConnected false and turns the other calls
            // into -1 or null.
            sam4sPrint = null;
            return false;
        }
    }

    @Override
    public void ClosePrinter() {
        if (sam4sPrint != null) {
            sam4sPrint.closePrinter();
            sam4sPrint = null;
        }
    }

    @Override
    public int sendData(Sam4sBuilder printLine) {
        int result = -1;
        try {
            if (sam4sPrint != null) {
                // The result stays -1 when the handle is null or sendData throws.
                result = sam4sPrint.sendData(printLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String ReceiveData() {
        try {
            // null means either that the link is closed or that the library threw.
            return sam4sPrint != null ? sam4sPrint.ReceiveData() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getPrinterName() {
        try {
            return sam4sPrint != null ? sam4sPrint.getPrinterName() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getPrinterStatus() {
        try {
            return sam4sPrint != null ? sam4sPrint.getPrinterStatus() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
