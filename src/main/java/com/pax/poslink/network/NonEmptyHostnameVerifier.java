/*
 * Hostname verifier for OkHttpsConnection that accepts any non-empty hostname without inspecting
 * the SSL session.
 */
package com.pax.poslink.network;

import com.pax.poslink.internal.util.StringUtil;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class NonEmptyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return !StringUtil.isEmpty(hostname);
    }
}
