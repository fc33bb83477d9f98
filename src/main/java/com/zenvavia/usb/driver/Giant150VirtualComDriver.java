/*
 * Wraps one UsbDevice as a UsbPrinterDriver whose only port, number 0, is the inner
 * Giant150VirtualCom built on CommonVirtualCom. UsbPrinterProber creates it reflectively through
 * the UsbDevice constructor.
 */
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Giant150VirtualComDriver implements UsbPrinterDriver {

	private final String TAG =  Giant150VirtualComDriver.class.getSimpleName();

	private final UsbDevice mDevice;
	private final UsbPrinterPort mPort;

	public Giant150VirtualComDriver(UsbDevice mDevice){
		super();

		this.mDevice = mDevice;
		this.mPort = new Giant150VirtualCom(mDevice,0);
	}

	public static Map<Integer, int[]> getSupportedDevices() {
		final Map<Integer, int[]> supportedVendors;

		// Giant 150 Printer
		// Interface 0 (VirtualCom Port)
		supportedVendors = new LinkedHashMap<Integer, int[]>();
		// Product ids 14882 and 14884 under vendor 7306; UsbPrinterProber.is203dpi_supprot also
		// returns true for both.
		supportedVendors.put(7306,
				new int[] {14882, 14884});

		return supportedVendors;
	}

	// from UsbPrinterDriver ...
	@Override
	public UsbDevice getDevice() {
		return mDevice;
	}

	@Override
	public List<UsbPrinterPort> getPorts() {
		// The list is immutable and always holds the same port object created in the constructor.
		return Collections.singletonList(mPort);
	}

	public class Giant150VirtualCom extends CommonVirtualCom{

		public Giant150VirtualCom(UsbDevice device,int portNumber){
			super(device,portNumber);
		}

		@Override
		public UsbPrinterDriver getDriver() {
			return Giant150VirtualComDriver.this;
		}

	}

}
