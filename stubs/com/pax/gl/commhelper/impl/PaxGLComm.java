// Stand-in for the PAX GL library class com.pax.gl.commhelper.impl.PaxGLComm (not in the first
// commit): creates Bluetooth links to printers. No Bluetooth printer is reachable from this
// machine: a link connects only to a printer registered with addPrinter (a test's stand-in
// device), and that printer keeps every byte it is sent (see sentBytes).
package com.pax.gl.commhelper.impl;

import android.content.Context;

import com.pax.gl.commhelper.IComm;
import com.pax.gl.commhelper.exception.CommException;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PaxGLComm {
    private static final PaxGLComm INSTANCE = new PaxGLComm();
    private static final Map<String, ByteArrayOutputStream> PRINTERS = new ConcurrentHashMap<>();

    public static PaxGLComm getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Makes a printer with this Bluetooth address reachable.
     */
    public static void addPrinter(String macAddress) {
        PRINTERS.putIfAbsent(macAddress.toUpperCase(), new ByteArrayOutputStream());
    }

    public static void removePrinter(String macAddress) {
        PRINTERS.remove(macAddress.toUpperCase());
    }

    /**
     * Every byte the printer with this address has received so far (empty for an unknown one).
     */
    public static byte[] sentBytes(String macAddress) {
        ByteArrayOutputStream out = PRINTERS.get(macAddress.toUpperCase());
        if (out == null) {
            return new byte[0];
        }
        synchronized (out) {
            return out.toByteArray();
        }
    }

    public IComm createBt(String macAddress) {
        return new BtComm(macAddress == null ? "" : macAddress.toUpperCase());
    }

    private static final class BtComm implements IComm {
        private final String address;
        private volatile EConnectStatus status = EConnectStatus.DISCONNECTED;

        BtComm(String address) {
            this.address = address;
        }

        @Override
        public void setConnectTimeout(int timeoutMs) {
        }

        @Override
        public void connect() throws CommException {
            if (!PRINTERS.containsKey(address)) {
                status = EConnectStatus.DISCONNECTED;
                throw new CommException(CommException.ERR_CONNECT);
            }
            status = EConnectStatus.CONNECTED;
        }

        @Override
        public void disconnect() {
            status = EConnectStatus.DISCONNECTED;
        }

        @Override
        public EConnectStatus getConnectStatus() {
            return status;
        }

        @Override
        public void send(byte[] data) throws CommException {
            ByteArrayOutputStream out = PRINTERS.get(address);
            if (status != EConnectStatus.CONNECTED || out == null) {
                throw new CommException(CommException.ERR_SEND);
            }
            synchronized (out) {
                out.write(data, 0, data.length);
            }
        }

        /**
         * The printer answers a status request with one byte: 0x00 (ready, paper present).
         */
        @Override
        public byte[] recv(int length) throws CommException {
            if (status != EConnectStatus.CONNECTED) {
                throw new CommException(CommException.ERR_RECV);
            }
            return new byte[Math.max(0, Math.min(length, 1))];
        }

        @Override
        public void cancelRecv() {
        }

        @Override
        public void reset() {
        }
    }
}
