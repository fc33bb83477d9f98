// Stand-in for the PAX POSLink SDK class com.pax.poslink.usb.PaxUsbConnection (not in the first
// commit): the USB bulk link to a terminal, found with UsbUtil. With no terminal attached open()
// answers -1.
package com.pax.poslink.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.pax.poslink.connection.AbstractUsbConnection;

public class PaxUsbConnection extends AbstractUsbConnection {
    private static PaxUsbConnection instance;

    private final Context context;
    private String usbDeviceName = "";
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint in;
    private UsbEndpoint out;

    private PaxUsbConnection(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PaxUsbConnection getInstance(Context context) {
        if (instance == null) {
            instance = new PaxUsbConnection(context);
        }
        return instance;
    }

    public void setUsbDeviceName(String usbDeviceName) {
        this.usbDeviceName = usbDeviceName == null ? "" : usbDeviceName;
    }

    /**
     * Opens the named device ("" = the first terminal found); 0 or -1.
     */
    public int testOpen(String deviceName) {
        String saved = usbDeviceName;
        setUsbDeviceName(deviceName);
        int result = open();
        usbDeviceName = saved;
        return result;
    }

    @Override
    public synchronized int open() {
        close();
        UsbDevice device = UsbUtil.getDevice(context, usbDeviceName);
        if (device == null) {
            return -1;
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || !manager.hasPermission(device)) {
            return -1;
        }
        for (int i = 0; i < device.getInterfaceCount() && in == null; i++) {
            UsbInterface candidate = device.getInterface(i);
            UsbEndpoint bulkIn = null;
            UsbEndpoint bulkOut = null;
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    bulkIn = endpoint;
                } else {
                    bulkOut = endpoint;
                }
            }
            if (bulkIn != null && bulkOut != null) {
                usbInterface = candidate;
                in = bulkIn;
                out = bulkOut;
            }
        }
        if (usbInterface == null) {
            return -1;
        }
        connection = manager.openDevice(device);
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            close();
            return -1;
        }
        return 0;
    }

    @Override
    public synchronized void close() {
        if (connection != null) {
            if (usbInterface != null) {
                connection.releaseInterface(usbInterface);
            }
            connection.close();
        }
        connection = null;
        usbInterface = null;
        in = null;
        out = null;
    }

    @Override
    public int write(int timeout, byte[] buffer) {
        if (connection == null) {
            return -1;
        }
        int sent = connection.bulkTransfer(out, buffer, buffer.length, timeout);
        return sent < 0 ? -1 : 0;
    }

    @Override
    public int read(byte[] rbuf, int readLen, int timeout) {
        if (connection == null) {
            return -1;
        }
        int read = connection.bulkTransfer(in, rbuf, readLen, timeout);
        return read < 0 ? TIME_OUT_ERROR : read;
    }

    @Override
    public void reset() {
        if (connection == null) {
            return;
        }
        byte[] drain = new byte[512];
        while (connection.bulkTransfer(in, drain, drain.length, 10) > 0) {
            // discard what was waiting
        }
    }

    @Override
    public boolean portTxPoolCheck() {
        return connection != null;
    }
}
