// Stand-in for the printer SDK class com.zenvavia.usb.driver.GCubePrinterClassDriver (not in the first commit): the
// driver for the printer-class interface of this printer family; it exposes one port.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GCubePrinterClassDriver implements UsbPrinterDriver {
    private final UsbDevice mDevice;
    private final UsbPrinterPort mPort;

    public GCubePrinterClassDriver(UsbDevice device) {
        mDevice = device;
        mPort = new GCubePrinterClass(device, 0);
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> supportedVendors = new LinkedHashMap<>();
        supportedVendors.put(7306, new int[] {14903, 14905});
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

    public class GCubePrinterClass extends CommonPrinterClass {
        public GCubePrinterClass(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        public UsbPrinterDriver getDriver() {
            return GCubePrinterClassDriver.this;
        }
    }
}
