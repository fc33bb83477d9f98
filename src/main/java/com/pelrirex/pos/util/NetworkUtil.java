package com.pelrirex.pos.util;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import timber.log.Timber;

/**
 * Facts about this device's network and system.
 */
public class NetworkUtil {

    private static final String PING_TOOL = "/system/bin/ping";

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/su", "/system/bin/.ext/.su", "/system/sd/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/data/local/su", "/su/bin/su"};

    /**
     * @return the first IPv4 address of an active, non-loopback interface, or "" when there is none.
     */
    public static String getLocalIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Timber.e(e);
        }
        return "";
    }

    /**
     * @return true when an su binary is present, that is the device is rooted.
     */
    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true when the system ping tool can be run, so the internet check may ping.
     */
    public static boolean isUsePing() {
        File ping = new File(PING_TOOL);
        return ping.exists() && ping.canExecute();
    }

    /**
     * Writes a dotted IPv4 address without leading zeros: "192.168.001.010" gives "192.168.1.10".
     */
    public static String formatIp(String ip) {
        String[] parts = ip.trim().split("\\.");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append('.');
            }
            builder.append(Integer.parseInt(parts[i].trim()));
        }
        return builder.toString();
    }
}
