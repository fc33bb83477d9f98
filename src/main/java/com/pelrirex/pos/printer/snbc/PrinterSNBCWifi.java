/*
 * Keeps a network link to a receipt printer at a given IP address, with one connection on port
 * 9100 for print data and one on port 4000 for status. open() builds both connections on a
 * background task and reports the outcome to the caller's Handler as message 101 or 102. Each
 * write on the print connection records a timestamp. A watcher thread reads that timestamp and
 * closes the print device after 60 seconds without writes. close() tears both connections down.
 */
package com.pelrirex.pos.printer.snbc;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSNetAPI;

import POSSDK.POSSDK_2;

import android.os.Handler;
import android.os.Message;

import com.pelrirex.pos.asyncwrapper.IDoThis;
import com.pelrirex.pos.asyncwrapper.IReturnResult;
import com.pelrirex.pos.asyncwrapper.TinyTask;
import com.pelrirex.pos.printer.IPrinterConnectionType;
import com.pelrirex.pos.util.ToastService;
import com.rakezbohara.gifdialog.GifDialog;

public class PrinterSNBCWifi implements IPrinterConnectionType {

	// Result codes for POS operations
	public static final int ERR_PROCESSING = 1001;
	public static final int ERR_PARAM = 1002;
	private static final int POS_SUCCESS = 1000;
	private static final int POSPORT = 9100;
	private static final int STATEPORT = 4000;
	/**
	 * Holds the result of the last OpenDevice call, which is compared against POS_SUCCESS.
	 */
	private int error_code;

	/**
	 * Volatile because it is written by whatever thread writes to the printer and read by the
	 * watcher thread.
	 */
	private volatile long lastWriteTime;

	private String ipAddress;
	/**
	 * Static, so one instance shared by every PrinterSNBCWifi; close() on any instance clears it
	 * for all of them.
	 */
	private static POSSDK_2 pos_net = null;
	private POSSDK_2 pos_state = null;
	/**
	 * Volatile because the watcher loop runs only while this is non-null, so close() setting it to
	 * null ends the thread.
	 */
	private volatile POSInterfaceAPI interface_net = null;
	private POSInterfaceAPI interface_state = null;
	private Handler mHandler = null;

	public PrinterSNBCWifi(String address, Handler handler) {
		this.error_code = 0;
		this.ipAddress = address;
		this.mHandler = handler;
	}

	private void updateLastWriteTime() {
		lastWriteTime = System.currentTimeMillis();
	}

	@Override
	public void close() {
		try {
			if (pos_net == null && pos_state == null) {
				ToastService.postToastMessage("The connection to the printer has shut down.");
			} else {
				if (pos_net != null) {
					// pos_net is only assigned after interface_net opened successfully, so
					// checking pos_net guards this call.
					interface_net.CloseDevice();

					interface_net = null;
					pos_net = null;
				}
				if (pos_state != null) {
					interface_state.CloseDevice();
					interface_state = null;
					pos_state = null;
				}
				ToastService.postToastMessage("The connection to the printer has shut down.");
			}
		} catch (Exception e) {
			ToastService.postToastMessage(e.getMessage());
		}
	}

	@Override
	public POSSDK_2 getPosSdk() {
		return pos_net;
	}

	@Override
	public Object getPrinter() {
		return null;
	}

	@Override
	public void open() {
		IReturnResult<POSSDK_2> postProcessing = new IReturnResult<POSSDK_2>() {

			@Override
			public POSSDK_2 execute() {
				// This subclass stamps the time before every buffered write, so the watcher sees
				// print traffic as activity.
				interface_net = new POSNetAPI() {
					@Override
					public int WriteBuffer(byte[] cmd, int offset, int length, int waitMs) {
						updateLastWriteTime();
						return super.WriteBuffer(cmd, offset, length, waitMs);
					}
				};
				error_code = interface_net.OpenDevice(ipAddress, POSPORT);
				if (POS_SUCCESS != error_code) {
					return null;
				}
				pos_net = new POSSDK_2(interface_net);
				interface_state = new POSNetAPI();
				// If the status port fails, the print connection is closed and cleared, so open()
				// leaves either both connections or neither.
				error_code = interface_state.OpenDevice(ipAddress, STATEPORT);
				if (POS_SUCCESS != error_code) {
					interface_net.CloseDevice();
					interface_net = null;
					pos_net = null;
					return null;
				}
				pos_state = new POSSDK_2(interface_state);
				// Start the idle timer from now so the fresh connection is not closed at once
				updateLastWriteTime();
				new CheckWriteSocketConnectionState().start();
				// onSuccess only checks this value for null.
				return pos_state;
			}

		};
		IDoThis<POSSDK_2> finishedProcessing = new IDoThis<POSSDK_2>() {

			@Override
			public void onSuccess(POSSDK_2 result) {
				if (result != null) {
					sendMessage(101);
				} else {
					sendMessage(102);
				}
			}

			@Override
			public void onFail(Exception e) {
				sendMessage(102);
			}

			@Override
			public GifDialog getDialog() {
				return null;
			}
		};
		TinyTask.perform(postProcessing).whenDone(finishedProcessing).go();
	}

	@Override
	public void sendMessage(int valueMessage) {

		Message message = new Message();
		message.what = valueMessage;
		mHandler.sendMessage(message);

	}

	// Closes the print connection after 60 seconds without writes
	public class CheckWriteSocketConnectionState extends Thread {
		@Override
		public void run() {
			try {
				POSInterfaceAPI net;
				// The volatile field is copied into a local once per pass, so the check and the
				// later CloseDevice use the same reference.
				while ((net = interface_net) != null) {

					try {
						// For example, with the last write at time t, the device is closed on the
						// first pass after t + 60000 ms.
						if ((System.currentTimeMillis() - lastWriteTime) > 60000) {
							net.CloseDevice();

							// Resetting the stamp stops CloseDevice from being called again on
							// every pass. The loop keeps running until close() clears
							// interface_net.
							updateLastWriteTime();
						}
					} catch (Exception e) {
						ToastService.postToastMessage("The connection to the printer has shut down, please restart app to reconnect to the printer.");
					}
				}
			} catch (Exception e) {
				ToastService.postToastMessage(e.getMessage());
			}
		}
	}

}
