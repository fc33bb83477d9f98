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
	
private SerialControl mSCs4k = null;
	
	private boolean mFlag = false;
	private byte[] mGetPrinterName = {0x1D, 0x49, 0x43};
	private ArrayList<String> mDeviceList = null;
	
	/**
	 * Probes every port, baud, data-bit and stop-bit combination, with XON/XOFF flow control and
	 * no parity fixed. Each port that opens waits 500 ms for a reply.
	 */
	private void SearchThread() {
		try {
			new Thread() {
				@Override
	            public void run() {
					try {
						mFlag = true;
						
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
														Thread.sleep(500);
													} catch(InterruptedException intEx) {
														intEx.printStackTrace();
													}
													
													String strName = mSCs4k.SerialRead();
													// Any non-blank reply counts as a device. It is
													// stored as "reply;port;baud;databits;stopbits".
													if(strName != null && !strName.trim().isEmpty()) {
														strName += ";";
														strName += SERIAL_NO.values()[iSerialNo];
														strName += ";";
														strName += BAUD.values()[iBaud];
														strName += ";";
														strName += DATABITS.values()[iDataBits];
														strName += ";";
														strName += STOPBITS.values()[iStopBits];
														mDeviceList.add(strName);
													}
												} catch(Exception ex1) {
													ex1.printStackTrace();
													// Rethrowing ends the whole scan, and this port is
													// left unclosed.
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
							throw ex;
						} catch(Exception ex1) {
							ex1.printStackTrace();
						}
					}
				}
			}.start();
		} catch(Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public Sam4sSerial(Context context) {
	}

	/**
	 * Each call starts a fresh result list and another search thread. The return value is always
	 * -1.
	 */
	public int startSearching() {
		try {
			mDeviceList = null;
			mDeviceList = new ArrayList<String>();
			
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
	public String[] getSearchingResult() {
		if(mDeviceList != null) {
			int iSize = mDeviceList.size();
			if(iSize > 0) {
				// Gcube, ELLIX, GIANT スキャン
				String[] strDevice = new String[mDeviceList.size()];
				for(int idx=0; idx<iSize; idx++){
					if(mDeviceList.get(idx).contains("ELLIX")
							|| mDeviceList.get(idx).contains("GIANT")
							|| mDeviceList.get(idx).contains("Gcube"))
						strDevice[idx] = mDeviceList.get(idx);
				}

				return strDevice;
			}
		}
		return null;
	}
}
