/*
 * Wraps one UsbDevice as a UsbPrinterDriver whose single port 0 is the inner GiantProVirtualCom,
 * built on CommonVirtualCom. The port's getDriver leads back to this instance, and
 * UsbPrinterProber builds the driver from the UsbDevice alone.
 */
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GiantProVirtualComDriver implements UsbPrinterDriver {

	private final String TAG =  GiantProVirtualComDriver.class.getSimpleName();

	private final UsbDevice mDevice;
	private final UsbPrinterPort mPort;

	public GiantProVirtualComDriver(UsbDevice mDevice){
		super();

		this.mDevice = mDevice;
		// Port number 0 is the only port this driver ever creates.
		this.mPort = new GiantProVirtualCom(mDevice,0);
	}

	public static Map<Integer, int[]> getSupportedDevices() {
		final Map<Integer, int[]> supportedVendors;
		// Giant Pro Printer
		// Interface 0 (VirtualCom Port)
		supportedVendors = new LinkedHashMap<Integer, int[]>();
		// Vendor 7306, products 14865 and 14867; the map is rebuilt on each call and keeps
		// insertion order.
		supportedVendors.put(7306,
				new int[] {14865, 14867});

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

	public class GiantProVirtualCom extends CommonVirtualCom{

		public GiantProVirtualCom(UsbDevice device,int portNumber){
			super(device,portNumber);
		}

		@Override
		public UsbPrinterDriver getDriver() {
			return GiantProVirtualComDriver.this;
		}

	}

}
