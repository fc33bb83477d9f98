// Stand-in for the printer library class com.android.print.sdk.usb.USBPort (not in the first
// commit): tells USB printers apart from other USB devices.
package com.android.print.sdk.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public class USBPort {

    /**
     * Whether the device has a USB printer-class interface.
     */
    public static boolean isUsbPrinter(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }
}
