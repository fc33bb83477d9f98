// Stand-in for the PAX POSLink SDK class com.pax.poslink.peripheries.MiscSettings (not in the first
// commit): system UI switches of a PAX device (navigation bar, status bar, keys, hotspot). The
// stand-in keeps the last value set for each switch (get) for a test to read.
package com.pax.poslink.peripheries;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiscSettings {
    private static final Map<String, Boolean> SETTINGS = new ConcurrentHashMap<>();

    public static Boolean get(String name) {
        return SETTINGS.get(name);
    }

    public static void setNavigationBarEnable(Context context, boolean enable) {
        SETTINGS.put("NavigationBarEnable", enable);
    }

    public static void setNavigationBarVisible(Context context, boolean visible) {
        SETTINGS.put("NavigationBarVisible", visible);
    }

    public static void setStatusBarEnable(Context context, boolean enable) {
        SETTINGS.put("StatusBarEnable", enable);
    }

    public static void setStatusBarVisible(Context context, boolean visible) {
        SETTINGS.put("StatusBarVisible", visible);
    }

    public static void setWifiHotspotSettingsEnable(Context context, boolean enable) {
        SETTINGS.put("WifiHotspotSettingsEnable", enable);
    }

    public static void setRecentKeyEnable(Context context, boolean enable) {
        SETTINGS.put("RecentKeyEnable", enable);
    }

    public static void setHomeKeyEnable(Context context, boolean enable) {
        SETTINGS.put("HomeKeyEnable", enable);
    }
}
