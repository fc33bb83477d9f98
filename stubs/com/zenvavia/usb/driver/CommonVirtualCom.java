// Stand-in for the printer SDK class com.zenvavia.usb.driver.CommonVirtualCom (not in the first
// commit): a port on the CDC data interface (virtual COM port) of a printer.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public abstract class CommonVirtualCom extends CommonUsbPort {

    public CommonVirtualCom(UsbDevice device, int portNumber) {
        super(device, portNumber);
    }

    @Override
    int interfaceClass() {
        return UsbConstants.USB_CLASS_CDC_DATA;
    }
}
