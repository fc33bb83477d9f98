/*
 * Describes a serial-connected printer. The title is always "Serial", the subtitle is the stored
 * device name or empty when that is null, and 203 dpi is decided from the printer name.
 */
package com.pelrirex.pos.printer.sam4s.printerinfo;

public class SerialPrinterInfo extends PrinterInfo 
{
	private String mDeviceName;	

	public String getSubTitle() {
		if(mDeviceName != null)
			return mDeviceName;
		else
			return "";

	}

	public String getTitle() {
		return "Serial";
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public boolean is203dpi() {
		boolean bRet = false;
		if(mPrintername != null){
			bRet = mPrintername.toLowerCase().contains("150");
			bRet = bRet || mPrintername.toLowerCase().contains("gcube-102"); 
		}
		return bRet;
	}
}
