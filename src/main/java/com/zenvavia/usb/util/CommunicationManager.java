/*
 * Manages one USB printer port. open confirms the device is attached, re-finding it by vendor and
 * product id if needed, obtains permission, opens a connection, and starts a ReadThread that
 * copies incoming bytes into a 64 KiB ring buffer. The read methods and readString drain that ring
 * from caller threads through shared volatile counters, while write goes straight to the port. The
 * connected flag gates all I/O and is cleared by close, by a detach broadcast for this device, or
 * by a reader failure. getPrinterName and getPrinterStatus drain stale input, send a fixed command
 * and poll for the reply.
 */
package com.zenvavia.usb.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.zenvavia.usb.driver.UsbPrinterDriver;
import com.zenvavia.usb.driver.UsbPrinterPort;
import com.zenvavia.usb.driver.UsbPrinterProber;

import java.io.IOException;
import java.util.Iterator;

public class CommunicationManager {

	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

	private static final String TAG = CommunicationManager.class.getSimpleName();

	/**
	 * Scratch buffer that the reader thread fills from the port, at most 1024 bytes per read,
	 * before copying them into the ring.
	 */
	private byte[] mReadBuffer = new byte[1024];
	/**
	 * The size is 65536, so masking a counter with 0xFFFF gives its slot, e.g. counter 65537 maps
	 * to slot 1. The counters only grow, and their difference is the number of unread bytes.
	 */
	private byte[] RecvRingBuffer = new byte[64 * 1024];
	/**
	 * Advanced by read, read(byte[]) and readString as they consume bytes.
	 */
	private volatile int RecvRingBuffer_RPTR = 0;
	/**
	 * Advanced only by ReadThread as bytes arrive from the port.
	 */
	private volatile int RecvRingBuffer_WPTR = 0;
	
    /**
     * Fixed command sequences sent unchanged by getPrinterName and getPrinterStatus.
     */
    private final byte[] _getprintername = {0x1D, 0x49, 0x43};
    private final byte[] _turnoffasb = {0x1D, 0x61, 0x00};
    private final byte[] _getprinterstatus = {0x10, 0x04, 0x02};

	/**
	 * Volatile so the reader thread, the receivers and caller threads all see changes; setting it
	 * false also ends ReadThread's loop.
	 */
	public volatile boolean connected = false;
	/**
	 * Not final, because check_exist may swap in the port of a re-probed device with the same ids.
	 */
	private UsbPrinterPort CurrentPrinterPort;

	public final Context context;
	public Thread readThread;

	/**
	 * Registered only while a permission request is pending, and it unregisters itself on the
	 * first matching broadcast. It only logs the result, so open has to be called again after
	 * permission is granted.
	 */
	private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ACTION_USB_PERMISSION.equals(action)) {

				synchronized (this) {
					UsbDevice usb = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

					if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
						Log.d(TAG,"permission granted for device " + usb);
					}
					else {
						Log.d(TAG,"permission denied for device " + usb);
					}
					CommunicationManager.this.context.unregisterReceiver(mUsbReceiver);
				}
			}
		}
	};


	public CommunicationManager(Context context,UsbPrinterPort device){
		this.context = context;
		this.CurrentPrinterPort = device;
	}

	/**
	 * Returns true while the port's device name is still listed. Otherwise it looks for a device
	 * with the same product and vendor id that the default prober accepts and switches
	 * CurrentPrinterPort to that driver's first port. This is how a printer that reappears under a
	 * new device name is picked up.
	 */
	private boolean check_exist() {
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if(null == usbManager){
			return false;
		}
		if(null == CurrentPrinterPort){
			return false;
		}

		UsbDevice usb = CurrentPrinterPort.getDriver().getDevice();
		if (usbManager.getDeviceList().containsKey(usb.getDeviceName())) {
			return true;
		}
		// Device name is gone; look for a device with the same vendor and product id
		UsbPrinterProber usbprobe = UsbPrinterProber.getDefaultProber();
		Iterator<UsbDevice> deviceIterator = usbManager.getDeviceList().values().iterator();
		while (deviceIterator.hasNext()) {
			UsbDevice device = deviceIterator.next();
			if (usb.getProductId() == device.getProductId() && usb.getVendorId() == device.getVendorId()) {
				UsbPrinterDriver driver = usbprobe.probeDevice(device);
				if (null != driver) {
					CurrentPrinterPort = 
							driver.getPorts().get(0);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true at once if permission is held. Otherwise it starts an asynchronous request and
	 * returns false, so the current open fails and the answer arrives later in mUsbReceiver.
	 */
	public boolean check_permission(){
		UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if(usbManager.hasPermission(CurrentPrinterPort.getDriver().getDevice())) {
			return true;
		}
		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		context.registerReceiver(mUsbReceiver, filter);
		PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
		usbManager.requestPermission(CurrentPrinterPort.getDriver().getDevice(), mPermissionIntent);

		return false;
	}

	/**
	 * Interrupting the reader and clearing connected both stop ReadThread. IOExceptions from
	 * closing the port are ignored, as are errors from unregistering detachReceiver, e.g. when
	 * open never registered it.
	 */
	public void close(){
		if(null != readThread){
			readThread.interrupt();
		}
		connected = false;
		if(null != CurrentPrinterPort){
			try {
				CurrentPrinterPort.close();
			} catch (IOException e) {
			}
		}

		try {
			if(null != detachReceiver){
				context.unregisterReceiver(detachReceiver);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Calls read until it returns null, so the reply is not mixed with earlier input. Returns null
	 * when not connected or when nothing arrives.
	 */
	public String getPrinterName(){
		if (connected) {
			while (read() != null )
				;
			write(_getprintername);
			return readString();
		}
		return null;
	}
	
	/**
	 * Returns a one-byte array holding the first nonzero byte received after both commands are
	 * sent. Each empty poll sleeps 10 ms, so if no data arrives the method gives up after 32
	 * polls, about 320 ms, and returns null.
	 */
	public byte[] getPrinterStatus(){
		boolean bsuccess = false;
		byte[] rudata = null;
		if (connected) {
			while (read() != null )
				;

			byte[] data = new byte[1];
			write(_turnoffasb);
			write(_getprinterstatus);
			// only the waits count towards the retry limit
			for (int i = 0; (i < 32) && !bsuccess; ) {
				if( read(data) > 0){
					if( data[0] != 0){
						bsuccess = true;
						rudata = new byte[1];
						rudata[0] = data[0];
						Log.d("getPrinterStatus", String.valueOf(data[0]));
					}
				}else{
					try{
						Thread.sleep(10);
					}catch(InterruptedException e){}
					i++;
				}
			}
		}
		return rudata;
	}

	public boolean isConnected(){
		return connected;
	}

	/**
	 * The existence check must come before the permission check and openDevice, because
	 * check_exist may replace the port whose device those calls use. If the port fails to open, it
	 * is closed again and connected stays false.
	 */
	public boolean open(){
		UsbManager usbManager;

		if(CurrentPrinterPort == null){
			return false;
		}

		if(!check_exist()){
			return false;
		}

		if(!check_permission()){
			return false;
		}

		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if(null == usbManager){
			return false;
		}

		UsbDeviceConnection connection = usbManager.openDevice(CurrentPrinterPort.getDriver().getDevice());
		if (connection == null) {
			connected = false;
			return false;
		}
		try {
			CurrentPrinterPort.open(connection);
			connected = true;
		} catch (IOException e) {
			// Deal with error.
			e.printStackTrace();
			try {
				CurrentPrinterPort.close();
			} catch (IOException e2) {
			}
			connected = false;
			return false;
		}
		// Started only after connected is true; otherwise its loop would exit at once.
		readThread = new ReadThread();
		readThread.start();

		IntentFilter detachFilter = new IntentFilter(
				UsbManager.ACTION_USB_DEVICE_DETACHED);
		context.registerReceiver(detachReceiver, detachFilter);

		return true;
	}

	// Copies buffered received bytes into data; returns -1 when not connected.
	public int read(byte[] data) {
		if (connected) {

			int destRemaining = data.length;
			// Copies the smaller of data.length and the unread count. For example, with 100 bytes
			// unread and a 64-byte array it copies 64 and leaves 36 for the next call; it returns
			// 0 when nothing is buffered.
			int srcRemaining = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;
			int ReadLength;
			if (srcRemaining > destRemaining) {
				ReadLength = destRemaining;
			} else {
				ReadLength = srcRemaining;
			}
			if (ReadLength > 0) {
				int i;
				for (i = 0; i < ReadLength; i++) {
					if (RecvRingBuffer_RPTR == RecvRingBuffer_WPTR) {
						break;
					}
					data[i] = RecvRingBuffer[RecvRingBuffer_RPTR & 0xFFFF];
					RecvRingBuffer_RPTR++;
				}
				return ReadLength;
			}
			return 0;
		} else {
			return -1;
		}
	}
	
	/**
	 * Polls the ring up to 64 times with 10 ms sleeps, about 640 ms in all, collecting into a
	 * 256-byte buffer. It stops early once a terminating zero is stored or the buffer is full. A
	 * received terminator is kept in the returned String, which is decoded with the platform
	 * default charset; the result is null if no nonzero byte arrived.
	 */
	public String readString() {
		String result = null;
		byte[] buffer = new byte[256];
		int i = 0;
		boolean isNull = false;
		for (int retryCount = 64; retryCount > 0; --retryCount) {
			int srcRemaining = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;
			if (srcRemaining > 0) {
				// leading zero bytes are skipped, a zero after text ends the string
				for (int srcIndex = 0; srcIndex < srcRemaining && i < buffer.length; srcIndex++) {
					byte data = RecvRingBuffer[RecvRingBuffer_RPTR & 0xFFFF];
					RecvRingBuffer_RPTR++;
					if ((!isNull) && (data == 0))
						continue;
					isNull = true;
					buffer[i] = data;
					i++;
					if (data == 0)
						break;
				}
				if (i == 0)
					continue;
				if (buffer[i - 1] == 0)
					break;
				if (i >= buffer.length)
					break;
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			} else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
		}
		if (i != 0)
			result = new String(buffer, 0, i);
		return result;
	}

	/**
	 * Passes a 2000 ms timeout to the port and returns the port's result, or -1 when not connected
	 * or when the write throws.
	 */
	public int write(byte[] data){
		if (connected) {
			try {
				return CurrentPrinterPort.write(data, 2000);
			} catch (IOException e) {
				return -1;
			}
		}
		return -1;
	}
	
	/**
	 * Compares the broadcast device with the current port's device using equals, so detaching some
	 * other USB device leaves this connection open. Registered in open and removed in close.
	 */
	public final BroadcastReceiver detachReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				if (device != null) {
					if (CurrentPrinterPort.getDriver().getDevice().equals(device)) {
						if (connected)
							close();
					}
				}

			}
		}
	};

	/**
	 * Producer side of the ring: it reads up to 1024 bytes with a 100 ms timeout, appends them at
	 * the write counter, sleeps 10 ms when nothing came, and treats a negative length as failure.
	 * An IOException or interrupt clears connected, after which read returns null, read(byte[])
	 * returns -1 and write returns -1.
	 */
	public class ReadThread extends Thread {
		@Override
		public void run() {
			try {
				while (connected) {
					int len = CurrentPrinterPort.read(mReadBuffer,100);
					if (len > 0) {
						for (int i = 0; i < len; i++) {
							RecvRingBuffer[RecvRingBuffer_WPTR & 0xFFFF] = mReadBuffer[i];
							RecvRingBuffer_WPTR++;
						}
					} else if (len < 0) {
						throw new IOException();
					} else {
						Thread.sleep(10);
					}
				}
			} catch (IOException e) {
				connected = false;
				// Deal with error.
				e.printStackTrace();
			} catch (InterruptedException e) {
				connected = false;
			}
		}
	}

	/**
	 * Returns up to 64 buffered bytes in a new array sized to what was available; for example, 10
	 * unread bytes give a 10-byte array. Returns null when nothing is buffered or when not
	 * connected, which is how getPrinterName and getPrinterStatus tell that the ring is drained.
	 */
	public byte[] read(){
		if (connected) {
			int destRemaining = 64;

			int srcRemaining = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;
			int ReadLength;
			if (srcRemaining > destRemaining) {
				ReadLength = destRemaining;
			} else {
				ReadLength = srcRemaining;
			}
			if (ReadLength > 0) {
				byte[] data = new byte[ReadLength];
				int i;
				for (i = 0; i < ReadLength; i++) {
					if (RecvRingBuffer_RPTR == RecvRingBuffer_WPTR) {
						break;
					}
					data[i] = RecvRingBuffer[RecvRingBuffer_RPTR & 0xFFFF];
					RecvRingBuffer_RPTR++;
				}
				return data;
			}
		}

		return null;
	}

}
