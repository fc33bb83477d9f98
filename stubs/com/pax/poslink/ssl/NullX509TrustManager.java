// Stand-in for the PAX POSLink SDK class com.pax.poslink.ssl.NullX509TrustManager (not in the first
// commit): the trust manager the terminal links use (terminals present self-signed certificates).
package com.pax.poslink.ssl;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class NullX509TrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
