// Stand-in for the wifi library's WifiStateListener (com.thanosfisherman.wifiutils, not served by
// Maven Central): told whether turning Wi-Fi on worked.
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
