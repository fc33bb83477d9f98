/*
 * Base class for byte-level connections whose subclasses supply the raw write and read. The
 * synchronous entry points forward to those methods, and syncWrite first turns the string into a
 * send buffer with CommUtil.getSendBuf.
 */
package com.pax.poslink.connection;

import com.pax.poslink.internal.util.CommUtil;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class AbstractUsbConnection implements INormalConnection {
	public static final int TIME_OUT_ERROR = -2;

	public AbstractUsbConnection() {
		new ScheduledThreadPoolExecutor(1);
	}

	public abstract int write(int timeout, byte[] buffer);

	public abstract int read(byte[] rbuf, int readLen, int timeout);

	@Override
	public int syncRead(byte[] rbuf, int readLen, int timeout) {
		return read(rbuf, readLen, timeout);
	}

	@Override
	public int syncWrite(String wbuf, int timeout) {
		try {
			byte[] sendBuf = CommUtil.getSendBuf(wbuf);
			int res = write(timeout, sendBuf);
			return res;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception, whether from building the buffer or from the subclass write, is
			// printed and reported as -11 instead of being thrown.
			return -11;
		}
	}

}
