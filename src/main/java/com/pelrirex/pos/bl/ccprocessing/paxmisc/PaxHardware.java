/*
 * Static wrappers around the POSLink MiscSettings peripheral API that enable, disable, show or
 * hide terminal system UI: the navigation bar, status bar, home and recent keys, and Wi-Fi hotspot
 * settings. Each method passes its Context and flag through unchanged.
 */
package com.pelrirex.pos.bl.ccprocessing.paxmisc;

import android.content.Context;

import com.pax.poslink.peripheries.MiscSettings;

public class PaxHardware {


    public static void setNavigationBarEnabled(Context context, boolean enable) {
        MiscSettings.setNavigationBarEnable(context, enable);
    }

    public static void setNavigationBarVisible(Context context, boolean show) {
        MiscSettings.setNavigationBarVisible(context,show);
    }

    public static void setStatusBarEnabled(Context context, boolean enable) {

        MiscSettings.setStatusBarEnable(context, enable);
    }

    public static void setStatusBarVisible(Context context, boolean show) {
        MiscSettings.setStatusBarVisible(context,show);
    }

    public static void setWiFiHotSpot(Context context, boolean enable) {
        MiscSettings.setWifiHotspotSettingsEnable(context, enable);
    }

    public static void setRecentKey(Context context, boolean enable) {
        MiscSettings.setRecentKeyEnable(context, enable);
    }

    public static void setHomeKey(Context context, boolean enable) {
        MiscSettings.setHomeKeyEnable(context, enable);
    }

    /**
     * Applies one flag to the home key, the recent key, status-bar visibility and hotspot settings
     * together; navigation-bar state and status-bar enablement are left as they were.
     */
    public static void toggleNavButtons(Context context, boolean enable) {

        MiscSettings.setHomeKeyEnable(context,enable);
        MiscSettings.setRecentKeyEnable(context,enable);
        MiscSettings.setStatusBarVisible(context,enable );
        MiscSettings.setWifiHotspotSettingsEnable(context,enable);

    }
}
