/*
 * Opens a network printer connection to the given IP address on port 9100, synchronously on the
 * calling thread. The result goes to the Handler as message 101 on success or 102 on failure. open
 * first closes any current connection, then builds a fresh EthernetConnection and stores it only
 * after OpenPrinter succeeds. getPrinter hands that connection, or null, to callers.
 */
package com.pelrirex.pos.printer.sam4s;

import POSSDK.POSSDK_2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.pelrirex.pos.printer.sam4s.connection.EthernetConnection;
import com.pelrirex.pos.printer.sam4s.connection.PrinterConnetion;
import com.pelrirex.pos.util.ToastService;

public class PrinterSamWifi implements IPrinterConnectionType {

    private static final int POSPORT = 9100;

    private final Context context;
    private final String ipAddress;
    private final Handler mHandler;

    private PrinterConnetion mPrinterConnection;

    public PrinterSamWifi(Context context, String ipAddress, Handler mHandler) {
        this.context = context;
        this.ipAddress = ipAddress;
        this.mHandler = mHandler;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void open() {
        // Errors while closing the old connection are logged and do not stop the new attempt.
        try {
            if (mPrinterConnection != null)
                mPrinterConnection.ClosePrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EthernetConnection thisConnection = new EthernetConnection(context);
            thisConnection.setAdress(ipAddress).setPort(POSPORT);
            if (thisConnection.OpenPrinter()) {
                // The field is assigned only after a successful open, so a failed attempt never
                // becomes reachable through getPrinter.
                mPrinterConnection = thisConnection;
                sendMessage(101);
            } else {
                mPrinterConnection = null;
                sendMessage(102);
            }
        } catch (Exception ex) {
            // An exception while building or opening the connection is shown as a toast and still
            // reported as message 102.
            ToastService.postToastMessage(ex.getMessage());
            sendMessage(102);
        }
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
