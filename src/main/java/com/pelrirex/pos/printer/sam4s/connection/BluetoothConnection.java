/*
 * Adapts a Sam4sPrint object to the PrinterConnetion contract for a Bluetooth link identified by a
 * device name or address string. OpenPrinter creates the Sam4sPrint instance lazily, and
 * ClosePrinter discards it. Every query and send method checks the instance for null and catches
 * exceptions, returning null or -1 instead of throwing. OpenPrinter reads the device string stored
 * by one of the setters, so a setter should be called first.
 */
package com.pelrirex.pos.printer.sam4s.connection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.zenvavia.printer.Sam4sBuilder;
import com.zenvavia.printer.Sam4sPrint;

public class BluetoothConnection extends PrinterConnetion {
    private String device_name;
    private BluetoothDevice mBluetoothDevice;

    public BluetoothConnection(Context context) {
        super(context);
        // Stored in the inherited field and passed to IsConnected; OpenPrinter passes the same
        // value 1 directly.
        connectionType = 1;
    }

    @Override
    public void ClosePrinter() {
        if (sam4sPrint != null) {
            sam4sPrint.closePrinter();
            // Nulling the instance makes IsConnected false and lets a later OpenPrinter create a
            // fresh one.
            sam4sPrint = null;
        }
    }

    @Override
    public boolean IsConnected() {
        return sam4sPrint != null && sam4sPrint.IsConnected(connectionType);
    }

    @Override
    public boolean OpenPrinter() {
        // An existing instance is reused, so calling OpenPrinter twice without ClosePrinter
        // reopens on the same object.
        if (sam4sPrint == null) {
            sam4sPrint = new Sam4sPrint();
        }
        try {
            sam4sPrint.openPrinter(1, device_name);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from opening is logged and reported as false, while the instance stays
            // set.
            return false;
        }
        return true;
    }

    @Override
    public String ReceiveData() {
        if (sam4sPrint != null)
            try {
                return sam4sPrint.ReceiveData();
            } catch (Exception e) {
                e.printStackTrace();
            }

        return null;
    }

    @Override
    public String getPrinterName() {
        String result = null;
        try {
            if (sam4sPrint != null)
                result = sam4sPrint.getPrinterName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getPrinterStatus() {
        String result = null;
        try {
            if (sam4sPrint != null)
                result = sam4sPrint.getPrinterStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int sendData(Sam4sBuilder printLine) {
        // Stays -1 when there is no instance or the send throws.
        int result = -1;
        try {
            if (sam4sPrint != null)
                result = sam4sPrint.sendData(printLine);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }



    /**
     * setAdress and setName both store the same field; neither checks the value.
     */
    public PrinterConnetion setAdress(final String deviceName) {
        this.device_name = deviceName;
        return this;
    }

    public PrinterConnetion setName(final String deviceName) {
        this.device_name = deviceName;
        return this;
    }

    /**
     * The device's address becomes the connection string, and the device object itself is only
     * kept. A null device throws NullPointerException on getAddress.
     */
    public PrinterConnetion setDevice(final BluetoothDevice device) {
        this.mBluetoothDevice = device;
        this.device_name = device.getAddress();
        return this;
    }
}
