// Stand-in for the RT printer library class com.rt.printerlibrary.ipscan.IpScanner (not in the
// first commit): a search for network printers run as a thread. The network is not scanned: the
// search finds the devices registered with addDevice (none by default) and reports them through
// onSearchFinish.
package com.rt.printerlibrary.ipscan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class IpScanner extends Thread {
    private static final List<DeviceBean> DEVICES = new CopyOnWriteArrayList<>();

    /**
     * A network printer a search found.
     */
    public static class DeviceBean {
        private final String deviceIp;
        private final int devicePort;

        public DeviceBean(String deviceIp, int devicePort) {
            this.deviceIp = deviceIp;
            this.devicePort = devicePort;
        }

        public String getDeviceIp() {
            return deviceIp;
        }

        public int getDevicePort() {
            return devicePort;
        }
    }

    /**
     * Makes a network printer findable.
     */
    public static void addDevice(String ip, int port) {
        DEVICES.add(new DeviceBean(ip, port));
    }

    public static void clearDevices() {
        DEVICES.clear();
    }

    public abstract void onSearchStart();

    public abstract void onSearchError(String message);

    public abstract void onSearchFinish(List list);

    @Override
    public void run() {
        onSearchStart();
        try {
            onSearchFinish(new ArrayList<>(DEVICES));
        } catch (RuntimeException e) {
            onSearchError(e.getMessage());
        }
    }
}
