/*
 * Opens a TCP connection to one host and port and moves raw bytes over it, with two paths chosen
 * by the port. Port 9100 uses a non-blocking SocketChannel with a bounded connect wait and a
 * time-limited write loop, while any other port uses a blocking Socket with writes split into
 * 4096-byte chunks. The constructor connects at once, and read and write re-check socket state on
 * every call and are synchronized on the instance. isConnected starts a CheckSocketConnectionState
 * thread, which acts only for port 4000 and calls clearSocket when the socket is gone or closed.
 */
package selvilor;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.AlreadyConnectedException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.SocketChannel;
import java.nio.channels.UnresolvedAddressException;
import java.nio.channels.UnsupportedAddressTypeException;

public class SocketSDK {

	public Socket socket = null;                  // Socket类对象
	private SocketChannel socketChannel = null;
	/**
	 * Per instance, so each createSocket call replaces only this instance's stream.
	 */
	public InputStream inputStream = null;
	private OutputStream outputStream = null;
	private DataOutputStream bufOutPutStream = null;
	private String dstName;                 // ip地址或主机名
	private int dstPort;                    // port端口号
	private boolean connectedToPos = false; // 是否连接
	private final static String LOG_TAG = "SNBC_SOCKET_SDK";
	private byte[] posState = new byte[1];
	private boolean ThreadFlg = false;
	
	/** 最大数据量 */
	private static final int MAX_DATA_LENGTH = 4096;
	/**
	 * The only port on which the monitor thread releases resources.
	 */
	private static final int STATEPORT = 4000;
	/**
	 * This port selects the channel path in createSocket, read, write and clearSocket.
	 */
	private static final int POSPORT = 9100;
	private static final int POSOKSTATE = 0x14;

	/**
	 * 构造方法
	 * 
	 * @param dstName
	 *            ip地址或地址
	 * @param dstPort
	 *            端口
	 */
	public SocketSDK(String dstName, int dstPort) {
		Log.d(LOG_TAG, "constructor dstName: " + dstName + " dstPort: " + dstPort);
		this.dstName = dstName;
		this.dstPort = dstPort;
		// A failed connection is not thrown; it only leaves connectedToPos false, so callers must
		// check the state afterwards.
		createSocket(dstName, dstPort);
	}

	/**
	 * 功能：从输入流中读入数据(循环读取check次，在check次读取数据都失败之后将不再读取) 参数:is Inputstream
	 * 返回:byte[]
	 */
	private static byte[] inputStreamToByte(InputStream is) throws IOException {

		// Polls available() up to 50 times with no pause; if every poll reports 0, the loop ends
		// with datas still null and null is returned.
		int check = 0;
		int count = 0;
		// 将流转换成字节数组
		byte[] datas = null;
		while (true) {
			// 读数据

			if (count != 0) {
				datas = new byte[count];
				is.read(datas);
				break;
			}

			// 计算流中的字节数
			count = is.available();

			if (++check >= 50) {
				break;
			}

		}
		return datas;
	}
	private SocketChannel openPortForwrite(String ipAddress, int port, int time_out) {
		InetSocketAddress address = new InetSocketAddress(ipAddress,port);
		SocketChannel channel = null;
		
		try {
			channel = SocketChannel.open();
			// Non-blocking mode makes connect return at once, so the wait below can be limited to
			// time_out milliseconds.
			channel.configureBlocking(false);
			Log.e(LOG_TAG, "connect " + ipAddress + " beginning");
			// 开始连接,但可能还没连上
			boolean connect = channel.connect(address);
			Log.e(LOG_TAG, "connect " + ipAddress + " succeed");
			if (!connect) {

				// Example: with time_out 3000, the deadline is start plus 3000 ms, and
				// finishConnect is retried in a tight loop until it succeeds or that time passes.
				long waitTime = 0, nowTime = System.currentTimeMillis();
				waitTime = nowTime + time_out;
				while (waitTime > nowTime) {
					if (channel.finishConnect()) {
						break;
					}
					nowTime = System.currentTimeMillis();
				}
			}
			// 再次确认连接是否建立
			if (!channel.isConnected()) {
				writeSocketClose(channel);
				channel = null;
			}
		} catch (UnresolvedAddressException e) {
			e.printStackTrace();
			System.out.println("UnresolvedAddressException");
			
		} catch (UnsupportedAddressTypeException e) {
			e.printStackTrace();
			System.out.println("UnsupportedAddressTypeException");
		
		} catch (SecurityException e) {
			e.printStackTrace();
			System.out.println("SecurityException");
		
		} catch (ClosedByInterruptException e) {
			e.printStackTrace();
			System.out.println("ClosedByInterruptException");
		
		} catch (AsynchronousCloseException e) {
			e.printStackTrace();
			System.out.println("AsynchronousCloseException");
		
		} catch (AlreadyConnectedException e) {
			e.printStackTrace();
			System.out.println("AlreadyConnectedException");
		
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("IOException");
			// Only the IOException branch closes the channel and returns null.
			writeSocketClose(channel);
			channel = null;
		
		}
		return channel;
	}
	
	private boolean writeData(byte[] data, int len, int time_out) {
		
		if (null == socketChannel) {
			return false;
		}
		// Callers pass data.length, so the buffer holds the data exactly.
		ByteBuffer buffer = ByteBuffer.allocate(len);
		buffer.clear();
		buffer.put(data);
		buffer.rewind(); // 将position置为0,准备写到信道里去
		try {
			long waitTime = 0,nowTime = 0;
			// Any timeout under 5000 ms is raised to 5000 ms.
			if(time_out < 5000){
				time_out = 5000;
			}
			
			nowTime = System.currentTimeMillis();
			
			waitTime = nowTime + time_out;
			// A non-blocking write may send only part of the buffer or none of it, so writing
			// repeats until the buffer is empty or the deadline has passed, and reaching the
			// deadline returns false.
			while (buffer.hasRemaining()){
				if( waitTime >= nowTime ) {
					socketChannel.write(buffer);
				}else
					return false;
			  	nowTime = System.currentTimeMillis();
			}
				

		} catch (IOException e) {
			return false;
		}
		return buffer.hasRemaining()?false:true;
	}
	private void writeSocketClose(SocketChannel channel){
		if(null == channel){
			return;
		}
		try {
			// Shutdown failures are logged and ignored so that close is still attempted in the
			// same try.
			channel.socket().shutdownInput();
			channel.socket().shutdownOutput();
			channel.close();
			
		} catch (Exception e) {
			Log.e(LOG_TAG, "写Socket关闭发生例外");
		}
	}

	/**
	 * 关闭socket和流
	 */
	public boolean clearSocket() {
		try {
			// Closing the channel also closes the socket it owns.
			if(POSPORT == dstPort)
			{
				writeSocketClose(socketChannel);
			}
			
			// Only one branch runs; closing the socket's output stream closes the socket itself,
			// so the later branches are reached only when output was already shut down. A null
			// socket throws here, and the catch returns false.
			if (!socket.isOutputShutdown()) {
				outputStream.close();
				Log.e(LOG_TAG, "Socket的输出缓冲区已关。");
			} else if (!socket.isInputShutdown()) {
				inputStream.close();
				Log.e(LOG_TAG, "Socket的输入缓冲区已关。");
			} else if (!socket.isClosed()) {
				socket.close();
				Log.e(LOG_TAG, "Socket已彻底关闭。");
			}
			Log.e(LOG_TAG, "Socket所占用的资源得到释放。");
			return true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "Socket所占用的部分资源没有得到释放。");
			e.printStackTrace();
			return false;

		}
	}

	/**
	 * 创建Socket
	 * 
	 * @param dstName
	 *            主机名
	 * @param dstPort
	 *            端口号
	 * @return  -连接状态标志
	 */
	public boolean createSocket(String dstName, int dstPort) {

		try {
			if(POSPORT == dstPort)
			{
				/**Pos默认端口9100的连接*/
				socketChannel = openPortForwrite(dstName, dstPort,3000);
				// If openPortForwrite returned null, this throws, and the catch reports the
				// failure.
				socket = socketChannel.socket();
			}else{
				socket = new Socket(dstName, dstPort);
			}
			inputStream = socket.getInputStream();
			outputStream = socket.getOutputStream();
			bufOutPutStream = new DataOutputStream(outputStream);
			connectedToPos = true;
		} catch (Exception e) {
			Log.e(LOG_TAG, "error in createSocket(String dstName, int dstPort) method");
			e.printStackTrace();
			connectedToPos = false;
		}

		return connectedToPos;
	}
	
	public boolean getConnectedToPos() {
		
		// These flags reflect what this side has done to the socket; a peer that has gone away is
		// not detected here.
		if(null == socket || socket.isClosed() || !socket.isConnected() || socket.isInputShutdown() || socket.isOutputShutdown())
		{
			
			connectedToPos = false;
		}else{
			connectedToPos = true;
		}
		
		return connectedToPos;
		
	}
	
	/**
	 * 判断socket连接是否正常
	 */
	/**
	 * @param   -判断Socket是否处于活动状态
	 * @param   -启动Socket状态监控线程，保证无论何时，只有处于活动状态的线程会占用Socket资源
	 * @return  -true -已连接
	 * @return  -false -未连接
	 */
	public boolean isConnected() {
		// Each call on an open socket starts a new monitor thread. If the socket is closed, the
		// last stored connectedToPos is returned unchanged, and a null socket returns false.
		try {
			if (!socket.isClosed() && socket.isConnected()) {
				connectedToPos = true;
				
				Log.e(LOG_TAG,"Socket dstName: " + dstName + " dstPort: " + dstPort + "处于活跃状态");
				new CheckSocketConnectionState().start();
            }
		} catch (Exception e) {
			Log.e(LOG_TAG, "error in createSocket(String dstName, int dstPort) method");
			e.printStackTrace();
			return false;
		}
		return connectedToPos;
	}

	/**
	 * 读取pos端信息
	 * 
	 * @param buff
	 * @return
	 */
	/**
	 * @param   -作用于Socket接收数据
	 * @return  -从Socket接收的数据量
	 */
	public synchronized int read(byte[] buff) {

		// Returns -1 on an exception and 0 when not connected; otherwise returns the count from
		// the read, which is -1 at end of stream.
		int returnCode = -1;
		if (getConnectedToPos() && inputStream != null) {
			try {
				// On port 9100 the channel is non-blocking, so this returns 0 when no bytes are
				// waiting instead of blocking.
				returnCode = (POSPORT == dstPort) ? socketChannel.read(ByteBuffer.wrap(buff)) : inputStream.read(buff);
			} catch (Exception e) {
				Log.e(LOG_TAG, "error in read method");
				e.printStackTrace();
				return returnCode;
			}
		} else {
			Log.e(LOG_TAG, "当前Socket已经关闭或输出缓冲区不存在");
			return 0;
		}
		return returnCode;
	}

	/**
	 * 写入pos信息
	 * 
	 * @param data
	 *            写入的数据
	 * @return true|false
	 */
	/**
	 * @param   -作用于Socket发送数据，每次最大发送量为4096字节，若大于4096则切割数据后再发送
	 * @return  -true -已发送
	 * @return  -false -未发送
	 */
	public synchronized boolean write(byte[] data) {

		int dataLength = data.length;
		// Example: 10000 bytes give numWrite 2 full 4096-byte chunks and a remainder of 1808.
		int numWrite = dataLength / MAX_DATA_LENGTH;
		
		if(POSPORT == dstPort)
		{
			/**POS端口写入，加入超时处理*/
			return writeData(data, data.length, (data.length / 10240 + 1) * 10000);
		}
		if (getConnectedToPos() && outputStream != null) {
			if (numWrite != 0) {
				int last = dataLength % MAX_DATA_LENGTH;
				int offset = 0;
				for (int i = 0; i < numWrite; i++) {
					// Chunk starts are 0, 4096, 8192 and so on.
					offset = i * MAX_DATA_LENGTH;
					try {
						bufOutPutStream.write(data, offset, MAX_DATA_LENGTH);
						bufOutPutStream.flush();
					} catch (Exception e) {
						Log.e(LOG_TAG, "error in write method");
						e.printStackTrace();
						return false;
					}
				}

				if (last > 0) {
					// After the loop, offset is the start of the last full chunk, so adding 4096
					// gives the remainder's start, 8192 in the 10000-byte example.
					offset += MAX_DATA_LENGTH;
					try {
						outputStream.write(data, offset, last);
						bufOutPutStream.flush();
					} catch (Exception e) {
						Log.e(LOG_TAG, "error in write method");
						e.printStackTrace();
						return false;
					}
				}
			} else {
				try {
					bufOutPutStream.write(data);
					bufOutPutStream.flush();
				} catch (Exception e) {
					Log.e(LOG_TAG, "error in write method");
					e.printStackTrace();
					return false;
				}
			}
		} else {
			Log.e(LOG_TAG, "当前Socket已经关闭或输出缓冲区不存在");
			return false;
		}
		return true;
	}
	
	/**
	 * @param   -Socket状态监控线程，仅用于状态端口；若以下3种情况满足当中任意一种，则监控线程停止，Socket断开连接，释放资源：
	 *            1.Socket对象为空
	 *            2.Socket连接断开
	 *            3.Socket没有连接
	 *          Socket正常时线程直接结束
	 */
	public class CheckSocketConnectionState extends Thread {
		/**
		 * The private constructor lets only SocketSDK code create the thread.
		 */
		private CheckSocketConnectionState() {
		}

		@Override
		public void run() {
			// On any other port the thread ends at once without checking anything.
			if(getDstPort(SocketSDK.this) == STATEPORT) {
				Log.e(LOG_TAG, "Socket状态监控线程启动");
				// If the socket is alive, the loop returns on its first pass. Otherwise it
				// releases the socket and returns, ending the thread.
				while (true) {
					if (null == socket || socket.isClosed() || !socket.isConnected()) {
						// The flag is cleared before clearSocket, so getConnectedToPos callers see
						// the disconnect even if clearSocket fails partway.
						clearConnectedToPos(SocketSDK.this);
						Log.e(LOG_TAG, "Socket不存在或已经断开连接，程序将保证Socket所占用的资源得到释放。");
						clearSocket();
						Log.e(LOG_TAG, "Socket状态监控线程关闭");
						return;
					} else {
						return;
					}
				}
			}
		}
	}

	/**
	 * Static accessors let the inner thread reach the outer instance's private fields.
	 */
	public static int getDstPort(SocketSDK socketSDK) {
		return socketSDK.dstPort;
	}

	public static void clearConnectedToPos(SocketSDK socketSDK) {
		socketSDK.connectedToPos = false;
	}

}
