// Part of the stand-in for the printer SDK USB drivers (not in the first commit): the bulk IN/OUT
// transfer on the interface a CommonPrinterClass or CommonVirtualCom port claims.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;

abstract class CommonUsbPort implements UsbPrinterPort {
    protected final UsbDevice mDevice;
    protected final int mPortNumber;
    protected UsbDeviceConnection mConnection;
    protected UsbInterface mInterface;
    protected UsbEndpoint mReadEndpoint;
    protected UsbEndpoint mWriteEndpoint;

    CommonUsbPort(UsbDevice device, int portNumber) {
        mDevice = device;
        mPortNumber = portNumber;
    }

    /**
     * The USB interface class this kind of port talks on.
     */
    abstract int interfaceClass();

    @Override
    public int getPortNumber() {
        return mPortNumber;
    }

    @Override
    public void open(UsbDeviceConnection connection) throws IOException {
        if (mConnection != null) {
            throw new IOException("Already open");
        }
        for (int i = 0; i < mDevice.getInterfaceCount() && mInterface == null; i++) {
            UsbInterface candidate = mDevice.getInterface(i);
            if (candidate.getInterfaceClass() != interfaceClass()) {
                continue;
            }
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint endpoint = candidate.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = endpoint;
                } else {
                    out = endpoint;
                }
            }
            if (out != null) {
                mInterface = candidate;
                mReadEndpoint = in;
                mWriteEndpoint = out;
            }
        }
        if (mInterface == null) {
            throw new IOException("No printer interface on " + mDevice.getDeviceName());
        }
        if (!connection.claimInterface(mInterface, true)) {
            mInterface = null;
            throw new IOException("Could not claim the printer interface");
        }
        mConnection = connection;
    }

    @Override
    public void close() throws IOException {
        if (mConnection == null) {
            throw new IOException("Already closed");
        }
        mConnection.releaseInterface(mInterface);
        mConnection.close();
        mConnection = null;
        mInterface = null;
        mReadEndpoint = null;
        mWriteEndpoint = null;
    }

    @Override
    public int read(byte[] buffer, int timeoutMillis) throws IOException {
        if (mConnection == null) {
            throw new IOException("Not open");
        }
        if (mReadEndpoint == null) {
            return 0;
        }
        int n = mConnection.bulkTransfer(mReadEndpoint, buffer, buffer.length, timeoutMillis);
        return Math.max(n, 0);
    }

    @Override
    public int write(byte[] data, int timeoutMillis) throws IOException {
        if (mConnection == null) {
            throw new IOException("Not open");
        }
        int offset = 0;
        while (offset < data.length) {
            int length = Math.min(data.length - offset, 16384);
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            int n = mConnection.bulkTransfer(mWriteEndpoint, chunk, length, timeoutMillis);
            if (n <= 0) {
                throw new IOException("Write failed after " + offset + " bytes");
            }
            offset += n;
        }
        return offset;
    }
}
