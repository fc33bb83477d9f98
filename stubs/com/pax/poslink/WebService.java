// Stand-in for the PAX POSLink SDK class com.pax.poslink.WebService (not in the first commit): calls
// a vendor web service with the request variables as query parameters and reads the answer's XML
// elements as response variables. The vendor service is not part of this build: the address the
// code names is used only when no other is configured; the system property
// "pos.pax.webservice.baseurl" replaces its scheme and host (e.g. a service on this
// machine).
package com.pax.poslink;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebService {
    public static final String BASE_URL_PROPERTY = "pos.pax.webservice.baseurl";

    private final String url;
    private final Map<String, String> requestVars = new LinkedHashMap<>();
    private final Map<String, String> responseVars = new LinkedHashMap<>();
    private int timeout = 30000;

    public WebService(String url) {
        this.url = url;
    }

    public void setRequestVar(String name, String value) {
        requestVars.put(name, value == null ? "" : value);
    }

    /**
     * The text of the answer element with this name, "" when there was none.
     */
    public String getResponseVar(String name) {
        String value = responseVars.get(name);
        return value == null ? "" : value;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void process() throws IOException {
        responseVars.clear();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : requestVars.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address() + "?" + query).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    private String address() {
        String path = url;
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            path = path.substring(scheme + 3);
        }
        String base = System.getProperty(BASE_URL_PROPERTY, "");
        if (base.isEmpty()) {
            return "https://" + path;
        }
        int slash = path.indexOf('/');
        String rest = slash >= 0 ? path.substring(slash) : "";
        return base.endsWith("/") ? base.substring(0, base.length() - 1) + rest : base + rest;
    }

    private void parse(String xml) throws IOException {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            String current = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    current = parser.getName();
                } else if (event == XmlPullParser.TEXT && current != null) {
                    String text = parser.getText().trim();
                    if (!text.isEmpty()) {
                        responseVars.put(current, text);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    current = null;
                }
            }
        } catch (Exception e) {
            throw new IOException("bad web service answer", e);
        }
    }
}
