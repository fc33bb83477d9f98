// Stand-in for the printer SDK class com.zenvavia.usb.driver.ProbeTable (not in the first commit):
// which driver class serves which USB vendor/product id, read from each driver's static
// getSupportedDevices() map.
package com.zenvavia.usb.driver;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProbeTable {
    private final Map<String, Class<? extends UsbPrinterDriver>> mProbeTable = new LinkedHashMap<>();

    private static String key(int vendorId, int productId) {
        return vendorId + ":" + productId;
    }

    public ProbeTable addProduct(int vendorId, int productId, Class<? extends UsbPrinterDriver> driverClass) {
        mProbeTable.put(key(vendorId, productId), driverClass);
        return this;
    }

    @SuppressWarnings("unchecked")
    public ProbeTable addDriver(Class<? extends UsbPrinterDriver> driverClass) {
        Map<Integer, int[]> devices;
        try {
            Method method = driverClass.getMethod("getSupportedDevices");
            devices = (Map<Integer, int[]>) method.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        for (Map.Entry<Integer, int[]> entry : devices.entrySet()) {
            for (int productId : entry.getValue()) {
                addProduct(entry.getKey(), productId, driverClass);
            }
        }
        return this;
    }

    public Class<? extends UsbPrinterDriver> findDriver(int vendorId, int productId) {
        return mProbeTable.get(key(vendorId, productId));
    }
}
