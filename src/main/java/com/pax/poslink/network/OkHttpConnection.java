/*
 * Posts JSON over plain HTTP with OkHttp to host:port/POSLinkJSON. initClient must run first to
 * build the client from the connect timeout and a per-package read timeout; until then postSync
 * returns null. The two-argument postSync rebuilds the client from the same builder with a new
 * read timeout before posting.
 */
package com.pax.poslink.network;

import com.pax.poslink.Log;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpConnection implements IOkHttpConnection {

    public final String host;
    public final int port;
    public final int timeout;
    public final LogStaticWrapper.ILog log;
    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient client;

    public OkHttpConnection(String host, int port, int timeout) {
        this(host, port, timeout, null);
    }

    public OkHttpConnection(String host, int port, int timeout, LogStaticWrapper.ILog log) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.log = log;
    }

    private LogStaticWrapper.ILog getLog() {
        if (log == null) {
            return LogStaticWrapper.getLog();
        }

        return log;
    }

    @Override
    public int initClient(int pkgTimeout) {
        // The connect timeout comes from the constructor and the read timeout from pkgTimeout,
        // both in milliseconds; the method always returns 0.
        clientBuilder = new OkHttpClient.Builder();
        client = clientBuilder.connectTimeout(Long.valueOf(timeout), TimeUnit.MILLISECONDS)
                .readTimeout(Long.valueOf(pkgTimeout), TimeUnit.MILLISECONDS)
                .build();
        return 0;
    }

    @Override
    public Response postSync(String postStr) {
        if (client == null) {
            return null;
        }

        // Logged as hex before sending. An IOException is logged and yields null, so callers must
        // check for null; a non-null Response is theirs to close.
        getLog().v(Log.convert2Hex(postStr, 0));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postStr);
        String url = "http://" + host + ":" + port + "/POSLinkJSON";
        Request request = new Request.Builder()
                .url(url)
                .header("Connection", "keep-alive")
                .header("Content-Type", "application/json")
                .post(body)
                .build();

        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            Log.exceptionLog(e);
        }
        return response;
    }

    @Override
    public Response postSync(String postStr, int pkgTimeout) {
        // Uses clientBuilder, which only initClient creates, so calling this before initClient
        // throws a NullPointerException.
        client = clientBuilder.connectTimeout(Long.valueOf(timeout), TimeUnit.MILLISECONDS)
                .readTimeout(Long.valueOf(pkgTimeout), TimeUnit.MILLISECONDS)
                .build();
        return postSync(postStr);
    }
}
