// Stand-in for ksoap2's HttpTransportSE (not served by Maven Central): posts a SOAP envelope to
// the URL given (with the SOAPAction and any extra headers) over HttpURLConnection and reads the
// answer, also an error answer carrying a SOAP fault, into the envelope. With debug set it keeps
// the XML sent and received in requestDump and responseDump.
package org.ksoap2.transport;

import android.util.Xml;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Unlike ksoap2, whose HttpTransportSE can write any SoapEnvelope and whose three-argument call
 * returns the response headers, this stub throws IOException for anything but a
 * SoapSerializationEnvelope, and its three-argument call returns null whenever it does not throw.
 */
public class HttpTransportSE {

    private final String url;
    private final int timeout;
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public String getUrl() {
        return url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        call(soapAction, envelope, null);
    }

    @SuppressWarnings("rawtypes")
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws IOException, XmlPullParserException {
        if (!(envelope instanceof SoapSerializationEnvelope)) {
            throw new IOException("only SoapSerializationEnvelope can be sent");
        }
        SoapSerializationEnvelope soap = (SoapSerializationEnvelope) envelope;
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + soap.toXml();
        byte[] request = xml.getBytes(StandardCharsets.UTF_8);
        requestDump = debug ? xml : null;
        responseDump = null;

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
            if (envelope.version == SoapEnvelope.VER12) {
                connection.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
            } else {
                connection.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : "\"" + soapAction + "\"");
                connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            }
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (headers != null) {
                for (Object h : headers) {
                    HeaderProperty header = (HeaderProperty) h;
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            connection.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            String answer;
            try (InputStream body = in) {
                answer = readAll(body);
            }
            if (debug) {
                responseDump = answer;
            }
            if (status >= 400 && !answer.contains("Fault")) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(answer));
            soap.parse(parser);
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
