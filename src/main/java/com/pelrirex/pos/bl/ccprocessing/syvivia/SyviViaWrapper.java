/*
 * connectDevice must succeed before startChipAndContactless, because it fills the connection,
 * interface and endpoint fields that the read thread later uses. The readThread field acts as a
 * token for the current read. cancelTrans or a new start clears or replaces it, and the old thread
 * then leaves its polling loop and posts nothing. A successful read posts a status first and then
 * the card data, both through the same main-thread handler, so they arrive in that order.
 */
package com.pelrirex.pos.bl.ccprocessing.syvivia;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelrirex.pos.bl.ccprocessing.syvivia.dto.EmvDto;
import com.syvivia.mobile.android.mtlib.MTHIDCardData;

/**
 * Card reader on USB: the first attached HID device with an interrupt IN endpoint. A read waits
 * for the reader's card data report, decodes it with {@link MTHIDCardData} and hands the result
 * to the listener as an {@link EmvDto}. Listener calls always arrive on the main thread; a read
 * that cannot start or fails is reported through onReadEmv with errorMessage set.
 */
public class SyviViaWrapper implements ISyviViaWrapper {

    public interface onSyviviaListener {
        /**
         * This receives both card data and errors; a non-empty errorMessage marks a failed or
         * impossible read.
         */
        void onReadEmv(EmvDto emvDto);

        /**
         * This receives "Connected", "Disconnected", the MTErrorCode prompts, or the error text of
         * a finished read.
         */
        void onStatus(String status);

        void onNotifyStatus(String type, String message);
    }

    /** Bytes in one complete card data report. */
    private static final int CARD_DATA_LENGTH = 887;
    /**
     * Each bulkTransfer poll blocks at most this long, which bounds how late a cancelled loop
     * rechecks readThread.
     */
    private static final int READ_TIMEOUT_MS = 500;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is replaced by every connectDevice and startChipAndContactless call; no listener means
     * posts are dropped.
     */
    private onSyviviaListener listener;
    private UsbDeviceConnection connection;
    private UsbInterface hidInterface;
    private UsbEndpoint inEndpoint;
    /**
     * Volatile so the read thread sees a cancel; a thread keeps reading only while this still
     * points at it.
     */
    private volatile Thread readThread;
    /**
     * This is the fallback serial for EmvDto and is "" when the USB device reports none.
     */
    private String deviceSerial = "";

    /** Opens the reader; success is reported as onStatus("Connected"). */
    @Override
    public void connectDevice(Context context, onSyviviaListener listener) {
        this.listener = listener;
        // A reconnect first stops any read and releases the old interface, so at most one
        // connection stays open.
        if (connection != null) {
            cancelTrans();
            if (hidInterface != null) {
                connection.releaseInterface(hidInterface);
            }
            connection.close();
            connection = null;
        }
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                // findEndpoint stores this device's interface and endpoint in the fields, so the
                // claimInterface call below uses them.
                if (findEndpoint(device) && usbManager.hasPermission(device)) {
                    UsbDeviceConnection opened = usbManager.openDevice(device);
                    // force true detaches a kernel driver holding the interface; a device that
                    // opens but cannot be claimed is closed and the search continues.
                    if (opened != null && opened.claimInterface(hidInterface, true)) {
                        connection = opened;
                        deviceSerial = device.getSerialNumber() == null ? "" : device.getSerialNumber();
                        postStatus("Connected");
                        return;
                    }
                    if (opened != null) {
                        opened.close();
                    }
                }
            }
        }
        // Clearing the fields makes startChipAndContactless report that the reader is not
        // connected.
        hidInterface = null;
        inEndpoint = null;
        postError("Card reader not found");
    }

    /**
     * Returns true at the first HID-class interface with an interrupt IN endpoint, leaving both in
     * the fields.
     */
    private boolean findEndpoint(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() != UsbConstants.USB_CLASS_HID) {
                continue;
            }
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN
                        && endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    hidInterface = usbInterface;
                    inEndpoint = endpoint;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void disConnectDevice() {
        // "Disconnected" is posted even when nothing was connected.
        cancelTrans();
        if (connection != null) {
            if (hidInterface != null) {
                connection.releaseInterface(hidInterface);
            }
            connection.close();
            connection = null;
        }
        postStatus("Disconnected");
    }

    /** Stops a waiting read; the listener hears nothing more from it. */
    @Override
    public void cancelTrans() {
        // Clearing the field is what ends the read, because readCard checks it on each pass and
        // returns without posting once it changes.
        Thread thread = readThread;
        readThread = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Asks for a card and waits on a background thread for its data. */
    @Override
    public void startChipAndContactless(onSyviviaListener listener) {
        this.listener = listener;
        if (connection == null || inEndpoint == null) {
            postError("Card reader is not connected");
            return;
        }
        // Cancelling the earlier read means only the new thread can post a result.
        cancelTrans();
        postStatus(MTErrorCode.PRESENT_CARD);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                readCard(Thread.currentThread());
            }
        }, "card-reader");
        // The field is set before start so that the thread's first loop check finds itself here.
        readThread = thread;
        thread.start();
    }

    private void readCard(Thread self) {
        // Local copies keep this loop on the connection it started with, even if the fields change
        // later.
        final UsbDeviceConnection conn = connection;
        final UsbEndpoint endpoint = inEndpoint;
        if (conn == null || endpoint == null) {
            return;
        }
        MTHIDCardData cardData = new MTHIDCardData();
        cardData.setDataThreshold(CARD_DATA_LENGTH);
        byte[] buffer = new byte[Math.max(endpoint.getMaxPacketSize(), 1)];
        // There is no overall timeout: the loop runs until the decoder reports data ready or the
        // read is cancelled.
        while (readThread == self && !cardData.isDataReady()) {
            int count = conn.bulkTransfer(endpoint, buffer, buffer.length, READ_TIMEOUT_MS);
            // A count of 0 or below (no data within the timeout, or a failed transfer) is skipped,
            // and the loop polls again.
            if (count > 0) {
                byte[] chunk = new byte[count];
                System.arraycopy(buffer, 0, chunk, 0, count);
                cardData.handleData(chunk);
            }
        }
        // A read that is cancelled after its last packet posts nothing.
        if (readThread != self) {
            return;
        }
        // The thread clears its own token, so a later cancelTrans has nothing to interrupt.
        readThread = null;
        EmvDto emvDto = toEmvDto(cardData);
        postStatus(TextUtils.isEmpty(emvDto.errorMessage) ? MTErrorCode.CARD_READ_OK : emvDto.errorMessage);
        postEmv(emvDto);
    }

    private EmvDto toEmvDto(MTHIDCardData cardData) {
        EmvDto emvDto = new EmvDto();
        // The serial from the card data is used first, and the USB serial saved at connect is the
        // fallback.
        emvDto.deviceSn = TextUtils.isEmpty(cardData.getDeviceSerial()) ? deviceSerial : cardData.getDeviceSerial();
        emvDto.magnePrint = cardData.getMagnePrint();
        emvDto.magnePrintStatus = cardData.getMagnePrintStatus();
        emvDto.track1 = cardData.getTrack1();
        emvDto.track2 = cardData.getTrack2();
        emvDto.track3 = cardData.getTrack3();
        emvDto.track1Mask = cardData.getTrack1Masked();
        emvDto.track2Mask = cardData.getTrack2Masked();
        emvDto.track3Mask = cardData.getTrack3Masked();
        emvDto.cardHolderName = cardData.getCardName();
        emvDto.expireDt = cardData.getCardExpDate();
        emvDto.last4Digits = cardData.getCardLast4();
        emvDto.PAN = cardData.getCardPAN();
        // A read counts as failed only when both masked track 1 and masked track 2 are empty; the
        // other fields pass through unchecked.
        if (TextUtils.isEmpty(emvDto.track1Mask) && TextUtils.isEmpty(emvDto.track2Mask)) {
            emvDto.errorMessage = "Card read error, please try again";
        }
        return emvDto;
    }

    private void postStatus(final String status) {
        // The listener is captured when the status is posted, so a later swap does not redirect a
        // status already queued.
        final onSyviviaListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onStatus(status);
            }
        });
    }

    /**
     * The error travels as a new EmvDto with only errorMessage assigned here.
     */
    private void postError(String message) {
        EmvDto emvDto = new EmvDto();
        emvDto.errorMessage = message;
        postEmv(emvDto);
    }

    private void postEmv(final EmvDto emvDto) {
        final onSyviviaListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onReadEmv(emvDto);
            }
        });
    }
}
