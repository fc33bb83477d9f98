/*
 * Picks between two singleton connections, the integrated port connection and the USB connection,
 * by probing them. Each method opens or test-opens a singleton, closes it again right away, and
 * counts a result of zero or above as supported. The create methods return the integrated
 * connection when its open succeeds and the USB connection otherwise. The objects come from
 * getInstance, so a caller gets the same shared instance that was just probed.
 */
package com.pax.poslink.connection;

import android.content.Context;

import com.pax.poslink.usb.PaxUsbConnection;
import com.pax.poslink.util.LogStaticWrapper;

public class ConnectionFactory {
    /**
     * create internal connection object
     */
    public static INormalConnection createInternalConnection(Context context) {
        // This open is only a probe. The connection is closed on the next line, so the instance
        // returned below is handed back closed.
        boolean isIpp300 = PaxIntegrateDeviceConnection.getInstance(context).open() >= 0;
        PaxIntegrateDeviceConnection.getInstance(context).close();
        LogStaticWrapper.getLog().v("Support PortManager: " + isIpp300);
        if (isIpp300) {
            return PaxIntegrateDeviceConnection.getInstance(context);
        } else {
            return PaxUsbConnection.getInstance(context);
        }
    }

    /**
     * check if Usb is supported
     */
    public static boolean supportUSB(Context context) {
        // An empty name asks testOpen about any USB device. The USB singleton is closed afterwards
        // whether or not the test succeeded.
        boolean isSupportUsb = PaxUsbConnection.getInstance(context).testOpen("") >= 0;
        PaxUsbConnection.getInstance(context).close();
        return isSupportUsb;
    }

    /**
     * check if Usb is supported for the given usb device name
     */
    public static boolean supportUSB(Context context, String usbDeviceName) {
        boolean isSupportUsb = PaxUsbConnection.getInstance(context).testOpen(usbDeviceName) >= 0;
        PaxUsbConnection.getInstance(context).close();
        return isSupportUsb;
    }

    /**
     * create internal connection object
     *
     * @param usbDeviceName usb device name to be set on the usb connection
     */
    public static INormalConnection createInternalConnection(Context context, String usbDeviceName) {
        boolean isIpp300 = PaxIntegrateDeviceConnection.getInstance(context).open() >= 0;
        PaxIntegrateDeviceConnection.getInstance(context).close();
        LogStaticWrapper.getLog().v("Support PortManager: " + isIpp300);
        // The device name is stored on the USB singleton even when the integrated connection is
        // the one returned.
        PaxUsbConnection.getInstance(context).setUsbDeviceName(usbDeviceName);
        if (isIpp300) {
            return PaxIntegrateDeviceConnection.getInstance(context);
        } else {
            return PaxUsbConnection.getInstance(context);
        }
    }
}
