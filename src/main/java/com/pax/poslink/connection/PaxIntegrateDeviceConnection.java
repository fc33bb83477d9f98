/*
 * Wraps a PortManager port as a single shared connection, guarded by a lock and an opened flag.
 * open configures the port and sets the flag, and close clears the flag and closes the port. read
 * polls the port in chunks of at most 100 bytes until the requested length is reached, the timeout
 * passes, or the port is found dead. When a poll returns nothing, read sends an empty packet to
 * test the port, and a failure clears the flag so the current read and later reads stop. write
 * passes bytes straight to the port.
 */
package com.pax.poslink.connection;

import android.content.Context;
import android.os.SystemClock;

import app.helpers.HelperUtils;

import com.pax.poslink.internal.PortManager;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PaxIntegrateDeviceConnection extends AbstractUsbConnection {

    private static PaxIntegrateDeviceConnection paxIntegrateDeviceConnection;
    private final PortManager portManager;
    /**
     * Read without the lock by read and close, and cleared by isPortAlive when the port fails.
     */
    private boolean opened;
    private Lock lock = new ReentrantLock();

    private PaxIntegrateDeviceConnection(Context context) {
        super();
        portManager = new PortManager(context, (byte) 0x13);
    }

    /**
     * The comparison is strict. With timeout 0, the loop still runs until at least one millisecond
     * has passed.
     */
    private static boolean isTimedOut(int timeout, long beginTime) {
        return System.currentTimeMillis() - beginTime > timeout;
    }

    public static PaxIntegrateDeviceConnection getInstance(Context context) {
        // The singleton keeps the application context, not the caller's context.
        if (paxIntegrateDeviceConnection == null)
            paxIntegrateDeviceConnection = new PaxIntegrateDeviceConnection(context.getApplicationContext());
        return paxIntegrateDeviceConnection;
    }

    @Override
    public final int write(int timeout, byte[] buffer) {
        // The timeout is ignored, and 0 is returned whenever portManager.write does not throw.
        portManager.write(buffer);
        return 0;
    }

    @Override
    public void close() {
        if (!opened) {
            return;
        }

        try {
            lock.lock();
            opened = false;
            portManager.close();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int open() {
        try {
            lock.lock();
            // Serial settings of 115200 baud, 8 data bits, no parity and 1 stop bit.
            int openResult = portManager.open("115200,8,N,1");
            LogStaticWrapper.getLog().v("Open ret=" + openResult);
            if (openResult < 0) {
                // Any negative port result becomes -1, and the opened flag is left unchanged.
                return -1;
            }
            opened = true;
            return 0;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean portTxPoolCheck() {
        return portManager.txPoolCheck();
    }

    @Override
    public void reset() {
        portManager.reset();
    }

    @Override
    public final int read(byte[] rbuf, int readLen, int timeout) {
        int offset = 0;
        final long beginTime = System.currentTimeMillis();

        // Example: readLen 250 arriving promptly fills rbuf with chunks of 100, 100 and 50, then
        // stops with offset 250.
        while (opened && !isTimedOut(timeout, beginTime)) {
            byte[] buf;
            if (offset >= readLen) {
                break;
            }
            int recvLen = 0;
            try {
                lock.lock();
                // The lock covers only this call, so close can run between polls and end the loop
                // through the opened flag.
                buf = portManager.read(Math.min(100, readLen - offset), 0);
            } finally {
                lock.unlock();
            }
            recvLen = buf.length;
            if (buf.length > 0) {
                System.arraycopy(buf, 0, rbuf, offset, buf.length);
            } else {
                // Integer.MAX_VALUE marks a listening read, which polls every 15 ms instead of
                // every 1 ms.
                if (timeout == Integer.MAX_VALUE) {
                    SystemClock.sleep(15);//Listen sleep 15 ms
                } else {
                    SystemClock.sleep(1);
                }
                if (!isPortAlive()) {
                    return -1;
                }
            }
            offset += recvLen;
        }

        // A port that closed during the read gives -1 even if some bytes were already copied.
        if (!opened) {
            return -1;
        }

        if (offset > 0) {
            return offset;
        }

        // Nothing arrived before the timeout.
        return TIME_OUT_ERROR;
    }

    private boolean isPortAlive() {
        try {
            // An empty send is used only to detect a dead port. Any exception counts as failure.
            portManager.send(new byte[0]);
            return true;
        } catch (Exception e) {
        	try {
                // Errors from reading the exception code by reflection are swallowed, so the
                // logging step cannot hide the port failure.
                logPortError(e.getCause());
            } catch (Exception e1){}
            
            e.printStackTrace();
            LogStaticWrapper.getLog().e("Port close when recv data.");
            opened = false;
            return false;
        }
    }

    private void logPortError(Throwable cause) throws IllegalAccessException, NoSuchFieldException {
        // Reads a public int field named exceptionCode from the cause by reflection. A missing
        // field or a null cause throws, and the caller swallows that.
        int errorCode = cause.getClass().getField("exceptionCode")
                .getInt(cause);
        HelperUtils.logError("PortManager Error=", errorCode,LogStaticWrapper.getLog());
    }

}
