// Stand-in for the PAX device class com.pax.poslink.internal.PortManager (not in the first commit):
// the built-in serial port of a PAX terminal the app runs on. This machine has no such port, so
// open() answers -1 unless a port device file is configured with the system property
// "pos.pax.serialport.device" (a path read and written as a byte stream).
package com.pax.poslink.internal;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;

public class PortManager {
    public static final String DEVICE_PROPERTY = "pos.pax.serialport.device";

    private final byte portNumber;
    private RandomAccessFile port;
    private InputStream in;
    private OutputStream out;

    public PortManager(Context context, byte portNumber) {
        this.portNumber = portNumber;
    }

    /**
     * Opens the port with the given "baud,data,parity,stop" attributes; 0 or -1.
     */
    public int open(String attributes) {
        String path = System.getProperty(DEVICE_PROPERTY, "");
        if (path.isEmpty() || !new File(path).exists()) {
            return -1;
        }
        try {
            port = new RandomAccessFile(path, "rw");
            in = Channels.newInputStream(port.getChannel());
            out = Channels.newOutputStream(port.getChannel());
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void close() {
        if (port != null) {
            try {
                port.close();
            } catch (IOException ignored) {
            }
            port = null;
            in = null;
            out = null;
        }
    }

    public void write(byte[] data) {
        send(data);
    }

    /**
     * Sends data; throws when the port is not open.
     */
    public void send(byte[] data) {
        if (out == null) {
            throw new IllegalStateException("port " + portNumber + " is not open");
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Up to count bytes that are already waiting (none when the port is closed).
     */
    public byte[] read(int count, int timeout) {
        if (in == null) {
            return new byte[0];
        }
        try {
            int available = Math.min(count, in.available());
            if (available <= 0) {
                return new byte[0];
            }
            byte[] data = new byte[available];
            int read = in.read(data);
            if (read <= 0) {
                return new byte[0];
            }
            if (read < available) {
                byte[] part = new byte[read];
                System.arraycopy(data, 0, part, 0, read);
                return part;
            }
            return data;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public void reset() {
        try {
            while (in != null && in.available() > 0) {
                in.skip(in.available());
            }
        } catch (IOException ignored) {
        }
    }

    public boolean txPoolCheck() {
        return out != null;
    }
}
