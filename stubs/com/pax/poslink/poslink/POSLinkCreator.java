// Stand-in for the PAX POSLink SDK class com.pax.poslink.poslink.POSLinkCreator (not in the first
// commit): creates the PosLink the bundled helpers and the app work with.
package com.pax.poslink.poslink;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PosLink;

public class POSLinkCreator {

    public static PosLink createPoslink(Context context) {
        return new PosLink(context);
    }

    public static PosLink createPoslink(Context context, CommSetting commSetting) {
        PosLink posLink = new PosLink(context);
        posLink.SetCommSetting(commSetting);
        return posLink;
    }
}
