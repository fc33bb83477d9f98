/*
 * Talks to a USB device over one IN and one OUT bulk endpoint on a background thread. startTalk
 * stores the device and callback, sets the alive flag and starts CommunicationRunnable. That
 * runnable opens the device and claims interface 0, then loops: it polls the IN endpoint with a
 * short timeout and forwards any text to the callback, then sends at most one string queued
 * through sendString. stop clears the callback and the flag so the loop ends and the connection is
 * released.
 */
package com.pelrirex.pos.usbcom;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Communicator {
    /**
     * A single read can pass at most this many bytes to the callback.
     */
    public static final int BUFFER_SIZE_IN_BYTES = 256;
    /**
     * Applies to every bulk transfer, so it bounds how long one loop pass waits on a read before
     * it checks the send queue and the alive flag again.
     */
    public static final int USB_TIMEOUT_IN_MS = 100;
    public final AtomicBoolean keepThreadAlive = new AtomicBoolean(true);
    public final List<String> sendBuffer = new ArrayList<String>();
    public final UsbManager usbManager;
    public MessageCallback callback;
    public UsbDevice device;

    public Communicator(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    private void printLineToUI(String line) {
        // Reads the field once so the null check and the call use the same reference even if
        // stop() clears it in between.
        MessageCallback callback = this.callback;
        if (callback != null) {
            callback.receiveMessage(line);
        }
    }

    public void sendString(String message) {
        synchronized (sendBuffer) {
            sendBuffer.add(message);
        }
    }

    public void startTalk(UsbDevice mDevice, MessageCallback callback) {
        this.callback = callback;
        this.device = mDevice;

        // start the Communication Thread
        keepThreadAlive.set(true);
        new Thread(new CommunicationRunnable()).start();
    }

    public class CommunicationRunnable implements Runnable {

        @Override
        public void run() {
            final UsbInterface usbInterface = device.getInterface(0);
            UsbEndpoint inEndpoint = null;
            UsbEndpoint outEndpoint = null;

            // If several endpoints share a direction, the last one found is kept.
            for (int i = 0; i < device.getInterface(0).getEndpointCount(); i++) {
                UsbEndpoint currentEndpoint = device.getInterface(0).getEndpoint(i);
                if (currentEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = currentEndpoint;
                }
                if (currentEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    outEndpoint = currentEndpoint;
                }
            }
            if (inEndpoint == null) {
                printLineToUI("Input Endpoint not found");
                return;
            }
            if (outEndpoint == null) {
                printLineToUI("Output Endpoint not found");
                return;
            }

            UsbDeviceConnection connection = usbManager.openDevice(device);
            if (connection == null) {
                printLineToUI("Could not open device");
                return;
            }

            // With force set to true, Android detaches any kernel driver bound to the interface
            // before claiming it.
            final boolean claimResult = connection.claimInterface(usbInterface, true);
            if (!claimResult) {
                printLineToUI("Could not claim device");
            } else {
                final byte[] inBuffer = new byte[BUFFER_SIZE_IN_BYTES];

                printLineToUI("Claimed interface - ready to communicate");

                while (keepThreadAlive.get()) {

                    // check if we got something to read
                    int bytesReceived = connection.bulkTransfer(inEndpoint, inBuffer, BUFFER_SIZE_IN_BYTES, USB_TIMEOUT_IN_MS);
                    // A zero or negative result means a timeout or error, and nothing is
                    // forwarded. Bytes are decoded with the platform default charset, so 5
                    // received ASCII bytes become "device> " followed by 5 characters.
                    if (bytesReceived > 0) {
                        String line = "device> " + new String(inBuffer, 0, bytesReceived);
                        printLineToUI(line);
                    }

                    // check if something should be send to the device
                    synchronized(sendBuffer) {
                        if (sendBuffer.size() > 0) {
                            // Only the head of the queue is sent per pass, and it is removed even
                            // if the transfer fails. A queue of three strings therefore needs at
                            // least three loop passes.
                            byte[] outgoingBuffer = sendBuffer.get(0).getBytes();
                            connection.bulkTransfer(outEndpoint, outgoingBuffer, outgoingBuffer.length, USB_TIMEOUT_IN_MS);
                            sendBuffer.remove(0);
                        }
                    }
                }
            }

            // Reached after stop() clears the flag, or after a failed claim. Both paths release
            // and close the connection.
            connection.releaseInterface(usbInterface);
            connection.close();
        }
    }

    public interface MessageCallback {
        void receiveMessage(String message);
    }

    /**
     * Clearing the callback first stops further UI lines. The worker sees the flag within about
     * one read timeout plus one send.
     */
    public void stop() {
        callback = null;
        keepThreadAlive.set(false);
    }
}
