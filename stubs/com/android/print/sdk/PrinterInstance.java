// Stand-in for the printer library class com.android.print.sdk.PrinterInstance (not in the first
// commit): a USB receipt printer driven with ESC/POS commands. openConnection reports to the
// handler: what 101 connected, 102 failed, 103 closed.
package com.android.print.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class PrinterInstance {
    public static final int CONNECTED = 101;
    public static final int CONNECT_FAILED = 102;
    public static final int CLOSED = 103;

    /**
     * setPrinter(command): 0 align left, 1 align center, 2 align right.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * setPrinter(command, value): 1 feed value lines, 13 set alignment to value.
     */
    public static final int FEED_LINES = 1;
    public static final int ALIGNMENT = 13;

    private final Context context;
    private final UsbDevice device;
    private final Handler handler;
    private UsbDeviceConnection connection;
    private UsbInterface printerInterface;
    private UsbEndpoint out;

    public PrinterInstance(Context context, UsbDevice device, Handler handler) {
        this.context = context;
        this.device = device;
        this.handler = handler;
    }

    private void notify(int what) {
        if (handler != null) {
            handler.obtainMessage(what).sendToTarget();
        }
    }

    public boolean openConnection() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || !manager.hasPermission(device)) {
            notify(CONNECT_FAILED);
            return false;
        }
        for (int i = 0; i < device.getInterfaceCount() && out == null; i++) {
            UsbInterface candidate = device.getInterface(i);
            if (candidate.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) {
                continue;
            }
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                        && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    printerInterface = candidate;
                    out = endpoint;
                }
            }
        }
        connection = out == null ? null : manager.openDevice(device);
        if (connection == null || !connection.claimInterface(printerInterface, true)) {
            connection = null;
            notify(CONNECT_FAILED);
            return false;
        }
        notify(CONNECTED);
        return true;
    }

    public void closeConnection() {
        if (connection != null) {
            connection.releaseInterface(printerInterface);
            connection.close();
            connection = null;
            notify(CLOSED);
        }
    }

    public boolean isConnected() {
        return connection != null;
    }

    private int send(byte[] data) {
        if (connection == null) {
            return -1;
        }
        return connection.bulkTransfer(out, data, data.length, 5000);
    }

    public int init() {
        return send(new byte[]{0x1B, 0x40});
    }

    public int printText(String text) {
        return send(text.getBytes(Charset.forName("GBK")));
    }

    /**
     * Character magnification: 0 normal .. 7 eight times, per direction.
     */
    public int setCharacterMultiple(int width, int height) {
        int w = Math.max(0, Math.min(width, 7));
        int h = Math.max(0, Math.min(height, 7));
        return send(new byte[]{0x1D, 0x21, (byte) ((w << 4) | h)});
    }

    public int setPrinter(int command) {
        return send(new byte[]{0x1B, 0x61, (byte) Math.max(0, Math.min(command, 2))});
    }

    public int setPrinter(int command, int value) {
        if (command == FEED_LINES) {
            return send(new byte[]{0x1B, 0x64, (byte) Math.max(0, Math.min(value, 255))});
        }
        if (command == ALIGNMENT) {
            return setPrinter(value);
        }
        return -1;
    }

    public int openCashbox(boolean drawer1, boolean drawer2) {
        int result = 0;
        if (drawer1) {
            result = send(new byte[]{0x1B, 0x70, 0x00, 0x19, (byte) 0xFA});
        }
        if (drawer2) {
            result = send(new byte[]{0x1B, 0x70, 0x01, 0x19, (byte) 0xFA});
        }
        return result;
    }

    public int cutPaper() {
        return send(new byte[]{0x1D, 0x56, 66, 0});
    }

    public int printImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(0x1D);
        data.write(0x76);
        data.write(0x30);
        data.write(0x00);
        data.write(bytesPerRow & 0xFF);
        data.write((bytesPerRow >> 8) & 0xFF);
        data.write(height & 0xFF);
        data.write((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < bytesPerRow; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int pixel = bitmap.getPixel(x, y);
                        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                        if (Color.alpha(pixel) > 127 && luminance < 128) {
                            b |= 0x80 >> bit;
                        }
                    }
                }
                data.write(b);
            }
        }
        return send(data.toByteArray());
    }
}
