// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.ProxyPosConnection (not in the first
// commit): the cable link to the terminal while the POS relays the terminal's host traffic. Frames
// are STX data ETX LRC, acknowledged with ACK.
package com.pax.poslink.proxy;

import com.pax.poslink.POSLinkCommon;
import com.pax.poslink.connection.INormalConnection;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ProxyPosConnection {
    private final INormalConnection connection;

    public ProxyPosConnection(INormalConnection connection) {
        this.connection = connection;
    }

    public int open() {
        return connection.open();
    }

    public void close() {
        connection.close();
    }

    public int writeData(String data, int timeout) {
        return connection.syncWrite(data, timeout);
    }

    /**
     * Waits up to timeout ms for one frame from the terminal and appends it (STX ... ETX LRC) to
     * out; the frame length, or -1 on timeout or a broken link.
     */
    public int recvData(StringBuffer out, int timeout) {
        long deadline = timeout == Integer.MAX_VALUE ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        byte[] one = new byte[1];
        boolean started = false;
        while (System.currentTimeMillis() < deadline) {
            int n = connection.syncRead(one, 1, 200);
            if (n == -1) {
                return -1;
            }
            if (n <= 0) {
                continue;
            }
            if (!started) {
                if (one[0] != 2) {
                    continue;
                }
                started = true;
            }
            frame.write(one[0]);
            byte[] bytes = frame.toByteArray();
            if (bytes.length >= 3 && bytes[bytes.length - 2] == 3) {
                List<Byte> list = new ArrayList<>();
                for (byte b : bytes) {
                    list.add(b);
                }
                if (!POSLinkCommon.checkLrc(list)) {
                    return -1;
                }
                out.append(new String(bytes, StandardCharsets.ISO_8859_1));
                return bytes.length;
            }
        }
        return -1;
    }

    /**
     * Sends reply (when not empty) and waits for the terminal's ACK, then receives the terminal's
     * next frame into out and acknowledges it; the frame length or -1.
     */
    public int exchange(String reply, StringBuffer out) {
        if (reply != null && !reply.isEmpty()) {
            if (connection.syncWrite(reply, 5000) < 0) {
                return -1;
            }
            byte[] ack = new byte[1];
            if (connection.syncRead(ack, 1, 5000) != 1 || ack[0] != 6) {
                return -1;
            }
        }
        int n = recvData(out, 60000);
        if (n < 0) {
            return -1;
        }
        connection.syncWrite("\u0006", 500);
        return n;
    }
}
