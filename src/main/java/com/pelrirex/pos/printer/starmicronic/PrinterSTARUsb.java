/*
 * USB connection for PrinterSTAR. open searches the USB ports, builds PrinterSettings from the
 * first printer found and reports the outcome to the handler given at construction, which then
 * reads the settings through getPrinter.
 */
package com.pelrirex.pos.printer.starmicronic;

import POSSDK.POSSDK_2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.util.List;

public class PrinterSTARUsb implements IPrinterConnectionType {
    private PrinterSettings printerSettings;

    public PrinterSTARUsb(Context context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
    }

    @Override
    public void close() {
    }

    @Override
    public Object getPrinter() {
        return printerSettings;
    }

    @Override
    public POSSDK_2 getPosSdk() {
        return null;
    }

    @Override
    public void open() {
        try {
            // Only the first port in the list is used. When no printer is found or the search
            // throws, the settings are cleared and 102 is sent.
            List<PortInfo> portList = StarIOPort.searchPrinter("USB:", context);
            if (portList.size() > 0) {
                PortInfo portInfo = portList.get(0);
                int modelIndex = ModelCapability.getModel(portInfo.getModelName());
                // Paper size is fixed at 576 rather than read from the device.
                int paperSize = 576;
                printerSettings = new PrinterSettings(modelIndex, portInfo.getPortName(), "", portInfo.getMacAddress(), portInfo.getModelName(), true, paperSize);
                // printerSettings is assigned before 101 is sent because the handler calls
                // getPrinter when it processes that message.
                sendMessage(101);
            } else {
                printerSettings = null;
                sendMessage(102);
            }
        } catch (StarIOPortException e) {
            printerSettings = null;
            sendMessage(102);
        }
    }

    @Override
    public void sendMessage(int id) {
        Message message = new Message();
        message.what = id;
        mHandler.sendMessage(message);
    }

    private final Handler mHandler;


    private static final int HEADER_TEXT_SIZE_REGULAR = 40;
    private static final int HEADER_TEXT_SIZE_WAIT_NUM = 120;
    private final Context context;
}
