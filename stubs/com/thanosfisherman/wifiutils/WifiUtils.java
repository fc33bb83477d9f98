// Stand-in for the wifi library's WifiUtils (com.thanosfisherman.wifiutils, not served by Maven
// Central): turns the device's Wi-Fi on or off through WifiManager.
package com.thanosfisherman.wifiutils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

public final class WifiUtils {

    private final WifiManager wifiManager;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    /** Turns Wi-Fi on and tells the listener whether it is on afterwards. */
    @SuppressWarnings("deprecation")
    public void enableWifi(WifiStateListener listener) {
        boolean ok = wifiManager != null && (wifiManager.isWifiEnabled() || wifiManager.setWifiEnabled(true));
        if (listener != null) {
            listener.isSuccess(ok);
        }
    }

    @SuppressWarnings("deprecation")
    public void disableWifi() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }
}
