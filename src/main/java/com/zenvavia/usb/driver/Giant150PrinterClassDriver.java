/*
 * Wraps one UsbDevice as a UsbPrinterDriver with a single port, number 0, made from the inner
 * Giant150PrinterClass. UsbPrinterProber finds this class by the device's ids and builds it
 * through its one-argument UsbDevice constructor.
 */
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Giant150PrinterClassDriver implements UsbPrinterDriver{

	private final String TAG =  Giant150PrinterClassDriver.class.getSimpleName();

	private final UsbDevice mDevice;
	private final UsbPrinterPort mPort;

	public Giant150PrinterClassDriver(UsbDevice mDevice){
		super();

		this.mDevice = mDevice;
		// As an inner-class instance, the port keeps a reference to this driver, and its getDriver
		// returns that driver.
		this.mPort = new Giant150PrinterClass(mDevice,0);
	}

	public static Map<Integer, int[]> getSupportedDevices() {
		final Map<Integer, int[]> supportedVendors;

		// Giant 150 Printer
		// Interface 0 (Printer Class)
		supportedVendors = new LinkedHashMap<Integer, int[]>();
		// Vendor 7306 with product 14883 or 14885; a new map is built on every call.
		supportedVendors.put(7306,
				new int[] {14883, 14885});

		return supportedVendors;
	}

	// from UsbPrinterDriver ...
	@Override
	public UsbDevice getDevice() {
		return mDevice;
	}

	@Override
	public List<UsbPrinterPort> getPorts() {
		return Collections.singletonList(mPort);
	}

	public class Giant150PrinterClass extends CommonPrinterClass{

		public Giant150PrinterClass(UsbDevice device,int portNumber){
			super(device,portNumber);
		}

		@Override
		public UsbPrinterDriver getDriver() {
			return Giant150PrinterClassDriver.this;
		}

	}

}
