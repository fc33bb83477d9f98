// Stand-in for the PAX POSLink SDK class com.pax.poslink.usb.UsbUtil (not in the first commit):
// finds the USB-attached payment terminal through the UsbManager.
package com.pax.poslink.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Map;

public class UsbUtil {

    /**
     * The first attached device with a vendor-specific or CDC data interface (how a terminal
     * shows up on USB), or the device with the given name; null when none is attached.
     */
    public static UsbDevice getDevice(Context context, String deviceName) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return null;
        }
        Map<String, UsbDevice> devices = manager.getDeviceList();
        if (devices == null) {
            return null;
        }
        for (UsbDevice device : devices.values()) {
            if (deviceName != null && !deviceName.isEmpty()) {
                if (deviceName.equals(device.getDeviceName())) {
                    return device;
                }
                continue;
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                int cls = usbInterface.getInterfaceClass();
                if (cls == UsbConstants.USB_CLASS_VENDOR_SPEC || cls == UsbConstants.USB_CLASS_CDC_DATA) {
                    return device;
                }
            }
        }
        return null;
    }

    public static UsbDevice getDevice(Context context) {
        return getDevice(context, null);
    }

    /**
     * Whether the app may open the terminal found by getDevice (false when none is attached).
     */
    public static boolean hasPermission(Context context) {
        UsbDevice device = getDevice(context);
        if (device == null) {
            return false;
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return manager != null && manager.hasPermission(device);
    }
}
