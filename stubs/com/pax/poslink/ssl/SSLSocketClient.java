// Stand-in for the PAX POSLink SDK class com.pax.poslink.ssl.SSLSocketClient (not in the first
// commit): a TLS socket for the bundled SSLConnection.
package com.pax.poslink.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class SSLSocketClient {
    private final SSLContext context;
    private SSLSocket socket;
    private InputStream in;
    private OutputStream out;

    public SSLSocketClient(SSLContext context) {
        this.context = context;
    }

    public void connect(String host, int port, int timeout) throws IOException {
        socket = (SSLSocket) context.getSocketFactory().createSocket();
        socket.connect(new InetSocketAddress(host, port), Math.max(timeout, 0));
        socket.startHandshake();
        in = socket.getInputStream();
        out = socket.getOutputStream();
    }

    public boolean available() {
        try {
            return in != null && in.available() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    public byte[] read(int count) throws IOException {
        byte[] data = new byte[count];
        int read = 0;
        while (read < count) {
            int n = in.read(data, read, count - read);
            if (n < 0) {
                throw new IOException("connection closed");
            }
            read += n;
        }
        return data;
    }

    public void write(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    public void reset() {
        try {
            while (in != null && in.available() > 0) {
                in.skip(in.available());
            }
        } catch (IOException ignored) {
        }
    }

    public void close() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
