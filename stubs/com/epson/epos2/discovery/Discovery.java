// Stand-in for the Epson ePOS2 SDK class com.epson.epos2.discovery.Discovery (not in the first
// commit). No network, USB or Bluetooth search is done: a discovery finds the devices configured
// with addDevice (none by default), reported to the listener on a background thread.
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Discovery {
    private static final List<DeviceInfo> DEVICES = new CopyOnWriteArrayList<>();
    private static volatile boolean running;

    /**
     * Makes a device findable (and, for the printer stand-in, connectable).
     */
    public static void addDevice(DeviceInfo deviceInfo) {
        DEVICES.add(deviceInfo);
    }

    public static void clearDevices() {
        DEVICES.clear();
    }

    /**
     * The configured device with this connect target, or null.
     */
    public static DeviceInfo findDevice(String target) {
        for (DeviceInfo device : DEVICES) {
            if (device.getTarget().equalsIgnoreCase(target)) {
                return device;
            }
        }
        return null;
    }

    public static synchronized void start(Context context, FilterOption filterOption, final DiscoveryListener listener)
            throws Epos2Exception {
        if (context == null || filterOption == null || listener == null) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        if (running) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        running = true;
        final List<DeviceInfo> found = new java.util.ArrayList<>();
        for (DeviceInfo device : DEVICES) {
            if (matches(filterOption, device)) {
                found.add(device);
            }
        }
        new Thread(() -> {
            for (DeviceInfo device : found) {
                if (!running) {
                    return;
                }
                listener.onDiscovery(device);
            }
        }, "Epos2Discovery").start();
    }

    private static boolean matches(FilterOption filter, DeviceInfo device) {
        if (filter.getDeviceType() != FilterOption.TYPE_ALL && filter.getDeviceType() != device.getDeviceType()) {
            return false;
        }
        String target = device.getTarget().toUpperCase();
        switch (filter.getPortType()) {
            case FilterOption.PORTTYPE_TCP:
                return target.startsWith("TCP");
            case FilterOption.PORTTYPE_BLUETOOTH:
                return target.startsWith("BT");
            case FilterOption.PORTTYPE_USB:
                return target.startsWith("USB");
            default:
                return true;
        }
    }

    public static synchronized void stop() throws Epos2Exception {
        running = false;
    }
}
