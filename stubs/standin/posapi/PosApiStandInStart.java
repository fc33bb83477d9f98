// Stand-in for the app's REST back end: starts the stand-in server on a free loopback port and
// points the app's settings at it (web API base URL, internet check address, UIC device address),
// and stops it, putting the settings back as they were.
package standin.posapi;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PosApiStandInStart {
    /** Read by POSApplication.initializeServices in place of the web API's base URL. */
    public static final String BASE_URL_PROPERTY = "pos.webapi.baseurl";
    /** Read by InternetCheck in place of its public DNS addresses. */
    public static final String INTERNET_CHECK_HOST_PROPERTY = "pos.internetcheck.host";
    /** Read by InternetCheck in place of port 53. */
    public static final String INTERNET_CHECK_PORT_PROPERTY = "pos.internetcheck.port";
    /** Read by UicMain and UicObject in place of the UIC device's address. */
    public static final String UIC_HOST_PROPERTY = "pos.uic.host";

    private static final Map<String, String> previous = new LinkedHashMap<>();

    private PosApiStandInStart() {
    }

    /** Starts the stand-in, sets the settings to it and returns the base URL. */
    public static synchronized String start() throws IOException {
        String baseUrl = PosApiStandIn.start();
        set(BASE_URL_PROPERTY, baseUrl);
        set(INTERNET_CHECK_HOST_PROPERTY, PosApiStandIn.host());
        set(INTERNET_CHECK_PORT_PROPERTY, String.valueOf(PosApiStandIn.port()));
        // nothing answers the UIC device's port here, so the app finds no device
        set(UIC_HOST_PROPERTY, PosApiStandIn.host());
        return baseUrl;
    }

    /** Stops the stand-in and restores the settings it replaced. */
    public static synchronized void stop() {
        PosApiStandIn.stop();
        for (Map.Entry<String, String> entry : previous.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
        previous.clear();
    }

    private static void set(String name, String value) {
        if (!previous.containsKey(name)) {
            previous.put(name, System.getProperty(name));
        }
        System.setProperty(name, value);
    }
}
