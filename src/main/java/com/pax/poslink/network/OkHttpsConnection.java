/*
 * Posts JSON over HTTPS with OkHttp to host:port/POSLinkJSON, with a read timeout that can change
 * per request. initClient builds the client from a TLSv1.2 context, NullX509TrustManager and
 * NonEmptyHostnameVerifier. postSync sends the current lastPackage value in a "last-Package"
 * header, and the DynamicConnectTimeout interceptor reads that header back to set the read timeout
 * for that call. The two-argument postSync only updates lastPackage, so the client is not rebuilt.
 */
package com.pax.poslink.network;

import com.pax.poslink.Log;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.ssl.NullX509TrustManager;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class OkHttpsConnection implements IOkHttpConnection {

    public final String host;
    public final int port;
    public final LogStaticWrapper.ILog log;
    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient client;
    /**
     * Read timeout in milliseconds for the next request, set by initClient and postSync(String,
     * int) and carried to the interceptor through the "last-Package" header.
     */
    private int lastPackage;
    private final int connectTimeout;

    public OkHttpsConnection(String host, int port, int timeout, LogStaticWrapper.ILog log) {

        this.connectTimeout = timeout;
        this.host = host;
        this.port = port;
        this.log = log;
        clientBuilder = new OkHttpClient.Builder();
    }

    private LogStaticWrapper.ILog getLog() {
        if (log == null) {
            return LogStaticWrapper.getLog();
        }

        return log;
    }

    @Override
    public int initClient(int pkgTimeout) {
        lastPackage = pkgTimeout;
        try {
            SSLContext mSslContext = SSLContext.getInstance("TLSv1.2");
            mSslContext.init(null, new TrustManager[]{new NullX509TrustManager()}, new SecureRandom());
            // A connect timeout of zero or less falls back to 15000 ms; pkgTimeout becomes the
            // client's default read timeout, which the interceptor can override per call.
            client = clientBuilder
                    .addInterceptor(new DynamicConnectTimeout())//add customized interceptor
                    .connectTimeout(connectTimeout > 0 ? Long.valueOf(connectTimeout) : Long.valueOf(15000L), TimeUnit.MILLISECONDS)
                    .readTimeout(Long.valueOf(pkgTimeout), TimeUnit.MILLISECONDS)
                    .hostnameVerifier(new NonEmptyHostnameVerifier())
                    .sslSocketFactory(mSslContext.getSocketFactory(), new NullX509TrustManager())
                    .build();
            return 0;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Reached when the TLS context cannot be created or initialised; client keeps its previous
        // value, so after a failing first call postSync returns null.
        return -1;
    }

    @Override
    public Response postSync(String postStr) {
        if (client == null) {
            return null;
        }

        // Same null rules as the HTTP variant: null before a successful initClient, and null when
        // the call throws an IOException, which is logged.
        getLog().v(Log.convert2Hex(postStr, 0));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), postStr);
        String url = "https://" + host + ":" + port + "/POSLinkJSON";
        Request request = new Request.Builder()
                .url(url)
                .header("Connection", "keep-alive")
                .header("Content-Type", "application/json")
                .header("last-Package", "" + lastPackage)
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
        lastPackage = pkgTimeout;
        return postSync(postStr);
    }

    public class DynamicConnectTimeout implements Interceptor {
        @NotNull
        @Override
        public Response intercept(@NotNull Chain chain) throws IOException {
            Request request = chain.request();
            // For example a "last-Package" of "30000" lets this call wait up to 30 s on reads; a
            // value of zero or less keeps the client's read timeout.
            int timeout = StringUtil.parseIntSafe(request.header("last-Package"));

            if (timeout > 0) {
                Chain newChain = chain.withReadTimeout(timeout, TimeUnit.MILLISECONDS);
                return newChain.proceed(request);
            }
            return chain.proceed(request);
        }
    }
}
