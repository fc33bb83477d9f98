/*
 * Blocking TLS socket connection built on SSLSocketClient: connect opens a TLSv1.2 socket with a
 * NullX509TrustManager and must succeed before ready, receive, reset or send, since they all go
 * through the socket field. receive polls the socket byte by byte until data arrives or the
 * timeout passes, then copies what it got into the caller's array. connect and receive report
 * failures as IConnection status codes; send only logs them.
 */
package com.pax.poslink.network;

import com.pax.poslink.Log;
import com.pax.poslink.internal.util.CommUtil;
import com.pax.poslink.ssl.NullX509TrustManager;
import com.pax.poslink.ssl.SSLSocketClient;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SSLConnection extends IConnection {

    public final String host;
    public final int port;
    public final int timeout;
    private SSLSocketClient socket;

    public SSLConnection(String host, int port, int timeout, LogStaticWrapper.ILog log) {
        this.socket = null;
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.log = log;
    }

    public SSLConnection(String host, int port, int timeout) {
        this(host, port, timeout, null);
    }


    /**
     * True once more than timeout ms have passed since the start time; e.g. start 1000 ms, timeout
     * 500, now 1501 gives 500 < 501.
     */
    private static boolean isTimedOut(long currentTimeMillis, int timeout) {
        return timeout < System.currentTimeMillis() - currentTimeMillis;
    }

    @Override
    public void close() throws IOException {
        // Nulling the socket makes a second close a no-op; connect must run again before further
        // use.
        if(socket != null) {
            socket.close();
            socket = null;
        }
    }

    @Override
    public int connect() {
        int portt = this.port;
        String hostt = this.host;
        try {
            SSLContext mSslContext = SSLContext.getInstance("TLSv1.2");
            mSslContext.init(null, new TrustManager[]{new NullX509TrustManager()}, new SecureRandom());
            socket = new SSLSocketClient(mSslContext);
            socket.connect(hostt, portt, this.timeout);
            getLog().v("ip:" + hostt + " port:" + portt);
            return 0;
        } catch (UnknownHostException exception) {
            getLog().e("Unknown Host=" + hostt);
            return IP_FORMAT_ERROR;
        } catch (IOException exception2) {
            getLog().exceptionLog(exception2);
            return CONNECT_ERROR;
        } catch (Exception exception3) {
            getLog().exceptionLog(exception3);
            return CONNECT_ERROR;
        }
    }

    public boolean ready() {
        return socket.available();
    }

    private int receiveBytes(int receiveExpectCounts, int timeout, List<Byte> content) {
        // Returns as soon as one drain pass has read anything, so the count can be below
        // receiveExpectCounts; the loop spins without sleeping, a read error returns -1 and no
        // data within timeout returns TIME_OUT.
        if (receiveExpectCounts == 0) {
            return receiveExpectCounts;
        }
        byte[] atemp = null;
        long currentTimeMillis = System.currentTimeMillis();
        while (!isTimedOut(currentTimeMillis, timeout)) {
            try {
                while (ready() && content.size() < receiveExpectCounts) {
                    atemp = socket.read(1);
                    ArrayUtil.addByteArray(content, atemp);
                }
            } catch (Exception exception) {
                getLog().exceptionLog(exception);
                exception.printStackTrace();
                return -1;
            }
            int length = content.size();
            if (length != 0) {
                return content.size();
            }
        }
        return TIME_OUT;
    }

    public int receive(byte[] abyte0, int off, int receiveExpectCounts) {
        super.receive(abyte0, off, receiveExpectCounts);
        List<Byte> content;
        int i = 0;
        int totalReceiveCount = 0;
        content = new ArrayList<Byte>(4096);

        // Negative results leave abyte0 untouched; otherwise the bytes go in from off, so the
        // array needs room for the returned count past off.
        if ((totalReceiveCount = receiveBytes(receiveExpectCounts, this.timeout, content)) < 0) {
            return totalReceiveCount;

        }
        while (i < content.size()) {
            abyte0[off + i] = content.get(i);
            i++;
        }
        return totalReceiveCount;
    }

    public void reset() {
        socket.reset();
    }

    public void send(String s) {
        // HttpsConnection logs the original message itself before passing its URL here.
        if (!(this instanceof HttpsConnection)) {
            getLog().v(Log.convert2Hex(s, 0));
        }
        try {
            // An IOException from building or writing the buffer is logged and not rethrown.
            final byte[] sendBuf = CommUtil.getSendBuf(s);
            socket.write(sendBuf);
        } catch (IOException e) {
            Log.exceptionLog(e);
        }
    }


}
