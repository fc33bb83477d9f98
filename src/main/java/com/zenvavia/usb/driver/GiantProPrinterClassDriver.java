/*
 * Wraps one UsbDevice as a UsbPrinterDriver exposing exactly one port, number 0. That port is an
 * inner GiantProPrinterClass built on CommonPrinterClass, and its getDriver returns this enclosing
 * instance; UsbPrinterProber constructs the driver reflectively from the UsbDevice.
 */
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiantProPrinterClassDriver implements UsbPrinterDriver{

	private final String TAG =  GiantProPrinterClassDriver.class.getSimpleName();

	private final UsbDevice mDevice;
	private final UsbPrinterPort mPort;

	public GiantProPrinterClassDriver(UsbDevice mDevice){
		super();

		this.mDevice = mDevice;
		this.mPort = new GiantProPrinterClass(mDevice,0);
	}

	public static Map<Integer, int[]> getSupportedDevices() {
		final Map<Integer, int[]> supportedVendors;

		// Giant Pro Printer
		// Interface 0 (Printer Class)
		supportedVendors = new LinkedHashMap<Integer, int[]>();
		// Claims vendor 7306 with products 14866 and 14868; these ids are not among those that
		// is203dpi_supprot accepts.
		supportedVendors.put(7306,
				new int[] {14866, 14868});
	
		return supportedVendors;
	}

	// from UsbPrinterDriver ...
	@Override
	public UsbDevice getDevice() {
		return mDevice;
	}

	@Override
	public List<UsbPrinterPort> getPorts() {
		// Immutable one-element list; every call returns the same port instance.
		return Collections.singletonList(mPort);
	}

	public class GiantProPrinterClass extends CommonPrinterClass{
		public GiantProPrinterClass(UsbDevice device,int portNumber){
			super(device,portNumber);
		}

		@Override
		public UsbPrinterDriver getDriver() {
			return GiantProPrinterClassDriver.this;
		}
	}

}
