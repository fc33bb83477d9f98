// Stand-in for the PAX POSLink SDK class com.pax.poslink.peripheries.PrintModeChecker (not in the
// first commit): whether this device has its own PAX printer (the PAX print API can be loaded).
package com.pax.poslink.peripheries;

import android.content.Context;

public class PrintModeChecker {

    public static boolean isPrintModeEnabled(Context context) {
        try {
            NeptuneBase.loadDex(context).loadClass("com.pax.api.PrintManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
