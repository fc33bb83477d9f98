/*
 * Scans the serial ports in the background for devices that answer a fixed query. startSearching
 * launches a thread that tries every combination of port, baud rate, data bits and stop bits
 * (XON/XOFF, no parity). For each port that opens, the thread writes the query bytes and records a
 * non-blank reply as "reply;port;baud;databits;stopbits". stopSearching clears a volatile flag
 * that the thread polls, and getSearchingResult returns the recorded entries that name ELLIX,
 * GIANT or Gcube. The list is replaced and read under the instance lock, so results of a finished
 * search stay readable until the next start.
 */
package com.zenvavia.io.serial.sap;

import android.content.Context;

import com.zenvavia.io.serial.sap.SerialControl.BAUD;
import com.zenvavia.io.serial.sap.SerialControl.DATABITS;
import com.zenvavia.io.serial.sap.SerialControl.FLOW_CONTROL;
import com.zenvavia.io.serial.sap.SerialControl.PARITY_CHECK;
import com.zenvavia.io.serial.sap.SerialControl.SERIAL_NO;
import com.zenvavia.io.serial.sap.SerialControl.STOPBITS;

import java.util.ArrayList;

public class Sam4sSerial {
	
/**
 * Holds the port under test, replaced by a new SerialControl for each combination and closed
 * before the next one.
 */
private SerialControl mSCs4k = null;
	
	private volatile boolean mFlag = false;
	private Thread mSearchThread = null;
	private byte[] mGetPrinterName = {0x1D, 0x49, 0x43};
	private ArrayList<String> mDeviceList = null;
	
	/**
	 * mFlag is set before the thread starts so its while loop is entered at once; full passes
	 * repeat until stopSearching clears it.
	 */
	private void SearchThread() {
		try {
			mFlag = true;
			mSearchThread = new Thread() {
				@Override
	            public void run() {
					try {
						
						// Try every port and line setting until stopped
						while(mFlag) {
							for(int iSerialNo = 0; iSerialNo < SERIAL_NO.values().length; iSerialNo++) {
								for(int iBaud = 0; iBaud < BAUD.values().length; iBaud++) {
									for(int iDataBits = 0; iDataBits < DATABITS.values().length; iDataBits++) {
										for(int iStopBits = 0; iStopBits < STOPBITS.values().length; iStopBits++) {
											mSCs4k = null;
											mSCs4k = new SerialControl();
											if(mSCs4k.Open(	SERIAL_NO.values()[iSerialNo],
																BAUD.values()[iBaud],
																DATABITS.values()[iDataBits],
																STOPBITS.values()[iStopBits],
																FLOW_CONTROL.XON_XOFF,
																PARITY_CHECK.NONE)
												) {
												try {
													mSCs4k.Flush();
													mSCs4k.SerialWrite(mGetPrinterName);
													
													try {
														// The reply is read only after a 500 ms pause; an
														// interrupt just prints its trace and the read still
														// goes ahead.
														Thread.sleep(500);
													} catch(InterruptedException intEx) {
														intEx.printStackTrace();
													}
													
													String strName = mSCs4k.SerialRead();
													if(strName != null && !strName.trim().isEmpty()) {
														strName += ";";
														strName += SERIAL_NO.values()[iSerialNo];
														strName += ";";
														strName += BAUD.values()[iBaud];
														strName += ";";
														strName += DATABITS.values()[iDataBits];
														strName += ";";
														strName += STOPBITS.values()[iStopBits];
														// This is the same monitor as getSearchingResult and
														// the list reset in startSearching; an entry already
														// seen in an earlier pass is not added again.
														synchronized(Sam4sSerial.this) {
															if(!mDeviceList.contains(strName))
																mDeviceList.add(strName);
														}
													}
												} catch(Exception ex1) {
													ex1.printStackTrace();
													// Rethrowing ends the whole scan; this port is
													// closed first.
													mSCs4k.Close();
													throw ex1;
												}
												mSCs4k.Close();
												// stop when searching was cancelled
												if(!mFlag) return;
											}
										}
									} // for
								} // for
							}
						} // while
					} catch(Exception ex) {
						ex.printStackTrace();
						try {
							// The rethrow is caught at once, so a failure ends the thread with
							// only its traces printed.
							throw ex;
						} catch(Exception ex1) {
							ex1.printStackTrace();
						}
					}
				}
			};
			mSearchThread.start();
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public Sam4sSerial(Context context) {
	}

	/**
	 * Each call starts a fresh result list and search thread, unless a search is already running;
	 * a stopped search is first waited for. The return value is always -1.
	 */
	public int startSearching() {
		try {
			// A live thread with mFlag still set means a search is running. A stopped one is
			// joined first, so an old and a new thread never share mSCs4k or the list.
			if(mSearchThread != null && mSearchThread.isAlive()) {
				if(mFlag) return -1;
				mSearchThread.join();
			}
			synchronized(this) {
				mDeviceList = null;
				mDeviceList = new ArrayList<String>();
			}
			
			this.SearchThread();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}
	
	public int stopSearching() {
		mFlag = false;
		return -1;
	}
	/**
	 * Returns null when no search has started or nothing answered, and an empty array when entries
	 * exist but none match.
	 */
	public synchronized String[] getSearchingResult() {
		if(mDeviceList != null) {
			int iSize = mDeviceList.size();
			if(iSize > 0) {
				// Gcube, ELLIX, GIANT スキャン
				ArrayList<String> listDevice = new ArrayList<String>();
				for(int idx=0; idx<iSize; idx++){
					if(mDeviceList.get(idx).contains("ELLIX")
							|| mDeviceList.get(idx).contains("GIANT")
							|| mDeviceList.get(idx).contains("Gcube"))
						listDevice.add(mDeviceList.get(idx));
				}

				return listDevice.toArray(new String[listDevice.size()]);
			}
		}
		return null;
	}
}
