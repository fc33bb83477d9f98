/*
 * Adapts a Sam4sPrint object to the PrinterConnetion contract for a serial port. It holds the port
 * name and line settings that OpenPrinter passes through. The defaults are 115200 baud, 8 data
 * bits, 1 stop bit, XON/XOFF flow control and no parity. The fluent setters return this, so they
 * can be chained before OpenPrinter. The Sam4sPrint instance is created on open and cleared on
 * close, and the query and send methods return null or 0 instead of throwing.
 */
package com.pelrirex.pos.printer.sam4s.connection;

import android.content.Context;

import com.zenvavia.io.serial.sap.SerialControl;
import com.zenvavia.printer.Sam4sBuilder;
import com.zenvavia.printer.Sam4sPrint;

public class SerialConnection extends PrinterConnetion {
    private String device_name;
    private SerialControl.BAUD device_baudrate = SerialControl.BAUD.B_115200;
    private SerialControl.DATABITS device_databits = SerialControl.DATABITS.D_8;
    private SerialControl.STOPBITS device_stopbits = SerialControl.STOPBITS.S_1;
    private SerialControl.FLOW_CONTROL device_flowctrl = SerialControl.FLOW_CONTROL.XON_XOFF;
    private SerialControl.PARITY_CHECK device_parity = SerialControl.PARITY_CHECK.NONE;

    public SerialConnection(Context context) {
        super(context);
        // The value 2 matches the first argument that OpenPrinter gives to openPrinter.
        connectionType = 2;
    }

    @Override
    public void ClosePrinter() {
        if (sam4sPrint != null) {
            sam4sPrint.closePrinter();
            sam4sPrint = null;
        }
    }

    @Override
    public boolean OpenPrinter() {
        // An existing instance is reused; only ClosePrinter clears it.
        if (sam4sPrint == null) {
            sam4sPrint = new Sam4sPrint();
        }
        try {
            // Settings are read only at open time, so setter calls made after OpenPrinter take
            // effect on the next open.
            sam4sPrint.openPrinter(2, device_name, device_baudrate, device_databits, device_stopbits, device_flowctrl, device_parity);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from opening are logged and turned into false.
            return false;
        }
        return true;
    }

    @Override
    public String ReceiveData() {
        if (sam4sPrint != null) {
            try {
                return sam4sPrint.ReceiveData();
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        if (sam4sPrint != null)
            try {
                return sam4sPrint.sendData(printLine);
            } catch (Exception e) {
                e.printStackTrace();
            }
        // A missing instance or a thrown exception yields 0 here, where BluetoothConnection
        // returns -1 in the same cases.
        return 0;
    }

    public SerialConnection setBaudrate(SerialControl.BAUD BAUD) {
        this.device_baudrate = BAUD;
        return this;
    }

    public SerialConnection setDatabits(SerialControl.DATABITS DATABITS) {
        this.device_databits = DATABITS;
        return this;
    }

    /**
     * The only setter for the port name, which OpenPrinter passes as device_name; the other
     * setters change line settings only.
     */
    public SerialConnection setDeviceName(String deviceName) {
        this.device_name = deviceName;
        return this;
    }

    public SerialConnection setFlowctrl(SerialControl.FLOW_CONTROL FLOW_CONTROL) {
        this.device_flowctrl = FLOW_CONTROL;
        return this;
    }

    public SerialConnection setParity(SerialControl.PARITY_CHECK PARITY_CHECK) {
        this.device_parity = PARITY_CHECK;
        return this;
    }

    public SerialConnection setStopbits(SerialControl.STOPBITS STOPBITS) {
        this.device_stopbits = STOPBITS;
        return this;
    }
}
