/*
 * Builds TLS trust that accepts certificates from a supplied PEM file as well as those in the
 * platform's default trust store. getSpecificTrustManagersFromPem turns one PEM certificate into
 * trust managers via parseCertificate. createSSLContextSpecificCertAndDefaultCert then wraps those
 * managers and the default X509 trust manager in one custom manager. Server chains are checked
 * against the supplied managers first and the default one last, so a chain passes if any of them
 * accepts it.
 */
package com.pax.poslink.ssl;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLUtil {

    /**
     * create SSLcontext which supports both specific CA and default CA.
     *
     * @param trustAllCerts all TrustManagers
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws KeyStoreException
     */
    public static SSLContext createSSLContextSpecificCertAndDefaultCert(TrustManager[] trustAllCerts)
            throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {

        // choose specific trust managers from trustAllCerts
        final ArrayList<X509TrustManager> specificCerts = new ArrayList<>(8);
        // Non-X509 managers in the input are skipped; an empty or all-non-X509 array leaves only
        // the default manager in effect.
        for (TrustManager trustManager : trustAllCerts) {
            if (trustManager instanceof X509TrustManager) {
                specificCerts.add((X509TrustManager) trustManager);
            }
        }

        // create X509 TrustManager which includes default TrustManager.
        // If specific trust managers are absent, it is like default.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust anchors.
        tmf.init((KeyStore) null);
        TrustManager[] tms = tmf.getTrustManagers();
        X509TrustManager defaultTrustManager = null;
        // If the factory returns several X509 managers the last one wins; if it returns none, the
        // fallback stays null.
        for (TrustManager trustManager : tms) {
            if (trustManager instanceof X509TrustManager) {
                defaultTrustManager = (X509TrustManager) trustManager;
            }
        }

        // Copied into an effectively final local so the anonymous trust manager below can capture
        // it.
        final X509TrustManager fallbackDefaultTrustManager = defaultTrustManager;

        // create SSLContext
        SSLContext sslContext;
        sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                if (fallbackDefaultTrustManager != null) {
                    fallbackDefaultTrustManager.checkClientTrusted(x509Certificates, s);
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                // Managers are tried in input order and the first that accepts the chain ends the
                // check; their exceptions are swallowed so the next one gets a turn.
                for (X509TrustManager tm : specificCerts) {
                    try {
                        tm.checkServerTrusted(x509Certificates, s);
                        return;
                    } catch (CertificateException ce) {
                        // go next
                    }
                }
                // Reached only when every supplied manager rejected the chain or there were none;
                // the default manager's own exception then propagates to the handshake.
                if (fallbackDefaultTrustManager == null) {
                    throw new CertificateException();
                } else {
                    fallbackDefaultTrustManager.checkServerTrusted(x509Certificates, s);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                // Issuers from the default store come first, followed by each supplied manager's
                // issuers; duplicates are not removed.
                ArrayList<X509Certificate> issuers = new ArrayList<>();
                if (fallbackDefaultTrustManager != null) {
                    Collections.addAll(issuers, fallbackDefaultTrustManager.getAcceptedIssuers());
                }
                for (X509TrustManager tm : specificCerts) {
                    Collections.addAll(issuers, tm.getAcceptedIssuers());
                }
                return issuers.toArray(new X509Certificate[issuers.size()]);
            }
        }}, null);

        return sslContext;
    }

    public static TrustManager[] getSpecificTrustManagersFromPem(InputStream inSpecificPem) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        BufferedReader br;
        String line;
        StringBuffer sbsb = new StringBuffer();
        // Lines are joined without separators, so the Base64 body reaches parseCertificate as one
        // continuous string.
        br = new BufferedReader(new InputStreamReader(inSpecificPem, "ISO-8859-1"));
        while ((line = br.readLine()) != null) {
            sbsb.append(line);
        }
        KeyStore specificKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null arguments creates an empty store, which then holds only the one
        // certificate added next under the alias "ca".
        specificKeyStore.load(null, null);
        X509Certificate x509Certificate = parseCertificate(sbsb.toString());
        specificKeyStore.setCertificateEntry("ca", x509Certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(specificKeyStore);
        TrustManager[] tms = tmf.getTrustManagers();
        return tms;
    }

    public static X509Certificate parseCertificate(String dataCertificate) throws CertificateException {
        // Everything before the first BEGIN marker is dropped and both markers are stripped,
        // leaving Base64 that decodes to DER; if no BEGIN marker is present, indexOf yields -1 and
        // substring throws.
        byte[] derCertificate = Base64.decode(dataCertificate.substring(dataCertificate.indexOf("-----BEGIN CERTIFICATE-----"))
                .replaceAll("-----BEGIN CERTIFICATE-----", "")
                .replaceAll("-----END CERTIFICATE-----", ""), 0);
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(derCertificate));
    }
}
