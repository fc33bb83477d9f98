// Stand-in for the printer SDK class com.zenvavia.usb.driver.Giant100PrinterClassDriver (not in the first commit): the
// driver for the printer-class interface of this printer family; it exposes one port.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Giant100PrinterClassDriver implements UsbPrinterDriver {
    private final UsbDevice mDevice;
    private final UsbPrinterPort mPort;

    public Giant100PrinterClassDriver(UsbDevice device) {
        mDevice = device;
        mPort = new Giant100PrinterClass(device, 0);
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> supportedVendors = new LinkedHashMap<>();
        // The product ids of this family are not known to this build, so it matches no device.
        return supportedVendors;
    }

    @Override
    public UsbDevice getDevice() {
        return mDevice;
    }

    @Override
    public List<UsbPrinterPort> getPorts() {
        return Collections.singletonList(mPort);
    }

    public class Giant100PrinterClass extends CommonPrinterClass {
        public Giant100PrinterClass(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        public UsbPrinterDriver getDriver() {
            return Giant100PrinterClassDriver.this;
        }
    }
}
