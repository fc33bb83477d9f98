/*
 * Maps attached USB devices to printer driver instances. A ProbeTable lookup by vendor and product
 * id picks a driver class, which probeDevice then instantiates reflectively with the device as its
 * only constructor argument. findAllDrivers does this for every device the UsbManager lists and
 * keeps the matches. The static factories build a table holding ten driver classes, and
 * is203dpi_supprot answers a separate question from the product id alone.
 */
package com.zenvavia.usb.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class UsbPrinterProber {

	private final ProbeTable mProbeTable;

	public UsbPrinterProber(ProbeTable probeTable){
		mProbeTable = probeTable;
	}

	/**
	 * Each call builds a new table, adding classes in pairs: a PrinterClass and a VirtualCom
	 * driver class for each name.
	 */
	public static ProbeTable getDefaultProbeTable(){
		final ProbeTable probeTable = new ProbeTable();

		// Giant Pro-Printer
		probeTable.addDriver(GiantProPrinterClassDriver.class);
		probeTable.addDriver(GiantProVirtualComDriver.class);

		// Giant 100-Printer
		probeTable.addDriver(Giant100PrinterClassDriver.class);
		probeTable.addDriver(Giant100VirtualComDriver.class);

		// Giant Ellix-Printer
		probeTable.addDriver(EllixPrinterClassDriver.class);
		probeTable.addDriver(EllixVirtualComDriver.class);

		// Giant 150-Printer
		probeTable.addDriver(Giant150PrinterClassDriver.class);
		probeTable.addDriver(Giant150VirtualComDriver.class);
		
		// Giant Cube-Printer
		probeTable.addDriver(GCubePrinterClassDriver.class);
		probeTable.addDriver(GCubeVirtualComDriver.class);
		
		return probeTable;
	}

	public static UsbPrinterProber getDefaultProber(){
		return new UsbPrinterProber(getDefaultProbeTable());
	}

	/**
	 * Decides from the product id only and ignores the vendor id. 14882 to 14885 are the ids
	 * claimed by the two Giant150 drivers, so a device with product 14884 gives true, while 14866
	 * gives false.
	 */
	public static boolean is203dpi_supprot(UsbDevice usb){
		switch (usb.getProductId()) {

			// Giant 150 product ids
			case 14882:
			case 14883:
			case 14884:
			case 14885:

			case 14902:
			case 14903:
			case 14904:
			case 14905:
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public List<UsbPrinterDriver> findAllDrivers(final UsbManager usbManager) {
		final List<UsbPrinterDriver> result = new ArrayList<UsbPrinterDriver>();
		for (final UsbDevice usbDevice : usbManager.getDeviceList().values()) {
			final UsbPrinterDriver driver = probeDevice(usbDevice);
			if (driver != null) {
				result.add(driver);
			}
		}
		return result;
	}

	/**
	 * Returns null when the table has no class for the id pair. Otherwise the class needs a public
	 * constructor taking a single UsbDevice, since getConstructor finds only public ones. A
	 * reflective failure, including an exception thrown inside that constructor, is rethrown
	 * unchecked.
	 */
	public UsbPrinterDriver probeDevice(final UsbDevice usbDevice) {
		final int vendorId = usbDevice.getVendorId();
		final int productId = usbDevice.getProductId();
		
		Class<? extends UsbPrinterDriver> driverClass = mProbeTable.findDriver(vendorId, productId);
		if (driverClass != null) {
			UsbPrinterDriver driver;
			try {
				Constructor<? extends UsbPrinterDriver> ctor = driverClass.getConstructor(new Class[] {UsbDevice.class});
				driver = ctor.newInstance(new Object[] {usbDevice});
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e); /* should never happen! */
			} catch (IllegalArgumentException e) {
				throw new RuntimeException(e); /* should never happen! */
			} catch (InstantiationException e) {
				throw new RuntimeException(e); /* should never happen! */
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e); /* should never happen! */
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e); /* should never happen! */
			}
			return driver;
		}

		return null;
	}

}
