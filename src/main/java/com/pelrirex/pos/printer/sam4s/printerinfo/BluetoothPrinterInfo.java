/*
 * Describes a Bluetooth printer as printer info with type 1. Its title is the device address and
 * its subtitle is the device name, with "unknown" and empty fallbacks when the device is null.
 */
package com.pelrirex.pos.printer.sam4s.printerinfo;

import android.bluetooth.BluetoothDevice;

public class BluetoothPrinterInfo extends PrinterInfo
{
	private BluetoothDevice mBluetoothDevice;	

	public BluetoothPrinterInfo(BluetoothDevice device)
	{
		mBluetoothDevice = device;
		type = 1;
	}

	public BluetoothDevice getDevice() {
		return mBluetoothDevice;
	}

	public String getSubTitle() {
		if(mBluetoothDevice != null)
			return mBluetoothDevice.getName();
		else
			return "";

	}

	public String getTitle() {
		if(mBluetoothDevice != null)
			return mBluetoothDevice.getAddress();
		else
			return "unknown";
	}

	@Override
	public boolean is203dpi() {
		boolean bRet = false;
		if(mPrintername != null){
			// The match ignores case, so a name such as "Model-150" or "GCUBE-102X" counts as 203
			// dpi; a null name gives false.
			bRet = mPrintername.toLowerCase().contains("150");
			bRet = bRet || mPrintername.toLowerCase().contains("gcube-102"); 
		}
		return bRet;
	}
}
