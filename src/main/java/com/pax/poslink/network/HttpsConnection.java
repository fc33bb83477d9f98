package com.pax.poslink.network;

import com.pax.poslink.BASE64Encoder;
import com.pax.poslink.Log;
import com.pax.poslink.internal.util.CommUtil;
import com.pax.poslink.util.LogStaticWrapper;

public class HttpsConnection extends SSLConnection {

    public HttpsConnection(String ip, int port, int timeout) {
        super(ip, port, timeout);
    }

    public HttpsConnection(String ip, int port, int timeout, LogStaticWrapper.ILog log) {
        super(ip, port, timeout, log);
    }

    @Override
    public void send(String s) {
        byte[] sendBuf = null;
        String encode = null;
        // Errors while building or encoding the buffer are only logged; encode then stays null and
        // string concatenation puts "null" in the query.
        try {
            sendBuf = CommUtil.getSendBuf(s);
            encode = BASE64Encoder.encode(sendBuf);

        } catch (Exception e) {
            Log.exceptionLog(e);
        }
        final String url = "https://" + this.host + ":" + this.port + "?" + encode;
        // SSLConnection.send skips its own hex log for this class, so the original message is
        // logged once here instead of the URL.
        getLog().v(Log.convert2Hex(s, 0));
        super.send(url);
    }


}
