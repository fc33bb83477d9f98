// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.ProcessSession (not in the first
// commit): process-wide flags of the current POSLink session.
package com.pax.poslink.internal;

public class ProcessSession {
    private static volatile boolean active;
    private static volatile boolean aidlMode;

    public static void setActive(boolean isActive) {
        active = isActive;
        if (!isActive) {
            aidlMode = false;
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static void setAidlMode(boolean isAidlMode) {
        aidlMode = isAidlMode;
        if (isAidlMode) {
            active = true;
        }
    }

    public static boolean isAidlMode() {
        return aidlMode;
    }

    /**
     * Full-integration (AIDL callback) sessions talk to the preferred hosts; other sessions to the
     * remaining ones.
     */
    public static boolean usePreferredPackages() {
        return aidlMode;
    }
}
