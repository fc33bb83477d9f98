/*
 * Filters USB broadcasts for devices whose vendor id is 4070 and passes them to a
 * HanasisUsbCallBack. A broadcast whose action equals the app's own package name plus
 * ".USB_PERMISSION" calls onPermissionGranted, but only when the "permission" extra is true.
 * Attach and detach broadcasts call the matching callback. Broadcasts with no "device" extra, from
 * another vendor, or with any other action are ignored.
 */
package com.pelrirex.pos.printer.hanasis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.util.Log;

public class UsbDeviceReceiver extends BroadcastReceiver {

    private HanasisUsbCallBack mCallBack;

    /**
     * Leaves mCallBack null, so onReceive would fail on a matching broadcast; working instances
     * come from the public constructor.
     */
    private UsbDeviceReceiver() {

    }

    public UsbDeviceReceiver(HanasisUsbCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private final String LOG_TAG = getClass().getSimpleName();

    public void onReceive(Context context, Intent intent) {
        // The expected action is rebuilt on every broadcast from the application's package name,
        // for example "com.pelrirex.pos.USB_PERMISSION".
        String str = UsbPermissionActionJoiner.concat(new StringBuilder(), context.getApplicationInfo().packageName, ".USB_PERMISSION");
        String action = intent.getAction();
        Log.d(LOG_TAG, "action = " + action);
        UsbDevice usbDevice = intent.getParcelableExtra("device");
        if (usbDevice != null && usbDevice.getVendorId() == 4070) {
            if (str.equals(action)) {
                synchronized (this) {
                    if (intent.getBooleanExtra("permission", false)){
                        mCallBack.onPermissionGranted(usbDevice);
                    } else {
                        // A denied permission is only logged; the callback gets no notice of the
                        // refusal.
                        Log.d(LOG_TAG, "Permission denied for device " + usbDevice);
                    }
                }
            } else if ("android.hardware.usb.action.USB_DEVICE_ATTACHED".equals(action)) {
                mCallBack.onDeviceAttached(usbDevice);
            } else if ("android.hardware.usb.action.USB_DEVICE_DETACHED".equals(action)) {
                mCallBack.onDeviceDetached(usbDevice);
            }
        }
    }

    public interface HanasisUsbCallBack{
        void onPermissionGranted(UsbDevice usbDevice);
        void onDeviceAttached(UsbDevice usbDevice);
        void onDeviceDetached(UsbDevice usbDevice);
    }

}
