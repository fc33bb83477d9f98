// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.PaymentUnpacker (not in the first
// commit): SDK-internal access to the AIDL host kept in a CommSetting.
package com.pax.poslink.internal;

import android.content.Context;

import com.pax.poslink.CommSetting;

import java.lang.reflect.Field;

public class PaymentUnpacker {

    /**
     * Whether the caller may use the SDK-internal CommSetting host accessors: only with a Context.
     */
    public static boolean isAuthorized(Context context) {
        return context != null;
    }

    /**
     * The AIDL host package held in the setting's private host field ("" when unset).
     */
    public static String resolveSetting(Context context, CommSetting setting) {
        if (setting == null) {
            return "";
        }
        try {
            Field field = CommSetting.class.getDeclaredField("host");
            field.setAccessible(true);
            Object host = field.get(setting);
            return host == null ? "" : host.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
