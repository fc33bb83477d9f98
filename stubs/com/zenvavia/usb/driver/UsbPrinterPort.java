// Stand-in for the printer SDK interface com.zenvavia.usb.driver.UsbPrinterPort (not in the first
// commit): one USB interface of a printer, opened on a UsbDeviceConnection.
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbPrinterPort {
    UsbPrinterDriver getDriver();

    int getPortNumber();

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    /**
     * Bytes read within timeout ms (0 when none came).
     */
    int read(byte[] buffer, int timeoutMillis) throws IOException;

    /**
     * Bytes written.
     */
    int write(byte[] data, int timeoutMillis) throws IOException;
}
