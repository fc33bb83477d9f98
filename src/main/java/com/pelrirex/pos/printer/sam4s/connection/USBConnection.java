/*
 * Opens a Sam4sPrint handle in the library's USB device mode on a port set beforehand, and
 * forwards sends, reads and status queries to it. A missing port, a failed open or a close leaves
 * the handle null, and each call then returns false, -1 or null.
 */
package com.pelrirex.pos.printer.sam4s.connection;

import android.content.Context;

import com.zenvavia.printer.Sam4sBuilder;
import com.zenvavia.printer.Sam4sPrint;
import com.zenvavia.usb.driver.UsbPrinterPort;

/**
 * Link to a Sam4s printer on USB. Set the port the prober found before OpenPrinter.
 */
public class USBConnection extends PrinterConnetion {
    private UsbPrinterPort usbPort;

    public USBConnection(Context context) {
        super(context);
        connectionType = Sam4sPrint.DEVTYPE_USB;
    }

    public USBConnection setUsbPort(UsbPrinterPort usbPort) {
        this.usbPort = usbPort;
        return this;
    }

    /**
     * True once the port is open (the app has the USB permission and claimed the interface).
     */
    @Override
    public boolean OpenPrinter() {
        // Without a port no handle is created, so IsConnected stays false.
        if (usbPort == null) {
            return false;
        }
        if (sam4sPrint == null) {
            sam4sPrint = new Sam4sPrint();
        }
        try {
            sam4sPrint.openPrinter(context, connectionType, usbPort);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the handle after a failed open keeps IsConnected false and makes later
            // calls return -1 or null.
            sam4sPrint = null;
            return false;
        }
    }

    @Override
    public void ClosePrinter() {
        if (sam4sPrint != null) {
            sam4sPrint.closePrinter();
            // Only the handle is dropped; the port stays set, so OpenPrinter can be called again.
            sam4sPrint = null;
        }
    }

    @Override
    public int sendData(Sam4sBuilder printLine) {
        // The result stays -1 when the handle is null or sendData throws.
        int result = -1;
        try {
            if (sam4sPrint != null) {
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
