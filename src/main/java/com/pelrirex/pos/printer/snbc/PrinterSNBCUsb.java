/*
 * Opens the SNBC printer over USB through ZotaPOSUSBAPI, wraps the open interface in a POSSDK_2
 * and tells the owner's Handler the outcome: 101 after success, 102 after a failing code or any
 * exception. The owner reads the SDK through getPosSdk when it handles 101, so that read is useful
 * only after open succeeds. close shuts the device and shows a toast for a failing code.
 */
package com.pelrirex.pos.printer.snbc;

import POSAPI.POSInterfaceAPI;

import POSSDK.POSSDK_2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelrirex.pos.R;
import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.pelrirex.pos.util.ToastService;

public class PrinterSNBCUsb implements IPrinterConnectionType {

    private final static int POS_SUCCESS = 1000;
    private final static int ERR_PROCESSING = 1001;
    private final Context context;
    private final Handler mHandler;
    private POSInterfaceAPI interface_usb = null;
    /**
     * Static, so a later instance's open replaces the SDK that every instance returns; close
     * leaves it set.
     */
    private static POSSDK_2 pos_usb = null;
    private int error_code = 0;

    public PrinterSNBCUsb(Context context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
    }

    @Override
    public void close() {
        try {
            if (interface_usb != null) {
                error_code = interface_usb.CloseDevice();
                if (error_code != POS_SUCCESS) {
                    ToastService.postToastMessage(context.getString(R.string.t369));
                }
            }
        } catch (Exception ex) {
            ToastService.postToastMessage(ex.getMessage());
        }
    }


    @Override
    public void open() {

        try {
            // The interface is created once and reused by later opens.
            if (interface_usb == null) {
                interface_usb = new ZotaPOSUSBAPI(context);
            }
            error_code = interface_usb.OpenDevice();

            // Only 1000 counts as success; any other code is reported as 102.
            if (error_code == POS_SUCCESS) {
                pos_usb = new POSSDK_2(interface_usb);
                sendMessage(101);
            } else {
                sendMessage(102);
            }
        } catch (Exception ex) {
            sendMessage(102);
        }
    }

    @Override
    public void sendMessage(int message) {
        Message msg = new Message();
        msg.what = message;
        mHandler.sendMessage(msg);
    }

    @Override
    public Object getPrinter() {
        return null;
    }

    @Override
    public POSSDK_2 getPosSdk() {
        return pos_usb;
    }
}
