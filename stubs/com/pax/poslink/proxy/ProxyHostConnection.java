// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.ProxyHostConnection (not in the first
// commit): the socket to the payment host the terminal asked the POS to reach (address and port
// come from the terminal's P00 request).
package com.pax.poslink.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class ProxyHostConnection {
    private Socket socket;

    public int connect(String host, int port, int timeout) {
        disconnect();
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), Math.max(timeout, 0));
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            socket = null;
            return -1;
        }
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public int send(String data) {
        if (!isConnected()) {
            return -1;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Up to expectLen bytes received within timeout ms ("" when none came), or null when the link
     * is broken.
     */
    public String recv(int expectLen, int timeout) {
        if (!isConnected()) {
            return null;
        }
        try {
            socket.setSoTimeout(Math.max(timeout, 1));
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[Math.max(expectLen, 1)];
            int n = in.read(buffer);
            if (n < 0) {
                return null;
            }
            return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
        } catch (SocketTimeoutException e) {
            return "";
        } catch (IOException e) {
            return null;
        }
    }

    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
