// Stand-in for the PAX POSLink SDK class com.pax.poslink.setting.POSLinkCommSettingListenerManager
// (not in the first commit): tells the registered listeners about every CommSetting set on a PosLink.
package com.pax.poslink.setting;

import com.pax.poslink.CommSetting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class POSLinkCommSettingListenerManager {

    public interface POSLinkCommSettingListener {
        void onSet(CommSetting commSetting);
    }

    private static final List<POSLinkCommSettingListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(POSLinkCommSettingListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(POSLinkCommSettingListener listener) {
        listeners.remove(listener);
    }

    public static void handle(CommSetting commSetting) {
        for (POSLinkCommSettingListener listener : listeners) {
            listener.onSet(commSetting);
        }
    }
}
