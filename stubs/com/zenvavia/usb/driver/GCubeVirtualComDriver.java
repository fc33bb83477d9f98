// Stand-in for the printer SDK class com.zenvavia.usb.driver.GCubeVirtualComDriver (not in the first commit): the
// driver for the virtual COM interface of this printer family; it exposes one port.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GCubeVirtualComDriver implements UsbPrinterDriver {
    private final UsbDevice mDevice;
    private final UsbPrinterPort mPort;

    public GCubeVirtualComDriver(UsbDevice device) {
        mDevice = device;
        mPort = new GCubeVirtualCom(device, 0);
    }

    public static Map<Integer, int[]> getSupportedDevices() {
        Map<Integer, int[]> supportedVendors = new LinkedHashMap<>();
        supportedVendors.put(7306, new int[] {14902, 14904});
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

    public class GCubeVirtualCom extends CommonVirtualCom {
        public GCubeVirtualCom(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        public UsbPrinterDriver getDriver() {
            return GCubeVirtualComDriver.this;
        }
    }
}
