/*
 * Builds a PosLink through POSLinkCreator and hands it to the caller's callback.
 */
package com.pelrirex.pos.bl.ccprocessing.pax;

import android.content.Context;
import android.widget.Toast;

import com.pax.poslink.PosLink;
import com.pax.poslink.poslink.POSLinkCreator;
import com.pax.poslink.usb.UsbUtil;
import com.pelrirex.pos.model.PaxCommType;

public class POSLinkCreatorWrapper {

    private static PosLink create(Context context, PaxCommType commType) {
        // Compares the enum's string form against "USB" without regard to case. When there is no
        // permission and no device, only a toast is shown, and creation still goes ahead.
        if (commType.toString().equalsIgnoreCase("USB")) {
            if (!UsbUtil.hasPermission(context) && UsbUtil.getDevice(context) == null) {
                Toast.makeText(context, "USB PAX Terminal not found.", Toast.LENGTH_SHORT).show();
            }
        }
        PosLink poslink = POSLinkCreator.createPoslink(context);
        return poslink;
    }

    /**
     * Calls create and then onFinish on the caller's own thread before returning, so the callback
     * has run once this method returns.
     */
    public static void createSync(final Context context, final PaxCommType commType, AppThreadPool.FinishInMainThreadCallback<PosLink> callback) {
        callback.onFinish(create(context, commType));
    }
}
