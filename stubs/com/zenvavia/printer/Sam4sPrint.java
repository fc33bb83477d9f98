// Stand-in for the printer SDK class com.zenvavia.printer.Sam4sPrint (not in the first commit): a
// link to one Sam4s printer over Bluetooth (bundled BluetoothControl), serial (SerialControl),
// Ethernet (bundled EthernetControl) or USB (bundled CommunicationManager), which sends the jobs a
// Sam4sBuilder collected.
package com.zenvavia.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zenvavia.io.bluetooth.BluetoothControl;
import com.zenvavia.io.ethernet.EthernetControl;
import com.zenvavia.io.serial.sap.SerialControl;
import com.zenvavia.usb.driver.UsbPrinterPort;
import com.zenvavia.usb.util.CommunicationManager;

import java.nio.charset.StandardCharsets;

public class Sam4sPrint {
    public static final int DEVTYPE_BLUETOOTH = 1;
    public static final int DEVTYPE_SERIAL = 2;
    public static final int DEVTYPE_ETHERNET = 3;
    public static final int DEVTYPE_USB = 4;

    /**
     * GS I C: ask the printer for its model name.
     */
    private static final byte[] GET_PRINTER_NAME = {0x1D, 0x49, 0x43};
    /**
     * DLE EOT 1: ask the printer for its status byte.
     */
    private static final byte[] GET_PRINTER_STATUS = {0x10, 0x04, 0x01};
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private int deviceType;
    private BluetoothControl bluetooth;
    private SerialControl serial;
    private EthernetControl ethernet;
    private CommunicationManager usb;

    /**
     * Bluetooth: address is the printer's Bluetooth address.
     */
    public void openPrinter(int type, String address) throws Exception {
        if (type != DEVTYPE_BLUETOOTH) {
            throw new IllegalArgumentException("Use the openPrinter overload of device type " + type);
        }
        closePrinter();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new Exception("No Bluetooth on this device");
        }
        bluetooth = new BluetoothControl(adapter.getRemoteDevice(address));
        bluetooth.BluetoothOpen();
        waitConnected(() -> bluetooth.IsConnected());
        deviceType = type;
    }

    /**
     * Serial: device is the port's device file ("ttyS1" or "/dev/ttyS1").
     */
    public void openPrinter(int type, String device, SerialControl.BAUD baud, SerialControl.DATABITS dataBits,
                            SerialControl.STOPBITS stopBits, SerialControl.FLOW_CONTROL flowControl,
                            SerialControl.PARITY_CHECK parity) throws Exception {
        if (type != DEVTYPE_SERIAL) {
            throw new IllegalArgumentException("Use the openPrinter overload of device type " + type);
        }
        closePrinter();
        SerialControl control = new SerialControl();
        if (!control.Open(device, baud, dataBits, stopBits, flowControl, parity)) {
            throw new Exception("Could not open serial port " + device);
        }
        serial = control;
        deviceType = type;
    }

    /**
     * Ethernet: the printer's raw print port (usually 9100) at host.
     */
    public void openPrinter(Context context, int type, String host, int port) throws Exception {
        if (type != DEVTYPE_ETHERNET) {
            throw new IllegalArgumentException("Use the openPrinter overload of device type " + type);
        }
        closePrinter();
        EthernetControl control = new EthernetControl(context);
        control.socketOpen(host, port);
        ethernet = control;
        try {
            waitConnected(control::IsConnected);
        } catch (Exception e) {
            control.socketClose();
            ethernet = null;
            throw e;
        }
        deviceType = type;
    }

    /**
     * USB: a port of a driver the UsbPrinterProber found.
     */
    public void openPrinter(Context context, int type, UsbPrinterPort port) throws Exception {
        if (type != DEVTYPE_USB) {
            throw new IllegalArgumentException("Use the openPrinter overload of device type " + type);
        }
        closePrinter();
        CommunicationManager manager = new CommunicationManager(context, port);
        if (!manager.open()) {
            throw new Exception("Could not open the USB printer");
        }
        usb = manager;
        deviceType = type;
    }

    private interface Check {
        boolean ok();
    }

    private static void waitConnected(Check check) throws Exception {
        long deadline = System.currentTimeMillis() + CONNECT_TIMEOUT_MS;
        while (!check.ok()) {
            if (System.currentTimeMillis() > deadline) {
                throw new Exception("Printer connection timed out");
            }
            Thread.sleep(20);
        }
    }

    public void closePrinter() {
        try {
            if (bluetooth != null) {
                bluetooth.BluetoothClose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serial != null) {
            serial.Close();
        }
        if (ethernet != null) {
            ethernet.socketClose();
        }
        if (usb != null) {
            usb.close();
        }
        bluetooth = null;
        serial = null;
        ethernet = null;
        usb = null;
        deviceType = 0;
    }

    public boolean IsConnected(int type) {
        if (type != deviceType) {
            return false;
        }
        switch (type) {
            case DEVTYPE_BLUETOOTH:
                return bluetooth != null && bluetooth.IsConnected();
            case DEVTYPE_SERIAL:
                return serial != null && serial.IsOpen();
            case DEVTYPE_ETHERNET:
                return ethernet != null && ethernet.IsConnected();
            case DEVTYPE_USB:
                return usb != null && usb.isConnected();
            default:
                return false;
        }
    }

    private int write(byte[] data) throws Exception {
        switch (deviceType) {
            case DEVTYPE_BLUETOOTH:
                return bluetooth.BluetoothWrite(data);
            case DEVTYPE_SERIAL:
                return serial.SerialWrite(data);
            case DEVTYPE_ETHERNET:
                return ethernet.socketWrite(data);
            case DEVTYPE_USB:
                return usb.write(data);
            default:
                throw new Exception("Printer is not open");
        }
    }

    /**
     * Sends the builder's job; the number of bytes handed to the link, or -1 when it failed.
     */
    public int sendData(Sam4sBuilder builder) throws Exception {
        byte[] job = builder.getCommandBuffer();
        int written = write(job);
        return written < 0 ? -1 : written;
    }

    /**
     * What the printer has sent back since the last read ("" when nothing).
     */
    public String ReceiveData() throws Exception {
        switch (deviceType) {
            case DEVTYPE_BLUETOOTH:
                return bluetooth.BluetoothRead();
            case DEVTYPE_SERIAL:
                return serial.SerialRead();
            case DEVTYPE_ETHERNET:
                return ethernet.SocketRead();
            case DEVTYPE_USB:
                return usb.readString();
            default:
                throw new Exception("Printer is not open");
        }
    }

    private String ask(byte[] command) throws Exception {
        ReceiveData();
        write(command);
        Thread.sleep(500);
        String answer = ReceiveData();
        return answer == null ? "" : answer.trim();
    }

    public String getPrinterName() throws Exception {
        if (deviceType == DEVTYPE_USB) {
            return usb.getPrinterName();
        }
        return ask(GET_PRINTER_NAME);
    }

    public String getPrinterStatus() throws Exception {
        if (deviceType == DEVTYPE_USB) {
            byte[] status = usb.getPrinterStatus();
            return status == null ? "" : new String(status, StandardCharsets.ISO_8859_1);
        }
        return ask(GET_PRINTER_STATUS);
    }
}
