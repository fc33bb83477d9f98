// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.ProtocolSupport (not in the first
// commit): whether a protocol check ("PJ" JSON framing) is tried before INIT / UPDATERESOURCE.
// The terminals this build talks to use the classic framing, so the check is off unless enabled.
package com.pax.poslink.internal;

public class ProtocolSupport {
    private static volatile boolean enabled = false;

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
