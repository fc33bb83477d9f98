// Stand-in for the printer SDK class com.zenvavia.usb.driver.EllixVirtualComDriver (not in the first commit): the
// driver for the virtual COM interface of this printer family; it exposes one port.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EllixVirtualComDriver implements UsbPrinterDriver {
    private final UsbDevice mDevice;
    private final UsbPrinterPort mPort;

    public EllixVirtualComDriver(UsbDevice device) {
        mDevice = device;
        mPort = new EllixVirtualCom(device, 0);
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

    public class EllixVirtualCom extends CommonVirtualCom {
        public EllixVirtualCom(UsbDevice device, int portNumber) {
            super(device, portNumber);
        }

        @Override
        public UsbPrinterDriver getDriver() {
            return EllixVirtualComDriver.this;
        }
    }
}
