/*
 * Wi-Fi connection for PrinterSTAR. open turns the stored address into a TCP port name and builds
 * PrinterSettings for the handler. The inner SearchTask is an asynchronous path that searches the
 * network and accepts only a printer whose port name matches the resolved address. Both paths
 * report through the handler passed in: 101 with settings ready for getPrinter, or 102.
 */
package com.pelrirex.pos.printer.starmicronic;

import POSSDK.POSSDK_2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class PrinterSTARWifi implements IPrinterConnectionType {
    private PrinterSettings printerSettings;


    /**
     * The portName argument is stored as modelName; it is used for the model lookup and as the
     * model name in the settings.
     */
    public PrinterSTARWifi(Context context, String printerAddress, String portName, Handler handler) {
        this.context = context;
        this.mHandler = handler;
        this.modelName = portName;
        this.ipAddress = printerAddress;
    }

    @Override
    public void close() {

    }

    /**
     * No contact with the printer is made here. Settings are built from the address alone and 101
     * is sent unless the host cannot be resolved or an exception escapes.
     */
    @Override
    public void open() {
        try {
            int modelIndex = ModelCapability.getModel(modelName);
            // Paper size is fixed at 576 here, as it is for USB.
            int paperSize = 576;
            // formatIp returns an empty string for an unresolvable host, and open then sends 102.
            String portName = formatIp(ipAddress);
            if (portName.isEmpty()) {
                sendMessage(102);
                return;
            }
            // Port settings and MAC address are passed as empty strings, since this path gets no
            // information from the device.
            printerSettings = new PrinterSettings(modelIndex, portName, "", "", modelName, true, paperSize);
            sendMessage(101);
        } catch (Exception ex) {
            sendMessage(102);
        }
    }

    private String formatIp(String ipAddress) {
        try {
            // A literal IP is parsed directly, while a host name triggers a DNS lookup that blocks
            // the calling thread. The result is "TCP:" followed by the numeric address.
            InetAddress destination = InetAddress.getByName(ipAddress);
            return String.format("TCP:%s", destination.getHostAddress());
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
        return "";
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
    public void sendMessage(int id) {
        Message message = new Message();
        message.what = id;
        mHandler.sendMessage(message);
    }

    private final Handler mHandler;
    private final String ipAddress;
    private final String modelName;
    private final Context context;

    /**
     * doInBackground runs on a worker thread and stores its results in the two fields below;
     * onPostExecute then reads them on the UI thread.
     */
    public class SearchTask extends AsyncTask<String, Void, Void> {

        @Override
        protected final Void doInBackground(String... params) {
            try {
                mDestinationAddress = InetAddress.getByName(ipAddress).getHostAddress();
            } catch (UnknownHostException e) {
                mDestinationAddress = null;
            }
            try {
                String portName = params[0];
                // params[0] is required. A search failure becomes an empty list, which later leads
                // to 102.
                mPortList = StarIOPort.searchPrinter("TCP:" + portName, context);
            } catch (StarIOPortException e) {
                mPortList = new ArrayList<>();
            }

            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            try {
                if (mDestinationAddress == null) {
                    throw new UnknownHostException(ipAddress);
                }
                String destinationAddress = mDestinationAddress;

                boolean found = false;
                // Every matching port rebuilds printerSettings and sends 101, so duplicate matches
                // send several messages and the last match's settings remain.
                for (PortInfo portInfo : mPortList) {
                    if (portNameMatches(destinationAddress, portInfo)) {
                        found = true;
                        int modelIndex = ModelCapability.getModel(portInfo.getModelName());
                        int paperSize = 576;
                        printerSettings = new PrinterSettings(modelIndex, portInfo.getPortName(), "", portInfo.getMacAddress(), portInfo.getModelName(), true, paperSize);
                        sendMessage(101);
                    }
                }

                // No match, or an unresolved address through the thrown UnknownHostException,
                // clears the settings and sends 102.
                if (!found) {
                    printerSettings = null;
                    sendMessage(102);
                }
            } catch (UnknownHostException e) {
                printerSettings = null;
                sendMessage(102);
            }
        }

        private boolean portNameMatches(String portName, PortInfo portInfo) {
            // The comparison is exact and case-sensitive against the TCP-prefixed resolved host address.
            return portInfo.getPortName().equals("TCP:" + portName);
        }

        private List<PortInfo> mPortList;
        private String mDestinationAddress;

    }
}
