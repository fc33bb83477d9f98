/*
 * Sends a message through the inherited TCP connection as a URL whose query string is the Base64
 * encoding of the buffer CommUtil builds from it.
 */
package com.pax.poslink.network;

import com.pax.poslink.BASE64Encoder;
import com.pax.poslink.Log;
import com.pax.poslink.internal.util.CommUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;

public class HttpConnection extends TcpConnection {

    public HttpConnection(String ip, int port, int timeout) {
        super(ip, port, timeout);
    }

    public HttpConnection(String ip, int port, int timeout, LogStaticWrapper.ILog log) {
        super(ip, port, timeout, log);
    }

    public void send(String s) throws IOException {
        byte[] sendBuf = CommUtil.getSendBuf(s);
        String encode = BASE64Encoder.encode(sendBuf);
        // The whole encoded buffer follows "?" with no parameter name, so the parent send gets
        // this URL text instead of the raw message.
        final String url = "http://" + host + ":" + port + "?" + encode;
        // Logs the original message in hex, not the encoded URL.
        getLog().v(Log.convert2Hex(s, 0));
        super.send(url);
    }
}
