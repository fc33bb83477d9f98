// Stand-in for the printer SDK interface com.zenvavia.usb.driver.UsbPrinterDriver (not in the first
// commit): a driver for one attached USB printer, with its ports.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbPrinterDriver {
    UsbDevice getDevice();

    List<UsbPrinterPort> getPorts();
}
