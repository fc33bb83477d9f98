// Stand-in for the PAX POSLink SDK class com.pax.poslink.peripheries.NeptuneBase (not in the first
// commit): gives the class loader of the PAX device API (the "Neptune" library installed on PAX
// terminals). Here that is the app's own loader, which has no PAX device classes, so the device
// lookups made through it fail with ClassNotFoundException as on a non-PAX device.
package com.pax.poslink.peripheries;

import android.content.Context;

public class NeptuneBase {

    public static ClassLoader loadDex(Context context) {
        return NeptuneBase.class.getClassLoader();
    }
}
