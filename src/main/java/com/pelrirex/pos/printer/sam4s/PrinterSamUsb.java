/*
 * Opens a USB printer link in the background and reports the outcome to the Handler as message 101
 * on success or 102 on failure. open stops any running finder search, then an AsyncTask probes USB
 * drivers off the main thread and keeps only ports whose device matches one vendor and product id
 * pair. onPostExecute runs on the main thread and replaces any existing connection with a
 * USBConnection on the first port found. getPrinter exposes that connection, or null after a
 * failed open, and close shuts it down.
 */
package com.pelrirex.pos.printer.sam4s;

import POSSDK.POSSDK_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.pelrirex.pos.printer.sam4s.connection.PrinterConnetion;
import com.pelrirex.pos.printer.sam4s.connection.USBConnection;
import com.pelrirex.pos.util.ToastService;
import com.zenvavia.printer.Sam4sFinder;
import com.zenvavia.usb.driver.UsbPrinterDriver;
import com.zenvavia.usb.driver.UsbPrinterPort;
import com.zenvavia.usb.driver.UsbPrinterProber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PrinterSamUsb implements IPrinterConnectionType {

    private final Context context;
    private final Handler mHandler;
    private final Sam4sFinder sam4sFinder = new Sam4sFinder();

    private PrinterConnetion mPrinterConnection;

    public PrinterSamUsb(Context context, Handler mHandler) {
        this.context = context;
        this.mHandler = mHandler;
    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void open() {
        try {
            // A failure to stop the search is only logged, so the USB probe still runs.
            sam4sFinder.stopSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AsyncTask<Void, Void, List<UsbPrinterPort>>() {

            @Override
            protected List<UsbPrinterPort> doInBackground(Void... params) {
                SystemClock.sleep(100);
                List<UsbPrinterPort> ports = new ArrayList<>();
                List<UsbPrinterDriver> drivers = UsbPrinterProber.getDefaultProber().findAllDrivers((UsbManager) Objects.requireNonNull(context.getSystemService(Context.USB_SERVICE)));
                for (UsbPrinterDriver driver : drivers) {
                    // A device must match both ids to count. A matching device with several ports
                    // adds all of them, but only the first port in the list is used.
                    if (driver.getDevice().getVendorId() == 7306 && driver.getDevice().getProductId() == 14903)
                        ports.addAll(driver.getPorts());
                }
                return ports;
            }

            protected void onPostExecute(List<UsbPrinterPort> result) {
                if (result.size() > 0) {
                    // The previous connection is closed before the field is replaced, so reopening
                    // does not leave the old port open.
                    if (mPrinterConnection != null) mPrinterConnection.ClosePrinter();
                    mPrinterConnection = new USBConnection(context);
                    ((USBConnection) mPrinterConnection).setUsbPort(result.get(0));
                    if (mPrinterConnection.OpenPrinter())
                        sendMessage(101);
                    else {
                        // Clearing the field on a failed open makes getPrinter return null rather
                        // than an unopened connection.
                        mPrinterConnection = null;
                        sendMessage(102);
                    }
                } else {
                    mPrinterConnection = null;
                    sendMessage(102);
                }
            }
        }.execute((Void) null);
    }

    @Override
    public void close() {
        try {
            if (mPrinterConnection != null)
                mPrinterConnection.ClosePrinter();
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }

    @Override
    public POSSDK_2 getPosSdk() {
        // Always null for this connection type; the connection is reached through getPrinter.
        return null;
    }

    @Override
    public void sendMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandler.sendMessage(msg);
    }

    @Override
    public Object getPrinter() {
        return mPrinterConnection;
    }
}
