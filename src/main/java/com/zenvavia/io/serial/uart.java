/*
 * Drives a tty device node from Java. The constructor fixes the path, config and setBinaryMode
 * apply line settings by running stty through /system/bin/sh, and openFD opens the node as a
 * read-write RandomAccessFile kept in mStream. open(true) also starts a UartReader that copies
 * incoming bytes into a 64 KiB ring, which GetReceived drains through read and write pointers that
 * only grow and are masked to an index. getInputStream, write(byte[]) and UartReader all use
 * mStream's descriptor, so openFD must succeed before any of them is called.
 */
package com.zenvavia.io.serial;

import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class uart {
	private RandomAccessFile mStream;
	private RandomAccessFile[] stream;
	private UartReader[] uart_reader;

	/**
	 * Reads the descriptor's integer through FileDescriptor's hidden getInt$ method by reflection;
	 * any reflection failure surfaces as a RuntimeException.
	 */
	public static int asInt(FileDescriptor fdObj) {
		try {
			java.lang.reflect.Method f = FileDescriptor.class
					.getDeclaredMethod("getInt$");
			return (Integer) f.invoke(fdObj);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private String m_device_path = "/dev/ttyS0";
	private String[] uart_device_path = { "/dev/ttyS0", "/dev/ttyS1", "/dev/ttyS2", "/dev/ttyS3" };
	private int current_uart_numer = -1;

	public uart() {

	}

	public uart(String str_device_path) {
		// Any string containing "dev" is kept as given and anything else is put under /dev, so
		// "ttyS1" becomes /dev/ttyS1.
		if (str_device_path.contains("dev")) { // full path
			m_device_path = str_device_path;
		} else { // short form
			m_device_path = "/dev/" + str_device_path;
		}
	}

	/**
	 * With 65536 slots, masking a pointer with 0xffff gives its index. WPTR minus RPTR is the
	 * count of unread bytes, and equal pointers mean the ring is empty.
	 */
	public final byte[] recvBuffer = new byte[65536];
	private volatile int RecvRingBuffer_RPTR = 0; /* Read Pointer */
	private volatile int RecvRingBuffer_WPTR = 0; /* Write Pointer */

	private UartReader mUart_reader;

	public int GetReceived(byte[] outputBuf) {
		return GetReceived(outputBuf, 0);
	}

	/**
	 * Copies from outputOffset until the ring is empty or the array ends; for example, offset 2,
	 * length 10 and 3 unread bytes return 3 and move RPTR on by 3.
	 */
	public int GetReceived(byte[] outputBuf, int outputOffset) {
		int i = 0;
		for (i = outputOffset; i < outputBuf.length; i++) {
			if (RecvRingBuffer_RPTR != RecvRingBuffer_WPTR) {
				outputBuf[i] = (byte) recvBuffer[RecvRingBuffer_RPTR & 0xffff];
				RecvRingBuffer_RPTR++;
			} else
				break;
		}
		return i - outputOffset;
	}

	public int getCTSStatus() {
		if (m_device_path == null || m_device_path.length() == 0) {
			return 1;
		}
		return 0;
	}
	
	public int getCTSStatus(int fd) {
		
		return 0;
	}

	public FileDescriptor openFD() {
		boolean ok = true;
		File device = new File(m_device_path);
		// Without read/write access, try a chmod 666 of the device through su
		if (!device.canRead() || !device.canWrite()) {
			try {
				Process su;
				su = Runtime.getRuntime().exec("/system/bin/su");
				String cmd = "chmod 666 " + device.getAbsolutePath() + "\n"
						+ "exit\n";
				su.getOutputStream().write(cmd.getBytes());
				// Fails when su exits non-zero or the node is still not both readable and writable
				// after the chmod.
				if ((su.waitFor() != 0) || !device.canRead()
						|| !device.canWrite()) {
					ok = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				ok = false;
			}
		}

		if (ok == false) {
			return null;
		}

		File file = new File(m_device_path);
		FileDescriptor fd = null;
		try {
			// mStream owns the open file until closeFD; on IOException fd stays null and null is
			// returned.
			mStream = new RandomAccessFile(file, "rwd");
			fd = mStream.getFD();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (null != fd)
			asInt(fd);
		return fd;
	}

	/**
	 * Wraps mStream's descriptor, so with mStream null the getFD call throws.
	 */
	public InputStream getInputStream() {
		FileDescriptor fd = null;
		try {
			fd = mStream.getFD();
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileInputStream iStream = new FileInputStream(fd);
		if (null != fd)
			asInt(fd);
		return iStream;
	}

	public OutputStream getOutputStream() {
		FileDescriptor fd = null;
		File file = new File(m_device_path);
		try {
			fd = new RandomAccessFile(file, "rwd").getFD();
		} catch (IOException e) {
			e.printStackTrace();
		}

		FileOutputStream oStream = new FileOutputStream(fd);
		if (null != fd)
			asInt(fd);
		return oStream;
	}

	public void close() {
		closeFD();
	}

	public void closeFD() {
		try {
			if (mStream != null) {
				mStream.close();
				mStream = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void config(int iBaudRate, int iDataBit, int iStopBit,
			int iFlowControl, int iParityCheck) {
		String[] strCmd = { "/system/bin/sh", "-c", "?" };
		String[] strFlowControl = { " -ixon -crtscts", " ixon", " crtscts" };
		String[] strParityCheck = { " -parenb", " parenb parodd",
				" parenb -parodd" };

		try {
			// Example: config(9600, 8, 1, 1, 0) runs "stty -F /dev/ttyS0 9600 cs8 -cstopb ixon
			// -parenb -echo", and iStopBit below 1 adds no stop-bit flag. iFlowControl and
			// iParityCheck must be 0 to 2; any other value throws inside the try, so only a trace
			// is printed and no command runs.
			String str_cmd = "stty -F " + m_device_path + " " + iBaudRate
					+ " cs" + iDataBit;

			if (iStopBit >= 2) {
				str_cmd += " cstopb";
			} else if (iStopBit == 1) {
				str_cmd += " -cstopb";
			}
			str_cmd += strFlowControl[iFlowControl]
					+ strParityCheck[iParityCheck];
			str_cmd += " -echo";
			Log.w("[config cmd]", str_cmd);
			strCmd[2] = str_cmd;
			Runtime.getRuntime().exec(strCmd).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void config(int fddevicenum, int iBaudRate, int iDataBit, int iStopBit) {
		String[] strCmd = { "/system/bin/sh", "-c", "?" };

		try {
			// fddevicenum picks /dev/ttyS0 to /dev/ttyS3 whatever path the constructor was given,
			// and flow control and parity are not touched.
			String str_cmd = "stty -F " + uart_device_path[fddevicenum] + " "
					+ iBaudRate + " cs" + iDataBit;

			if (iStopBit >= 2) {
				str_cmd += " cstopb";
			} else if (iStopBit == 1) {
				str_cmd += " -cstopb";
			}
			str_cmd += " -echo";
			Log.w("[config cmd]", str_cmd);
			strCmd[2] = str_cmd;
			Runtime.getRuntime().exec(strCmd).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public boolean open(boolean boolThreadReadStart) {
		if (openFD() != null) {
			if (boolThreadReadStart) {
				// The pointers are reset before the reader starts, so bytes left in the ring from
				// an earlier session count as read.
				RecvRingBuffer_RPTR = 0;
				RecvRingBuffer_WPTR = 0;
				mUart_reader = new UartReader();
				mUart_reader.start();
			}
			return true;
		}
		return false;
	}

	public boolean open() {
		return (openFD() != null) ? true : false;
	}

	public void readb(FileDescriptor fd, byte[] buffer) {
		int pos = 0;

		try {
			// Interrupts the ring reader before reading fd directly. The call blocks until buffer
			// is full or the stream ends, then starts a new reader.
			if (mUart_reader != null)
				mUart_reader.interrupt();
			FileInputStream iStream = new FileInputStream(fd);

			while (pos < buffer.length) {
				int n = iStream.read(buffer, pos, buffer.length - pos);
				if (n < 0)
					break;
				pos += n;
			}
			iStream.close();
			File file = new File(m_device_path);
			mUart_reader = new UartReader();
			mUart_reader.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setBinaryMode(boolean flag) {
		String[] strCmd = { "/system/bin/sh", "-c", "?" };

		try {
			String str_cmd = "stty -F " + m_device_path;

			if (flag)
				str_cmd += " raw";
			else
				str_cmd += " -raw";
			Log.w("[config cmd]", str_cmd);
			strCmd[2] = str_cmd;
			Runtime.getRuntime().exec(strCmd).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void write(String strText) {
		FileOutputStream oStream;
		File file = new File(m_device_path);
		try {
			oStream = new FileOutputStream(file);
			byte text[] = strText.getBytes();
			oStream.write(text, 0, text.length);
			oStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(byte text[]) {

		try {
			FileDescriptor fd = mStream.getFD();
			FileOutputStream oStream = new FileOutputStream(fd);

			// Larger arrays go out in 1024-byte pieces, so 2500 bytes are written as 1024, 1024
			// and then 2500 & 0x3ff = 452.
			if (text.length <= 1024)
				oStream.write(text, 0, text.length);
			else {

				for (int i = 0; i < text.length;) {
					if (i + 1024 > text.length) {
						oStream.write(text, i, text.length & 0x3ff);
						Log.d("uart write", "length="+ (text.length & 0x3ff)); // debugging
						i += 1024;
					} else {
						oStream.write(text, i, 1024);
						Log.d("uart write", "length=1024"); // debugging
						i += 1024;
					}
				}
			}
			oStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void writeb(FileDescriptor fd, byte[] byteText) {
		try {
			FileOutputStream oStream = new FileOutputStream(fd);
			oStream.write(byteText, 0, byteText.length);
			oStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public class UartReader extends Thread {
		/**
		 * This is taken when the reader is constructed, so mStream must already be open by then.
		 */
		public InputStream inputStream = getInputStream();

		public UartReader() {
		}

		@Override
		public void run() {
			if (inputStream == null)
				return;
			int read = -1;

			try {
				while (!isInterrupted() && inputStream != null) {
					while (!isInterrupted() && (read = inputStream.read()) > -1) {
						// A reader stopped (by readb) while blocked in read ends here, so the byte it
						// was waiting for never reaches the ring that the next reader fills.
						if (isInterrupted())
							break;
						// When the ring is full the incoming byte is dropped so unread data stays intact.
						if (getWritePtr(uart.this) - RecvRingBuffer_RPTR >= recvBuffer.length)
							continue;
						// Example: with WPTR at 70000 the byte lands at index 70000 & 0xffff =
						// 4464.
						recvBuffer[getWritePtr(uart.this) & 0xffff] = (byte) (read & 0xff);
						incrementWritePtr(uart.this);
						Log.d("UartReader",
								String.format("%d(%02X)", read, read));
					}
					// Reached when read returns -1 or the reader was stopped. Nulling the stream ends the
					// outer loop.
					if (inputStream != null) {
						inputStream.close();
						inputStream = null;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	static public int getWritePtr(uart obj) {
		return obj.RecvRingBuffer_WPTR;
	}

	static public void incrementWritePtr(uart obj) {
		obj.RecvRingBuffer_WPTR += 1;
	}
}
