/*
 * Abstract serial-port contract: subclasses open a device with settings, write a string, read
 * bytes with a timeout, reset and close.
 */
package com.pax.poslink;

public abstract class ASerialPort {
	public Object handle = null;
	public Class<?> portClass = null;
	public Class<?> streamClass = null;
	public static byte[] buffer;
	public static int readTimeout;
	
	public abstract int open(String device, String settings);
	public abstract void close();    
	public abstract int writeData(String message);
    public abstract int readData(byte[] buffer, int readTimeout);
	public abstract void reset();
}
