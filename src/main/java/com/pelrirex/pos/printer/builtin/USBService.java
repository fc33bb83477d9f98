/*
 * Drives a USB printer through Android's host API. open scans the attached devices for a permitted
 * printer-class interface that has a bulk OUT endpoint, claims it, and keeps the connection,
 * interface and endpoint as shared state. write streams bytes through that endpoint in chunks of
 * the endpoint's maximum packet size, and printText and printImage encode their input before
 * calling write. connect and disconnect hand off to open and close, and getState reports connected
 * only while a connection is held. Every method that reads or changes the shared state is
 * synchronized on the instance, so a write cannot interleave with open or close.
 */
package com.pelrirex.pos.printer.builtin;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.qs.helper.printer.EscPosRaster;
import com.qs.helper.printer.PrinterClass;

import java.nio.charset.Charset;

/**
 * The built-in receipt printer of the station, reached over USB: the first attached device with a
 * USB printer-class interface the app has permission for.
 */
public class USBService implements PrinterClass {
    /**
     * Limit in milliseconds for each bulk transfer. A chunk not accepted in time makes
     * bulkTransfer return a non-positive count, and write then returns false.
     */
    private static final int TIMEOUT_MS = 5000;

    /**
     * Taken from the constructor. open and close ignore their own Context parameter and use this
     * one.
     */
    private final Context context;
    /**
     * connection, printerInterface and out are set together by open and cleared together by close,
     * so a non-null connection always comes with a non-null interface and endpoint.
     */
    private UsbDeviceConnection connection;
    private UsbInterface printerInterface;
    private UsbEndpoint out;

    public USBService(Context context) {
        this.context = context;
    }

    @Override
    public synchronized boolean open(Context context) {
        // Drops any held connection first, so calling open again releases the claimed interface
        // instead of losing track of it.
        close(context);
        UsbManager manager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return false;
        }
        // The first match wins. Devices are visited in the iteration order of the map
        // getDeviceList returns, which is not defined, so with two printers attached either may be
        // chosen.
        for (UsbDevice device : manager.getDeviceList().values()) {
            // Devices without permission are skipped; permission is never requested here, so if no
            // permitted printer is attached, open returns false.
            if (!manager.hasPermission(device)) {
                continue;
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface candidate = device.getInterface(i);
                if (candidate.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
                    continue;
                }
                for (int e = 0; e < candidate.getEndpointCount(); e++) {
                    UsbEndpoint endpoint = candidate.getEndpoint(e);
                    // Only a bulk OUT endpoint can carry the print data; a printer interface
                    // without one is passed over.
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                            && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        UsbDeviceConnection opened = manager.openDevice(device);
                        // Passing true forces the claim even when a kernel driver holds the
                        // interface.
                        if (opened != null && opened.claimInterface(candidate, true)) {
                            connection = opened;
                            printerInterface = candidate;
                            out = endpoint;
                            return true;
                        }
                        // If the claim fails, the newly opened connection is closed and the search
                        // goes on with the next endpoint and interface.
                        if (opened != null) {
                            opened.close();
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public synchronized boolean close(Context context) {
        if (connection != null) {
            // The interface is released before the connection closes. When nothing is open, close
            // only resets the fields and still returns true.
            connection.releaseInterface(printerInterface);
            connection.close();
        }
        connection = null;
        printerInterface = null;
        out = null;
        return true;
    }

    /**
     * The built-in printer is not chosen by address: the same as open.
     */
    @Override
    public boolean connect(String device) {
        // The device string is ignored, so every call opens the first suitable printer found.
        return open(context);
    }

    @Override
    public boolean disconnect() {
        return close(context);
    }

    @Override
    public synchronized int getState() {
        // Uses the state constants inherited from PrinterClass.
        return connection != null ? STATE_CONNECTED : STATE_NONE;
    }

    @Override
    public synchronized boolean write(byte[] data) {
        // When connection is non-null, out is non-null too, because open sets all three fields at
        // once.
        if (connection == null) {
            return false;
        }
        // The chunk size equals the endpoint's maximum packet size. With 64 and 150 bytes of data,
        // transfers of 64, 64 and 22 bytes are sent.
        int chunk = out.getMaxPacketSize();
        byte[] buffer = new byte[chunk];
        int offset = 0;
        // An empty array sends nothing and returns true while connected.
        while (offset < data.length) {
            int length = Math.min(chunk, data.length - offset);
            System.arraycopy(data, offset, buffer, 0, length);
            // bulkTransfer may accept fewer bytes than asked. offset advances by the count
            // actually sent, so the next copy starts at the first unsent byte.
            int sent = connection.bulkTransfer(out, buffer, length, TIMEOUT_MS);
            // Stops on the first failed chunk. Any chunks already sent have reached the printer,
            // so a false result can follow partial output.
            if (sent <= 0) {
                return false;
            }
            offset += sent;
        }
        return true;
    }

    @Override
    public boolean printText(String text) {
        // Encodes the text as GBK before writing. Null text returns false without touching the
        // connection.
        return text != null && write(text.getBytes(Charset.forName("GBK")));
    }

    @Override
    public boolean printImage(Bitmap bitmap) {
        // A null bitmap returns false. Otherwise the bytes from EscPosRaster.of are sent through
        // write.
        return bitmap != null && write(EscPosRaster.of(bitmap));
    }
}
