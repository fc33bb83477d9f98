// Stand-in for the PAX POSLink SDK class com.pax.poslink.network.TcpConnection (not in the first
// commit): a plain socket to the terminal's host and port (the bundled HttpConnection extends it).
package com.pax.poslink.network;

import com.pax.poslink.Log;
import com.pax.poslink.internal.util.CommUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class TcpConnection extends IConnection {

    public final String host;
    public final int port;
    public final int timeout;
    private Socket socket;
    private InputStream in;
    private OutputStream out;

    public TcpConnection(String host, int port, int timeout) {
        this(host, port, timeout, null);
    }

    public TcpConnection(String host, int port, int timeout, LogStaticWrapper.ILog log) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.log = log;
    }

    @Override
    public int connect() {
        if (host == null || host.trim().isEmpty()) {
            getLog().e("Dest IP is empty");
            return IP_FORMAT_ERROR;
        }
        try {
            close();
            socket = new Socket();
            int connectTimeout = timeout > 0 ? timeout : 0;
            socket.connect(new InetSocketAddress(host.trim(), port), connectTimeout);
            socket.setTcpNoDelay(true);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            getLog().v("ip:" + host + " port:" + port);
            return CONNECTTED;
        } catch (UnknownHostException e) {
            getLog().e("Unknown Host=" + host);
            return IP_FORMAT_ERROR;
        } catch (SocketTimeoutException e) {
            getLog().exceptionLog(e);
            return TIME_OUT;
        } catch (IOException | IllegalArgumentException e) {
            getLog().exceptionLog(e);
            return CONNECT_ERROR;
        }
    }

    @Override
    public void close() throws IOException {
        if (socket != null) {
            try {
                socket.close();
            } finally {
                socket = null;
                in = null;
                out = null;
            }
        }
    }

    @Override
    public boolean ready() {
        try {
            return in != null && in.available() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads what is available (at least one byte when any arrives within the timeout); returns the
     * byte count, 0 when nothing arrived, -1 at end of stream.
     */
    @Override
    public int receive(byte[] buffer, int offset, int length) {
        if (in == null) {
            return -1;
        }
        try {
            int available = in.available();
            if (available <= 0) {
                socket.setSoTimeout(timeout > 0 ? Math.min(timeout, 1000) : 1000);
                int first = in.read();
                if (first < 0) {
                    return -1;
                }
                buffer[offset] = (byte) first;
                return 1;
            }
            return in.read(buffer, offset, Math.min(length, available));
        } catch (SocketTimeoutException e) {
            return 0;
        } catch (IOException e) {
            getLog().exceptionLog(e);
            return -1;
        }
    }

    @Override
    public void reset() {
        try {
            while (in != null && in.available() > 0) {
                in.skip(in.available());
            }
        } catch (IOException e) {
            getLog().exceptionLog(e);
        }
    }

    @Override
    public void send(String s) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        if (!(this instanceof HttpConnection)) {
            getLog().v(Log.convert2Hex(s, 0));
        }
        out.write(CommUtil.getSendBuf(s));
        out.flush();
    }
}
