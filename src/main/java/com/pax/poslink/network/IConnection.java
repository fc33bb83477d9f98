/*
 * Abstract connection that the socket classes extend; implementations such as SSLConnection report
 * connect and receive results with the status constants below. getLog falls back to the global
 * LogStaticWrapper log when no per-connection log was set.
 */
package com.pax.poslink.network;

import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;

public abstract class IConnection {
    public static final int CONNECTTED = 0;
    public static final int CONNECT_ERROR = -1;
    public static final int IP_FORMAT_ERROR = -3;
    public static final int TIME_OUT = -2;

    public LogStaticWrapper.ILog log;

    /**
     * The default reads nothing and returns 0; SSLConnection overrides it.
     */
    public int receive(byte[] abyte0, int i, int j) {
        return 0;
    }

    public abstract void close() throws IOException;

    public abstract int connect();

    public final LogStaticWrapper.ILog getLog() {
        if(log == null) {
            return LogStaticWrapper.getLog();
        }

        return log;
    }

    public abstract boolean ready();

    public abstract void reset();

    public abstract void send(String s) throws IOException;
}
