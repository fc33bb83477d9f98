// Stand-in for the printer SDK class com.zenvavia.printer.Sam4sFinder (not in the first commit):
// looks for Sam4s printers. The search itself is not rebuilt: a network search (type 0) finds the
// printers registered with addNetworkPrinter (none by default), a USB search (type 1) the ports
// the bundled UsbPrinterProber finds.
package com.zenvavia.printer;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.zenvavia.io.ethernet.SocketInfo;
import com.zenvavia.usb.driver.UsbPrinterDriver;
import com.zenvavia.usb.driver.UsbPrinterProber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Sam4sFinder {
    public static final int DEVTYPE_ETHERNET = 0;
    public static final int DEVTYPE_USB = 1;

    private static final List<SocketInfo> NETWORK_PRINTERS = new CopyOnWriteArrayList<>();

    private final ArrayList<Object> devices = new ArrayList<>();
    private boolean searching;

    /**
     * Makes a network printer at this address and port findable.
     */
    public static void addNetworkPrinter(String address, int port) {
        NETWORK_PRINTERS.add(new SocketInfo(address, port));
    }

    public static void clearNetworkPrinters() {
        NETWORK_PRINTERS.clear();
    }

    public synchronized void startSearch(Context context, int type) {
        devices.clear();
        searching = true;
        if (type == DEVTYPE_ETHERNET) {
            devices.addAll(NETWORK_PRINTERS);
        } else if (type == DEVTYPE_USB) {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            if (manager != null) {
                for (UsbPrinterDriver driver : UsbPrinterProber.getDefaultProber().findAllDrivers(manager)) {
                    devices.addAll(driver.getPorts());
                }
            }
        }
    }

    public synchronized void stopSearch() {
        searching = false;
    }

    public synchronized boolean isSearching() {
        return searching;
    }

    /**
     * SocketInfo entries for a network search, UsbPrinterPort entries for a USB search.
     */
    public synchronized ArrayList getDevices() {
        return new ArrayList<>(devices);
    }
}
