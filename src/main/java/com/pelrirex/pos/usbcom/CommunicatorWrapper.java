/*
 * Finds attached USB devices from one fixed manufacturer, obtains permission for them and sets up
 * communication. connectDisplay scans the device list and calls connect directly when permission
 * is already held. Otherwise it registers mUsbReceiver and requests permission, and the receiver
 * calls connect once permission is granted. connect starts a Communicator when the device already
 * reports an accessory product id; otherwise it sends identification strings and a start request
 * and only reports that it is waiting. Status text from each step is logged and forwarded to the
 * CommCallback given to setCallback.
 */
package com.pelrirex.pos.usbcom;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.HashMap;

public class CommunicatorWrapper implements Communicator.MessageCallback {

    /**
     * The same action string is used for the permission PendingIntent and for the receiver's
     * filter, so the two must match.
     */
    public static final String ACTION_USB_PERMISSION = "com.android.usb.USB_PERMISSION";
    public Communicator communicator;
    public UsbManager mUsbManager;
    public CommCallback commCallback;
    public HashMap<String, UsbDevice> mDeviceList;
    private Context mReceiverContext;

    public static final int BUFFER_SIZE_IN_BYTES = 256;
    public static final int USB_TIMEOUT_IN_MS = 100;

    public final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks on the receiver instance, so overlapping permission broadcasts are handled
                // one at a time.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        receiveMessage("GOT PERMISSION");
                        // A grant that arrives without a device extra is reported but does not
                        // lead to a connection.
                        if(device != null){
                            connect(device);
                        }
                    }
                    else {
                        receiveMessage("PERMISSION DENIED");
                    }
                }
            }
        }
    };

    /**
     * Opens its own short-lived connection, writes six identification strings at indexes 0 to 5,
     * then sends the start request with no data stage and closes. It returns false only when the
     * device cannot be opened; the results of the control transfers are not checked.
     */
    private boolean initAccessory(UsbDevice mDevice) {
        receiveMessage("Open Connection");
        UsbDeviceConnection connection = mUsbManager.openDevice(mDevice);
        if (connection == null) {
            receiveMessage("Open connection is null");
            return false;
        }

        receiveMessage("Transfer control");
        int currentRequestType;
        int requestCode;
        int value;
        int index;
        byte[] buffer = {};
        int length = 0;
        int timeout = 100;

        initStringControlTransfer(connection, 0 , "examplevendor");
        initStringControlTransfer(connection, 1 , "Android2AndroidAccessory");
        initStringControlTransfer(connection, 2 , "showcasing android2android USB communication");
        initStringControlTransfer(connection, 3 , "0.1");
        initStringControlTransfer(connection, 4 , "http://vendor.example");
        initStringControlTransfer(connection, 5 , "42");
        //Start Accessory
        currentRequestType = 0 | UsbConstants.USB_DIR_OUT | UsbConstants.USB_TYPE_VENDOR;
        requestCode = 53; //ACCESSORY_START
        value = 0;
        index = 0;
        connection.controlTransfer(currentRequestType, requestCode, value, index, buffer, length, timeout);
        connection.close();
        receiveMessage("Waiting for connection");
        return true;
    }

    /**
     * Sends one string as the data stage of a vendor control request. The index argument picks
     * which identification slot the string fills, and value stays 0.
     */
    private void initStringControlTransfer(UsbDeviceConnection connection, int index, String myString) {
        int currentRequestType;
        int requestCode;
        int value = 0;
        byte[] buffer = myString.getBytes();
        int length = myString.length();
        int timeout = 100;

        currentRequestType = 0 | UsbConstants.USB_DIR_OUT | UsbConstants.USB_TYPE_VENDOR;
        requestCode = 52; // send one accessory identification string
        connection.controlTransfer( currentRequestType, requestCode, value, index, buffer, length, timeout);
    }

    private boolean isUsbAccessory(UsbDevice mDevice) {
        // Only the product id is compared against two fixed values; the vendor id is not
        // consulted.
        if (mDevice.getProductId() == 0x2D00 || mDevice.getProductId() == 0x2D01) {
            return true;
        }
        else return false;
    }

    /**
     * On a match this creates a new Communicator and starts its thread with this wrapper as the
     * callback, so device text flows through receiveMessage.
     */
    private boolean searchForUsbAccessory(UsbDevice mDevice) {
        boolean accessoryFound = false;

        if (isUsbAccessory(mDevice)) {
            accessoryFound = true;
            Log.d("--HH--", "isUsbAccessory is true--");
            communicator = new Communicator(mUsbManager);
            communicator.startTalk(mDevice, this);
            receiveMessage(String.format("Found USB accessory (%s - %s)", mDevice.getManufacturerName(), mDevice.getDeviceName()));
        }
        return accessoryFound;

    }

    /**
     * Stops any running Communicator and unregisters the receiver if it was registered. Clearing
     * mReceiverContext lets a later connectDisplay register again, and a second call skips the
     * unregister.
     */
    public void close(){
        if(communicator != null) {
            communicator.stop();
        }
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mUsbReceiver);
            mReceiverContext = null;
        }
    }

    /**
     * Relies on connectDisplay having filled mDeviceList; only the list's size is checked, not
     * whether this device is in it. Returns true only when a Communicator was started.
     */
    public boolean connect(UsbDevice mDevice){
        boolean accessoryFound = false;

        if (mDeviceList.size() > 0) {
            if (searchForUsbAccessory(mDevice)) {
                accessoryFound = true;
            } else {
                receiveMessage("Init accessory");
                initAccessory(mDevice);
            }

        } else {
            receiveMessage("No USB found");
        }
        return accessoryFound;

    }

    public void connectDisplay(Context context, String merchantName){


        try{
            // Closing first stops any earlier Communicator and receiver before the new scan.
            close();
            mUsbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
            mDeviceList = mUsbManager.getDeviceList();

            for(UsbDevice device: mDeviceList.values() ){
                // Only devices whose manufacturer name equals one fixed string are handled; all
                // others are skipped.
                boolean devicePresentCon4 = "Amazon".equals(device.getManufacturerName());

                if(devicePresentCon4){
                    if (mUsbManager.hasPermission(device)) {
                        //if has permission than you dont need to ask for it again
                        //call method to set up device communication
                        receiveMessage("Has permission");
                        connect(device);
                    }
                    else {
                        receiveMessage("Ask permission");
                        // Uses request code 0 and flags 0. The broadcast carries
                        // ACTION_USB_PERMISSION, matching the filter registered below.
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
                        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                        // Registers the receiver at most once per scan, even when several matching
                        // devices need permission, because mReceiverContext is set after the first
                        // registration.
                        if (mReceiverContext == null) {
                            context.registerReceiver(mUsbReceiver, filter);
                            mReceiverContext = context;
                        }
                        mUsbManager.requestPermission(device, mPermissionIntent);
                    }
                }


            }

        }catch (Exception e){

            // Any failure during the scan is printed and swallowed, so the caller gets no error
            // signal.
            e.printStackTrace();
        }



    }


    @Override
    public void receiveMessage(String message) {
        Log.d("--HH--", "CALL BACK = " + message);
        // A local copy keeps the null check and the call on the same reference if setCallback runs
        // at the same time.
        CommCallback commCallback = this.commCallback;
        if(commCallback != null){
            commCallback.receiveMessage(message);
        }
    }

    public void sendMessage(String message) {
        // Messages are dropped without notice when no Communicator has been started.
        Communicator communicator = this.communicator;
        if(communicator != null){
            communicator.sendString(message);
        }
    }

    public void setCallback(CommCallback callback){
        commCallback = callback;
    }

    public interface CommCallback{
        void receiveMessage(String message);
    }


}
