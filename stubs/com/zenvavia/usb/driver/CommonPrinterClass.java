// Stand-in for the printer SDK class com.zenvavia.usb.driver.CommonPrinterClass (not in the first
// commit): a port on the USB printer-class interface (class 7) of a printer.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public abstract class CommonPrinterClass extends CommonUsbPort {

    public CommonPrinterClass(UsbDevice device, int portNumber) {
        super(device, portNumber);
    }

    @Override
    int interfaceClass() {
        return UsbConstants.USB_CLASS_PRINTER;
    }
}
