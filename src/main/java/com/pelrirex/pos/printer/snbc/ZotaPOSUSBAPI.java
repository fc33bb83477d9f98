/*
 * Drives a USB POS device through Android's UsbManager, implementing the POSInterfaceAPI open,
 * close, read and write calls. OpenDevice or USBManagerOpen finds a device by vendor and product
 * ID and gets USB permission, either by a permission request or by a direct grant through the USB
 * system service. The chosen device is kept in des_dev, with an open UsbDeviceConnection in
 * connection. ReadBuffer and WriteBuffer then claim interface 0 of des_dev and run bulk transfers,
 * returning byte counts with 0 for failure. CloseDevice closes the connection and unregisters both
 * broadcast receivers.
 */
package com.pelrirex.pos.printer.snbc;

import POSAPI.POSInterfaceAPI;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbManager;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class ZotaPOSUSBAPI extends POSInterfaceAPI {
    /**
     * Action string shared by the permission PendingIntents, the receiver filters and the
     * self-addressed broadcast intent, so a permission result or broadcast reaches a receiver
     * listening for this action.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Most recently scanned or received device; the constructor, each scan and
     * mUsbPermissionReceiver overwrite it, while des_dev holds the device actually used for I/O.
     */
    private UsbDevice device = null;
    public UsbAccessory mAccessory;
    public UsbManager mUsbManager;
    private Context mActivity;
    /**
     * Built by the constructor only when it finds a device; USBManagerOpen() creates it if still
     * null, and both USBManagerOpen variants put the device and permission extras on it before
     * broadcasting it.
     */
    private Intent intent;
    private PendingIntent mPermissionIntent;

    /**
     * Scans the attached devices for vendor ID 5455 or 1008. When one is found, it prepares the
     * permission PendingIntent, registers mUsbPermissionReceiver and fills the intent field. Any
     * exception is swallowed, so the object may be only partly set up.
     */
    public ZotaPOSUSBAPI(Context activity) {
        this.mActivity = activity;
        try {
            this.mUsbManager = (UsbManager) mActivity.getSystemService(Context.USB_SERVICE);

            HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();

            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

            while (deviceIterator.hasNext()) {
                // Every visited device is stored in the field, so when none matches, device ends
                // as the last listed one; it stays null only when the list is empty.
                device = deviceIterator.next();
                if ((device.getVendorId() == 5455) || (device.getVendorId() == 1008)) {
                    break;
                }
            }

            if (device == null) {
                return;
            }

            // From Android 12 (S) a PendingIntent must state its mutability, so the immutable flag
            // is given there; older versions pass 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mPermissionIntent = PendingIntent.getBroadcast(this.mActivity, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
            } else {
                mPermissionIntent = PendingIntent.getBroadcast(this.mActivity, 0, new Intent(ACTION_USB_PERMISSION),0);
            }

            intent = new Intent();
            intent.setAction(ACTION_USB_PERMISSION);

            IntentFilter filter = new IntentFilter();
            filter.addAction("permission");
            filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
            filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");

            // Unregistered in CloseDevice, which ignores the IllegalArgumentException raised when
            // the receiver was never registered.
            this.mActivity.registerReceiver(mUsbPermissionReceiver, filter);

            intent.putExtra("device", device);
            intent.putExtra("permission", true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Registered by requestUSBPermission and OpenDevice(int, int). On the permission action it
     * takes the device from the "accessory" extra, falling back to the "device" extra. It sets the
     * device field and then des_dev only where they are still null, so an earlier choice is never
     * replaced.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks the anonymous receiver object, not the outer instance, so it serialises
                // only this receiver's own calls.
                synchronized (this) {
                    UsbDevice device = ((UsbDevice) intent
                            .getParcelableExtra("accessory"));
                    if (device == null) {
                        device = ((UsbDevice) intent
                                .getParcelableExtra("device"));
                    }
                    if ((device != null)
                            && (ZotaPOSUSBAPI.this.device == null)) {
                        ZotaPOSUSBAPI.this.device = device;
                    }
                    if ((ZotaPOSUSBAPI.this.device != null)
                            && (des_dev == null)) {
                        des_dev = ZotaPOSUSBAPI.this.device;
                    }
                }
            }
            if ("android.hardware.usb.action.USB_DEVICE_DETACHED"
                    .equals(action)) {
                UsbAccessory accessory = (UsbAccessory) intent
                        .getParcelableExtra("accessory");
                if ((accessory != null)
                        && (accessory.equals(mAccessory))) {
                }
            }
        }
    };

    /**
     * On the permission action it overwrites the device field with the "device" extra, even when
     * that extra is absent, and logs whether UsbManager reports permission for it. The
     * "permission" boolean extra only picks which message is logged.
     */
    public final BroadcastReceiver mUsbPermissionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    device = (UsbDevice) intent.getParcelableExtra("device");
                    Log.i(LOG_TAG, "UsbManager.EXTRA_DEVICE"
                            + String.valueOf(intent.getParcelableExtra("device")));
                    Log.i(LOG_TAG, "Is it have permissons  "
                            + mUsbManager.hasPermission(device));
                    if (intent.getBooleanExtra("permission", false)) {
                        if (device != null) {
                            Log.i(LOG_TAG, "Opening reader: " + device.getDeviceName() + "...");
                        }
                    } else {
                        Log.i(LOG_TAG, "Permission no EXTRA_PERMISSION_GRANTED for device "
                                + device.getDeviceName());
                    }
                }
            }
            "android.hardware.usb.action.USB_ACCESSORY_DETACHED".equals(action);
        }
    };

    private static final String LOG_TAG = "SNBC_POS";

    /**
     * Status codes returned by the open and close methods; the read and write methods return byte
     * counts instead.
     */
    public static final int POS_SUCCESS = 1000;
    public static final int ERR_PROCESSING = 1001;

    /**
     * Device used for I/O; ReadBuffer and WriteBuffer return 0 until both it and connection are
     * set.
     */
    private UsbDevice des_dev = null;
    private UsbDeviceConnection connection = null;
    /**
     * True until requestUSBPermission has issued a permission request; OpenDevice sets it back to
     * true after a failed open so the next call can ask again.
     */
    private boolean request_flag = true;
    /**
     * Largest number of bytes WriteBuffer passes to a single bulk transfer.
     */
    public static final int WRITEBYTEMAX = 4096;

    /**
     * Finds a device and, when needed, asks the user for access through the system dialog. The
     * answer arrives later in mUsbReceiver, so POS_SUCCESS here means only that a device was
     * found, not that access was granted. ERR_PROCESSING comes back only for an empty list or no
     * match.
     */
    private int requestUSBPermission(int pid, int vid) {
        this.mUsbManager = ((UsbManager) this.mActivity
                .getSystemService(Context.USB_SERVICE));

        HashMap<String, UsbDevice> deviceList = this.mUsbManager
                .getDeviceList();

        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

        if (!deviceIterator.hasNext()) {
            this.device = null;
            return ERR_PROCESSING;
        }

        // Each pass assigns the next device inside the condition. The loop stops on the first
        // device whose vendor ID equals vid, or whose vendor ID equals pid with product ID 5455,
        // and clears the field for every other one. After the loop device is therefore a match or
        // null. With OpenDevice()'s arguments 5455 and 1008, a device with vendor 1008 stops it at
        // once.
        while ((deviceIterator.hasNext())
                && (((this.device = ((UsbDevice) deviceIterator.next())) == null)
                || ((this.device.getVendorId() != pid) || (this.device.getProductId() != 5455)))
                && (this.device.getVendorId() != vid)) {
            this.device = null;
        }

        if (this.device == null) {
            return ERR_PROCESSING;
        }

        // A cleared request_flag means a request was already made, so the same device needs no new
        // receiver or dialog.
        if ((this.des_dev != null) && (this.device != null)
                && (this.des_dev.equals(this.device))
                && (!this.request_flag)) {
            return POS_SUCCESS;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 the intent is made explicit with setPackage and marked mutable, so
            // the system can add the device and grant result to it when it fires.
            mPermissionIntent = PendingIntent.getBroadcast(this.mActivity, 0, new Intent(ACTION_USB_PERMISSION).setPackage(this.mActivity.getPackageName()), PendingIntent.FLAG_MUTABLE);
        } else {
            mPermissionIntent = PendingIntent.getBroadcast(this.mActivity, 0, new Intent(ACTION_USB_PERMISSION),0);
        }

        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        filter.addAction("permission");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        // mUsbReceiver is the receiver that gets the result of the permission request made below.
        this.mActivity	.registerReceiver(this.mUsbReceiver, filter);

        // Only ask again on the first request or when a different device was found
        if ((this.request_flag || (this.device == null) || (this.des_dev == null)
                || this.des_dev.equals(this.device))
                && (!this.request_flag || (this.device == null))) {
            // Traced: with request_flag true the condition is false and a request follows. With
            // request_flag false it returns here when des_dev is null or equals device. For
            // example, after a first request that left des_dev null, it returns without asking.
            return POS_SUCCESS;
        }

        // des_dev is set before the user answers, so OpenDevice() tries to open it at once; that
        // open can fail until access is granted.
        this.des_dev = this.device;
        if (((this.device.getVendorId() == pid) && (this.device
                .getProductId() == 5455))
                || (this.device.getVendorId() == vid)) {
            this.mUsbManager.requestPermission(this.device,
                    this.mPermissionIntent);
            // Clearing the flag records a pending request, which the checks above use to avoid
            // another dialog for the same device.
            this.request_flag = false;
        }
        return POS_SUCCESS;
    }

    /**
     * Releases the connection and unregisters both receivers, ignoring the error for one that
     * isn't registered, so it can be called whatever was opened. des_dev is kept, but the reads
     * and writes still return 0 because connection is null.
     */
    @Override
    public int CloseDevice() {
        Context activity = this.mActivity;
        if (connection != null) {
            connection.close();
            connection = null;
        }
        try {
            activity.unregisterReceiver(mUsbReceiver);
        }
        catch (IllegalArgumentException ignored)
        {

        }
        try {
            activity.unregisterReceiver(mUsbPermissionReceiver);
        }
        catch (IllegalArgumentException ignored)
        {

        }
        return POS_SUCCESS;
    }

    /**
     * Uses the fixed IDs 5455 and 1008. If openDevice returns null, des_dev is cleared and
     * request_flag is set so the next call asks for permission again. When no device was chosen,
     * only request_flag is set and ERR_PROCESSING is returned.
     */
    @Override
    public int OpenDevice() {
        int result = requestUSBPermission(5455, 1008);
        if (result != POS_SUCCESS) { return result; }

        try {
            if (des_dev != null){
                if (this.mUsbManager != null) {
                    // Closes any earlier connection before replacing it so the old handle is
                    // released.
                    if (connection != null) {
                        connection.close();
                    }
                    connection = this.mUsbManager.openDevice(this.des_dev);
                    if (connection != null) {
                        return POS_SUCCESS;
                    }
                    request_flag = true;
                    des_dev = null;
                    return ERR_PROCESSING;
                }
            }
            request_flag = true;
        } catch (Exception ignored) {
        }
        return ERR_PROCESSING;
    }

    /**
     * Reads from endpoint 2 of interface 0 into a temporary array the size of buffer, then copies
     * the received bytes into buffer from offset on. Returns the count, or 0 for no data, no open
     * device or a setup error. claimInterface with force true detaches a kernel driver holding the
     * interface.
     */
    @Override
    public int ReadBuffer(byte[] buffer, int offset, int btReadLen, int timeout) {
        UsbEndpoint epBulkIn;
        try {
            if ((this.des_dev == null) || (connection == null))
                return 0;
            UsbInterface usbInterface = des_dev.getInterface(0);
            epBulkIn = usbInterface.getEndpoint(2);

            connection.claimInterface(usbInterface, true);
        } catch (Exception e) {
            return 0;
        }

        // TempBuffer has buffer.length bytes, so btReadLen should not exceed buffer.length, and
        // offset plus the received count must fit in buffer for the copy below.
        byte[] TempBuffer = new byte[buffer.length];
        int nReadRecvBuff = connection.bulkTransfer(epBulkIn, TempBuffer, btReadLen, timeout);
        if (nReadRecvBuff <= 0)
            nReadRecvBuff = connection.bulkTransfer(epBulkIn, TempBuffer, btReadLen, timeout);
        // Up to three reads are issued. A read is repeated only when the previous one returned
        // no data.
        if (nReadRecvBuff <= 0)
            nReadRecvBuff = connection.bulkTransfer(epBulkIn, TempBuffer,
                btReadLen, timeout);
        // Example: with offset 4 and 10 bytes received, TempBuffer[0..9] is copied into
        // buffer[4..13] and 10 is returned.
        if (nReadRecvBuff > 0) {
            for (int i = offset; i < offset + nReadRecvBuff; i++) {
                buffer[i] = TempBuffer[i - offset];
            }
            return nReadRecvBuff;
        }
        return 0;
    }

    /**
     * Opens the first listed device whose vendor and product IDs are both 5455, without a user
     * dialog. It grants access to this app's uid through the IUsbManager service, broadcasts the
     * prepared intent, then opens the device. Only the first match is tried; a failed open clears
     * des_dev and returns ERR_PROCESSING.
     */
    @Override
    public int USBManagerOpen() {
        this.mUsbManager = (UsbManager) this.mActivity
                .getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> deviceList = this.mUsbManager
                .getDeviceList();

        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

        for (UsbDevice usbDevice : deviceList.values()) {
            UsbDevice device = (UsbDevice) deviceIterator.next();

            Log.i(LOG_TAG, String.format(
                    "pid = %d vid = %d deviceid = %d class=%d subClass = %d ",
                    new Object[] { Integer.valueOf(device.getProductId()),
                            Integer.valueOf(device.getVendorId()),
                            Integer.valueOf(device.getDeviceId()),
                            Integer.valueOf(device.getDeviceClass()),
                            Integer.valueOf(device.getDeviceSubclass()) })
                    + device.getDeviceName());

            if ((device.getVendorId() == 5455)
                    && (device.getProductId() == 5455)) {
                this.des_dev = device;

                Context activity = this.mActivity;
                if (this.intent == null) {
                    this.intent = new Intent(ACTION_USB_PERMISSION);
                }
                this.intent.putExtra("device", device);

                this.intent.putExtra("permission", true);

                PackageManager pm = activity.getPackageManager();
                try {
                    int uid = pm.getApplicationInfo(
                            activity.getPackageName(), 0).uid;

                    // The hidden IUsbManager service grants permission without asking the user.
                    // The USB service checks the caller's rights. A SecurityException is
                    // caught here, as are NameNotFoundException and RemoteException.
                    IUsbManager service = IUsbManager.Stub
                            .asInterface(ServiceManager
                                    .getService("usb"));
                    service.grantDevicePermission(device, uid);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                // Broadcasts the ACTION_USB_PERMISSION intent with the device and a true
                // permission extra, so a registered receiver for that action can record the
                // device.
                mActivity.sendBroadcast(this.intent);
                if (this.des_dev != null) {
                    connection = this.mUsbManager
                            .openDevice(this.des_dev);
                    if (this.connection != null) {
                        return POS_SUCCESS;
                    }
                    this.des_dev = null;
                }
                break;
            } else {
                continue;
            }
        }
        return ERR_PROCESSING;
    }

    /**
     * Sends nBufferSize bytes starting at buffer[dwStart] to endpoint 0 of interface 0. Invalid
     * arguments, no device, or a range past buffer.length return 0. Writes over WRITEBYTEMAX are
     * split into full chunks plus a remainder, returning the bytes sent before the first short
     * transfer or the deadline.
     */
    @Override
    public int WriteBuffer(byte[] buffer, int dwStart, int nBufferSize, int timeout) {
        UsbEndpoint epBulkOut;
        try {
            if ((this.des_dev == null) || (connection == null)
                    || (buffer == null))
                return 0;
            if ((nBufferSize <= 0) || (dwStart < 0))
                return 0;
            UsbInterface usbInterface = des_dev.getInterface(0);
            epBulkOut = usbInterface.getEndpoint(0);
            connection.claimInterface(usbInterface, true);
        } catch (Exception e) {
            return 0;
        }

        // One deadline covers the whole chunked write and is checked before each full chunk; each
        // transfer still gets the full timeout of its own.
        long milis = System.currentTimeMillis();
        milis += timeout;

        byte[] SendBuffer = new byte[nBufferSize];
        Arrays.fill(SendBuffer, (byte) 0);
        if ((dwStart + nBufferSize) > buffer.length) {
            return 0;
        }
        System.arraycopy(buffer, dwStart, SendBuffer, 0, nBufferSize);
        // Example: 10000 bytes give m = 2 full chunks of 4096 and n = 1808. A short second chunk
        // returns 4096, a short remainder returns 8192, and full success returns 10000.
        if (nBufferSize > WRITEBYTEMAX) {
            int m = nBufferSize / WRITEBYTEMAX;
            int n = nBufferSize % WRITEBYTEMAX;
            byte[] temp_buffer = new byte[WRITEBYTEMAX];
            Arrays.fill(temp_buffer, (byte) 0);
            for (int dw_i = 0; dw_i < m; dw_i++) {
                if (milis < System.currentTimeMillis()) {
                    return dw_i * WRITEBYTEMAX;
                }
                System.arraycopy(SendBuffer, dw_i * WRITEBYTEMAX,
                        temp_buffer, 0, WRITEBYTEMAX);
                if (connection.bulkTransfer(epBulkOut, temp_buffer,
                        WRITEBYTEMAX, timeout) != WRITEBYTEMAX) {
                    return dw_i * WRITEBYTEMAX;
                }
            }
            // The remainder reuses temp_buffer, and only its first n bytes are sent, so bytes left
            // from the last full chunk beyond n are never transmitted.
            if (n != 0) {
                int dwi = n;
                for (int dw_i = 0; dw_i < dwi; dw_i++) {
                    temp_buffer[dw_i] = SendBuffer[(m * WRITEBYTEMAX + dw_i)];
                }
                if (connection.bulkTransfer(epBulkOut, temp_buffer, n,
                        timeout) != n) {
                    return m * WRITEBYTEMAX;
                }
            }
            return nBufferSize;
        }

        // Writes up to WRITEBYTEMAX are all or nothing: a partial transfer returns 0, unlike the
        // chunked path.
        int nResult = connection.bulkTransfer(epBulkOut, SendBuffer,SendBuffer.length, timeout);

        if (nResult == SendBuffer.length) {
            return SendBuffer.length;
        }
        return 0;
    }

    /**
     * Renders each byte as two lowercase hex digits, each preceded by a space, so {0x0A, 0xFF}
     * gives " 0a ff"; an empty array gives an empty string.
     */
    public String byte2hex(byte[] buffer) {
        String hexString = "";
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xFF keeps negative bytes in range, so -1 becomes "ff" instead of
            // "ffffffff".
            String strHex = Integer.toHexString(buffer[i] & 0xFF);
            if (strHex.length() == 1) {
                strHex = "0" + strHex;
            }
            hexString = hexString + " " + strHex;
        }
        return hexString;
    }

    /**
     * Matches the first device whose vendor ID equals pid and whose product ID equals vid,
     * requests access with the system dialog, and then opens it at once without waiting for the
     * answer. If the open returns null, des_dev is cleared and ERR_PROCESSING is returned.
     */
    @Override
    public int OpenDevice(int pid, int vid) {
        this.mUsbManager = (UsbManager) this.mActivity
                .getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> deviceList = this.mUsbManager
                .getDeviceList();

        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

        // dt records a match, because after the loop device holds the last listed device even when
        // none matched.
        int dt = 0;
        while (deviceIterator.hasNext()) {
            this.device = ((UsbDevice) deviceIterator.next());
            if ((this.device.getVendorId() == pid)
                    && (this.device.getProductId() == vid)) {
                dt = 1;
                break;
            }
        }
        if ((this.device == null) || (dt == 0)) {
            return ERR_PROCESSING;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionIntent = PendingIntent.getBroadcast(this.mActivity, 0, new Intent("com.android.example.USB_PERMISSION").setPackage(this.mActivity.getPackageName()), PendingIntent.FLAG_MUTABLE);
        } else {
            mPermissionIntent = PendingIntent.getBroadcast(this.mActivity, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
        }

        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        filter.addAction("permission");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        this.mActivity.registerReceiver(this.mUsbReceiver, filter);

        if ((dt != 0) && (this.device != null)) {
            this.des_dev = this.device;
            this.mUsbManager.requestPermission(this.device,
                    this.mPermissionIntent);
        }

        if (this.des_dev != null) {
            connection = this.mUsbManager.openDevice(this.des_dev);
            if (this.connection != null) {
                return POS_SUCCESS;
            }
            this.des_dev = null;
        }
        return ERR_PROCESSING;
    }

    /**
     * Works like the fixed-endpoint read, but on the endpoint index the caller gives, with the
     * read count chosen by endpoint as noted below.
     */
    @Override
    public int ReadBuffer(byte[] buffer, int offset, int btReadLen, int timeout, int endpoint){
        UsbEndpoint epBulkIn;
        try {
            if ((this.des_dev == null) || (connection == null) && (endpoint > 0) && (endpoint < 3))
                return 0;
            UsbInterface usbInterface = des_dev.getInterface(0);
            epBulkIn = usbInterface.getEndpoint(endpoint);
            connection.claimInterface(usbInterface, true);
        } catch (Exception e) {
            return 0;
        }

        // As in the other read, btReadLen and offset plus the received count must fit within
        // buffer.length.
        byte[] TempBuffer = new byte[buffer.length];

        int nReadRecvBuff;
        // Endpoint 1 is read once. Any other endpoint is read a second time only when the first
        // read returned no data.
        if(endpoint == 1){
            nReadRecvBuff = connection.bulkTransfer(epBulkIn, TempBuffer, btReadLen, timeout);
        }
        else {
            nReadRecvBuff = connection.bulkTransfer(epBulkIn, TempBuffer, btReadLen, timeout);
            if (nReadRecvBuff <= 0)
                nReadRecvBuff = connection.bulkTransfer(epBulkIn, TempBuffer, btReadLen, timeout);
        }
        if (nReadRecvBuff > 0) {
            for (int i = offset; i < offset + nReadRecvBuff; i++) {
                buffer[i] = TempBuffer[i - offset];
            }
            return nReadRecvBuff;
        }
        return 0;
    }

    /**
     * Performs the same direct grant, broadcast and open as USBManagerOpen(), but matches vendor
     * ID pid and product ID vid. Only NameNotFoundException and RemoteException are caught around
     * the grant, so a SecurityException from the USB service reaches the caller.
     */
    @Override
    public int USBManagerOpen(int pid, int vid){
        this.mUsbManager = (UsbManager) this.mActivity
                .getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> deviceList = this.mUsbManager
                .getDeviceList();

        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

        for (UsbDevice usbDevice : deviceList.values()) {
            UsbDevice device = (UsbDevice) deviceIterator.next();

            Log.i(LOG_TAG, String.format(
                    "pid = %d vid = %d deviceid = %d class=%d subClass = %d ",
                    new Object[] { Integer.valueOf(device.getProductId()),
                            Integer.valueOf(device.getVendorId()),
                            Integer.valueOf(device.getDeviceId()),
                            Integer.valueOf(device.getDeviceClass()),
                            Integer.valueOf(device.getDeviceSubclass()) })
                    + device.getDeviceName());

            if ((device.getVendorId() == pid)
                    && (device.getProductId() == vid)) {
                this.des_dev = device;

                Context activity = this.mActivity;
                this.intent.putExtra("device", device);

                this.intent.putExtra("permission", true);

                PackageManager pm = activity.getPackageManager();
                try {
                    int uid = pm.getApplicationInfo(
                            activity.getPackageName(), 0).uid;

                    IUsbManager service = IUsbManager.Stub
                            .asInterface(ServiceManager
                                    .getService("usb"));
                    service.grantDevicePermission(device, uid);
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                mActivity.sendBroadcast(this.intent);
                if (this.des_dev != null) {
                    connection = this.mUsbManager
                            .openDevice(this.des_dev);
                    if (this.connection != null) {
                        return POS_SUCCESS;
                    }
                    // Clearing des_dev after a failed open makes later reads and writes return 0
                    // at once.
                    this.des_dev = null;
                }
                break;
            } else {
                continue;
            }
        }
        return ERR_PROCESSING;
    }

}
