/*
 * Drives a Bluetooth RFCOMM link to a printer through the port methods of POSInterfaceAPI, and
 * also wraps adapter tasks such as enabling, discoverability, device discovery and listing bonded
 * devices. OpenDevice must connect a socket before WriteBuffer or any ReadBuffer can work, and
 * CloseDevice releases it. Writes go straight to the socket stream, in chunks of at most
 * WRITEBYTEMAX bytes. Each read starts a ReadThread that collects bytes into the instance fields
 * mTempData, mReadbyte and mBExceptionBoolean, while the caller spins until the thread ends or its
 * timeout passes and then copies from those fields. Because that read state is shared per
 * instance, reads on one instance must not overlap.
 */
package POSAPI;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

/**
 * <p> Title:蓝牙打印 </p>
 */
public class POSBluetoothAPI extends POSInterfaceAPI
{

    /**
     * 为了方便初始化而做的静态变量
     */
    private static POSBluetoothAPI bluetoothManager = null;

    /**
     * 蓝牙打印支持标志
     */
    private boolean btSupport = true;

    /**
     * Null when the device has no Bluetooth adapter; most methods test it before use and return a
     * failure value instead.
     */
    private BluetoothAdapter btAdapter;

    /**
     * Used only to start the system activities that ask the user to enable Bluetooth or make the
     * device discoverable.
     */
    private Context context;

    /**
     * 状态码：处理异常
     */
    public final static int    ERR_PROCESSING      = 1001;

    /**
     * 状态码：正常处理
     */
    public final static int    POS_SUCCESS         = 1000;
    /**
     * 状态码：失败
     */
    public final static int    POS_FAIL         = 1002;

    /**
     * 读取超时时间90S
     */
    public final static int READTIMEOUT = 90*1000;
    /*
     * 读可接收最大字节
     */
    public final static int READBYTEMAX = 1024;
    /*
     * 写可发送最大字节
     */
    public final static int WRITEBYTEMAX = 4096;

    /**
     * Set only by ReadInput; ReadThread asks the socket for its stream on each read and does not
     * use this field.
     */
    private InputStream          is                 = null;
    /**
     * Fetched again from the current socket at the start of every WriteBuffer call.
     */
    private OutputStream         os                 = null;

    /** 暂存数据 */
    private byte[] mTempData = null;
    /** 读到的字节数量 */
    private int mReadbyte = 0;
    /** 标识读数据时是否发生异常 */
    private Boolean mBExceptionBoolean = false;
    /** 读数据超时时间(ms) */
    private int mTimeout = 3000;

    /**
     * 延时
     */
    public final int            pollDelay           = 100;

    /** driver */
    private BluetoothDevice      btDevice;
    /**
     * Replaced by OpenDevice and closed by CloseDevice; the read threads reach it through
     * getBtSocket.
     */
    private BluetoothSocket btSocket;


    /**
     * 设备状态（关闭...）
     */
    public static final int STATE_OFF = 10;

    /**
     * 设备状态（打开...）
     */
    public static final int STATE_ON = 12;

    /**
     * 设备状态（打开中...）
     */
    public static final int STATE_TURNING_ON = 11;

    /**
     * 设备状态（关闭中...）
     */
    public static final int STATE_TURNING_OFF = 13;


    /**
     * 设备连接状态
     */
    private int connectState;

    /**
     * 连接状态（已断开）
     */
    public static final int STATE_NONE = 200;
    /**
     * 连接状态（连接）
     */
    public static final int STATE_LISTEN = 201;
    /**
     * 连接状态（连接中...）
     */
    public static final int STATE_CONNECTING = 202;
    /**
     * 连接状态（已连接）
     */
    public static final int STATE_CONNECTED = 203;


    /** 蓝牙线程是否工作 */
    private boolean ThreadFlg = false;


    /** 连接 UUID */
    private static final UUID uuid = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** LOG_TAG */
    private static final String LOG_TAG = "SNBC_POS";

    /**
     * 构造函数
     */
    public POSBluetoothAPI(Context context)
    {
        this.context = context;
        // With no adapter, btSupport becomes false and the adapter methods below return null,
        // false or STATE_OFF.
        this.btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null)
        {
            this.btSupport = false;
        }
        else
        {
            this.btSupport = true;
        }
        setConnectState(STATE_NONE);
    }


    /**
     * 蓝牙打印单例
     */
    public static synchronized POSBluetoothAPI getInstance(Context context)
    {
        // Only the first call's context is kept; later calls return the same instance and ignore
        // their argument.
        if (bluetoothManager == null)
        {
            bluetoothManager = new POSBluetoothAPI(context);
        }
        return bluetoothManager;
    }

    /**
     * 判断蓝牙是否支持
     */
    public boolean isBTSupport()
    {
        return this.btSupport;
    }


    /**
     * 打开蓝牙（未打开时请求用户开启）
     */
    public boolean openBluetooth()
    {
        boolean result = false;
        try
        {
            if (btAdapter != null)
            {
                result = true;
            }


            // With no adapter this call throws and the catch returns false; an adapter that is
            // already enabled needs nothing more.
            if (btAdapter.isEnabled())
            {

            }
            else
            {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The activity only asks the user, so true is returned before the user answers;
                // check getState afterwards to see whether Bluetooth came on.
                context.startActivity(enableBtIntent);
            }

        }
        catch (Exception e)
        {
            result = false;
        }
        return result;
    }


    /**
     * 关闭蓝牙
     */
    public boolean closeBluetooth()
    {
        boolean result = false;
        try
        {
            if (btAdapter != null && btAdapter.isEnabled())
            {
                btAdapter.disable();
            }
            // Also true when there is no adapter or it was already off, since only an exception
            // makes this false.
            result = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * 返回本地蓝牙设备状态
     */
    public int getState()
    {
        if (btAdapter != null)
        {
            // Returns the adapter's own state code, which callers such as startDiscovery compare
            // with the STATE_ constants declared above.
            return this.btAdapter.getState();
        }
        return STATE_OFF;
    }

    /**
     * 获取本地蓝牙地址
     *
     * @return 蓝牙适配器地址，没有蓝牙适配器返回null
     */
    public String getAddress()
    {
        String result = null;
        if (btAdapter != null)
        {
            result = btAdapter.getAddress();
        }
        return result;
    }

    /**
     * 获取本地蓝牙名字
     */
    public String getName()
    {
        String result = null;
        if (btAdapter != null)
        {
            result = btAdapter.getName();
        }
        return result;
    }

    /**
     * 获取已经配对的设备
     */
    public Set<BluetoothDevice> getBondedDevices()
    {
        Set<BluetoothDevice> pairedDevices = null;
        if (btAdapter != null)
        {
            // 查找已经配对的设备
            pairedDevices = btAdapter.getBondedDevices();
        }
        // Null means there is no adapter, which differs from an empty set of bonded devices.
        return pairedDevices;
    }


    /**
     * 设置本地蓝牙可见时间
     *
     * @param duration
     *            (单位秒) 允许最大值300s
     * @return true false
     */
    public boolean setDiscoverable(int duration)
    {
        boolean result = false;

        // Only 1 to 300 seconds pass: 0 and 301 are logged and rejected, while 120 starts the
        // request.
        if (duration <= 0 || duration > 300)

        {
            Log.e(LOG_TAG, "setDiscoverable error time:" + duration);
            return false;

        }
        else
        {
            if (btAdapter != null)
            {
                Intent discoverableIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                discoverableIntent.putExtra(
                        BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration);
                // 设置setting并开启activity来确认这个许可
                context.startActivity(discoverableIntent);
                // True means the request activity was started, not that the user allowed
                // discoverability.
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断蓝牙是否在搜索
     */
    public boolean isDiscovery()
    {
        return btAdapter != null && btAdapter.isDiscovering();
    }
    /**
     * 开始搜索
     */
    public boolean startDiscovery()
    {
        boolean result = false;
        // Discovery starts only while the adapter reports the on state; a state such as turning on
        // returns false.
        if (btAdapter != null && btAdapter.getState() == STATE_ON)
        {
            if (btAdapter.isDiscovering())
            {
                // A discovery already running is cancelled first, so each call starts a fresh
                // search.
                btAdapter.cancelDiscovery();
            }
            return btAdapter.startDiscovery();
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * 取消搜索
     */
    public boolean cancelDiscovery()
    {
        boolean result = false;
        if (btAdapter != null && btAdapter.isDiscovering())
        {
            // False when no discovery is running, even though nothing needs cancelling.
            result = btAdapter.cancelDiscovery();
        }
        return result;
    }


    /**
     * 连接蓝牙设备打印机
     */
    @Override
    public int OpenDevice(String mac)
    {
        // Stays ERR_PROCESSING (1001) unless the connect below succeeds, and then becomes
        // POS_SUCCESS (1000).
        int result = ERR_PROCESSING;
        if (this.btAdapter == null)
        {
            return result;
        }
        // A malformed address fails before any socket is touched, so an existing connection is
        // kept.
        if (!BluetoothAdapter.checkBluetoothAddress(mac))
        {
            return result;
        }
        this.btDevice = this.btAdapter.getRemoteDevice(mac);
        try
        {
            // Any earlier socket is closed before the field is replaced, so a second OpenDevice
            // does not leave the old link open.
            closeSocketQuietly();
            this.btSocket = this.btDevice
                    .createRfcommSocketToServiceRecord(uuid);

            if (this.btSocket != null)
            {
                // Blocks until the link is up or throws; only after it returns is the state set to
                // connected.
                this.btSocket.connect();
                setConnectState(STATE_CONNECTED);
                result = POS_SUCCESS;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure the half-made socket is closed and the state returns to STATE_NONE, so a
            // later call starts clean.
            closeSocketQuietly();
            setConnectState(STATE_NONE);
        }
        return result;
    }

    /**
     * Closes the current socket, if any, and ignores a failure to close.
     */
    private void closeSocketQuietly()
    {
        if (this.btSocket != null)
        {
            try
            {
                this.btSocket.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * 取消连接蓝牙设备打印机
     */
    @Override
    public int CloseDevice()
    {
        int nRetValue = ERR_PROCESSING;
        // 设置为连接前状态
        try
        {
            // The device is dropped first; the btSocket field keeps the closed socket until the
            // next OpenDevice replaces it.
            if (btDevice != null)
            {
                this.btDevice = null;
            }
            if (btSocket != null)
            {
                // If close throws, the catch skips the two lines below, so the state stays as it
                // was and ERR_PROCESSING is returned.
                this.btSocket.close();
            }
            setConnectState(STATE_NONE);
            nRetValue = POS_SUCCESS;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return nRetValue;
    }


    /**
     * @brief 写Byte数据
     *
     * @param    data_buffer               写入的数据
     * @param     offset                   数据起始偏移量
     * @param     dwSizeToWrite            写入数据长度
     * @param     timeout           超时时间(ms)
     *
     * @return  成功返回实际写入数据长度，失败返回0
     */
    @Override
    public int WriteBuffer(byte[] data_buffer, int offset, int dwSizeToWrite, int timeout)
    {
        int findex = 0;
        byte[] write_buffer = null;
        byte[] temp_buffer = null;
        int dwSizeThatWritten = 0;

        // Bad arguments return 0, the same value as a failed write, so callers cannot tell the two
        // apart.
        if (data_buffer == null || dwSizeToWrite <= 0 || offset < 0)
        {
            return 0;
        }

        // 判断是否被打开
        if (getState() == STATE_OFF) {
            return  0;
        }

        // The deadline is fixed here, before the stream is fetched, and is checked only in the
        // chunked path below.
        long timeOutTime = System.currentTimeMillis() + timeout;

        try
        {
            // Before any OpenDevice the socket is null, this call throws, and the method returns
            // 0.
            os = btSocket.getOutputStream();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return  0;
        }

        // 未初始化，设备未连接，退出。
        if (os == null)
        {
            return 0;
        }

        // 初始化发送数据缓冲
        write_buffer = new byte[dwSizeToWrite];
        Arrays.fill(write_buffer, (byte) 0x00);

        // 拷贝数据到缓冲
        if ((offset + dwSizeToWrite) > data_buffer.length)
        {
            // The requested range must lie inside the caller's array: offset 10 and size 20 need a
            // length of at least 30.
            return  0;
        }
        System.arraycopy(data_buffer, (offset + 0), write_buffer, 0,
                dwSizeToWrite);

        // 大于每次写入最大，采用分包发送
        if (dwSizeToWrite > WRITEBYTEMAX)
        {
            // For 10000 bytes, nTimes is 2 and remainder is 1808, so chunks of 4096, 4096 and 1808
            // bytes are sent.
            int nTimes = dwSizeToWrite / WRITEBYTEMAX;
            int remainder = dwSizeToWrite % WRITEBYTEMAX;

            temp_buffer = new byte[WRITEBYTEMAX];
            Arrays.fill(temp_buffer, (byte) 0x00);

            for (findex = 0; findex < nTimes; findex++)
            {
                // The deadline is checked before each full chunk only; passing it returns the
                // bytes sent so far, for example 8192 after two chunks.
                if (System.currentTimeMillis() > timeOutTime)
                {
                    return  (WRITEBYTEMAX * findex);
                }

                System.arraycopy(write_buffer, (WRITEBYTEMAX * findex + 0),
                        temp_buffer, 0, WRITEBYTEMAX);

                try
                {
                    os.write(temp_buffer);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // A failed chunk reports only the chunks already written; part of the failed
                    // chunk may have been sent.
                    return  (WRITEBYTEMAX * findex);
                }
            }


            if (remainder != 0)
            {
                byte[] temp_buffer2 = null;
                temp_buffer2 = new byte[remainder];

                // Copies the trailing bytes that start after the last full chunk, at index nTimes
                // * WRITEBYTEMAX.
                for (findex = 0; findex < remainder; findex++)
                {
                    temp_buffer2[findex] = write_buffer[(nTimes * WRITEBYTEMAX + findex)];
                }

                try
                {
                    os.write(temp_buffer2);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    // When the tail fails, every full chunk has already gone out, so that many
                    // bytes are reported.
                    return  (WRITEBYTEMAX * nTimes);
                }
            }

            // Success reports the full size requested, not a count from the stream.
            dwSizeThatWritten = dwSizeToWrite;
        }
        else
        {
            try
            {
                // Writes of up to WRITEBYTEMAX bytes go as one call, with no deadline check.
                os.write(write_buffer);
                dwSizeThatWritten = dwSizeToWrite;
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return  0;
            }
        }


        return  dwSizeThatWritten;
    }


    /**
     * @brief 读数据
     *
     * @param    buffer                 读取存放数据内存地址
     * @param     offset                读取存放数据内存地址偏移量
     * @param     dwSizeToRead          读取数据长度
     * @param     timeout               读取时间(ms)
     *
     * @return  成功返回实际读取数据长度，失败返回0
     */
    @Override
    public int ReadBuffer(byte[] buffer, int offset, int dwSizeToRead, int timeout)
    {
        int dwSizeThatRead = 0;

        // Data is read into a scratch array and then placed at offset in buffer.
        byte[] readBuffer = (buffer == null) ? null : new byte[buffer.length - offset];
        // dwSizeToRead becomes the thread's byte target, so the call waits until that many bytes
        // arrive or the timeout passes.
        dwSizeThatRead = ReadBuffer(readBuffer, dwSizeToRead, timeout);
        if (dwSizeThatRead > 0)
        {
            // The bytes land at offset in the caller's array, and the returned count is capped by
            // the space after offset.
            System.arraycopy(readBuffer, 0, buffer, offset, dwSizeThatRead);
        }

        return  dwSizeThatRead;
    }

    /**
     * @brief 读数据
     *
     * @param    readBuffer            读取存放数据内存地址
     * @param     nBytesToRead          返回读到的字节数
     * @param     timeout               读取时间(ms)
     *
     * @return  成功返回实际读取数据长度，失败返回0
     */
    public int ReadBuffer(byte[] readBuffer, int nBytesToRead, int timeout)
    {
        if (readBuffer == null)
        {
            return 0;
        }
        int			dwSize = readBuffer.length;
        ReadThread	cReadThread;					//!<接收线程

        // The target count is set before start, so the thread's loop sees it from its first test.
        cReadThread = new ReadThread();
        cReadThread.setnBytesToRead(nBytesToRead);
        cReadThread.start();

        long	ms;
        ms=System.currentTimeMillis();
        // Spins without sleeping; it ends when the thread finishes, because the target is reached
        // or the stream ends, or when the timeout passes.
        while(cReadThread.isAlive())
        {
            // 退出条件
            if( System.currentTimeMillis() >= ms + timeout) 
            {
                break;
            }
        }
        // close() stops the thread's loop at its next check, and the interrupt is sent only if the
        // thread is still running.
        cReadThread.close();
        if(cReadThread.isAlive())
        {
            //如Android提供有InterruptedIOException异常类，可使用该类型捕捉此种状况
            cReadThread.interrupt();
        }

        // A read error seen during this call returns 0, and the flag is cleared so it does not
        // affect the next call.
        if( mBExceptionBoolean)
        {
            mBExceptionBoolean = false;
            return 0;
        }
        // Copies at most the caller's buffer length and returns the count copied, e.g. 12 bytes
        // read for a 10-byte buffer copies and returns 10.
        int nCopied = Math.min(mReadbyte, dwSize);
        if(nCopied > 0)
        {
            // Bytes gathered before a timeout are copied too, so a short count can mean the target
            // was not reached in time.
            System.arraycopy(mTempData, 0, readBuffer, 0, nCopied);
            Log.i("Test", new String(readBuffer));
        }

        return nCopied;
    }

    /**
     * @brief 读数据
     *
     * @param     readBuffer                                                读取存放数据内存地址
     * @param     dwMilliseconds                                            超时时间
     * @return 成功返回数据读取到字节数，失败返回0
     */
    public int ReadBuffer(byte[] readBuffer, int dwMilliseconds)
            throws InterruptedException
    {
        if (readBuffer == null)
        {
            return 0;
        }
        int			dwSize = readBuffer.length;
        ReadThread	cReadThread;					//!<接收线程
        Boolean		bTimeover=false;				//!<指示传送是否超时

        cReadThread = new ReadThread();
        // No target is set, so the thread stops after the first non-empty chunk.
        cReadThread.start();

        long	ms;
        ms=System.currentTimeMillis();
        while(cReadThread.isAlive())
        {
            // 退出条件
            if( System.currentTimeMillis() >= ms + dwMilliseconds) 
            {
                break;
            }
        }
        cReadThread.close();
        if(cReadThread.isAlive())
        {
            //如Android提供有InterruptedIOException异常类，可使用该类型捕捉此种状况
            cReadThread.interrupt();
            bTimeover=true;	//时间到，如连接断开，将造成线程无限阻
        }

        if( mBExceptionBoolean)
        {
            mBExceptionBoolean = false;
            return 0;
        }
        int nRead = mReadbyte;
        // After a timeout nothing is copied, yet the bytes held so far are still counted in the
        // return value.
        if(!bTimeover)
        {
            // Copies at most the buffer length and returns the count copied.
            nRead = Math.min(mReadbyte, dwSize);
            System.arraycopy(mTempData, 0, readBuffer, 0, nRead);
            Log.i("Test", new String(readBuffer));
        }

        // Each call ends with a 100 ms pause, even when it returns data.
        Thread.sleep(100);

        return nRead;
    }

    /**
     * 按默认超时时间读数据，读完后延时pollDelay
     */
    private int read(byte[] readBuffer) throws InterruptedException
    {
        // Works like the two-argument ReadBuffer but waits for mTimeout and then pauses for
        // pollDelay, so one call can take about 3.1 s.
        if (readBuffer == null)
        {
            return 0;
        }
        int			dwSize = readBuffer.length;
        ReadThread	cReadThread;					//!<接收线程
        Boolean		bTimeover=false;				//!<指示传送是否超时

        cReadThread = new ReadThread();
        cReadThread.start();

        long	ms;
        ms=System.currentTimeMillis();
        while(cReadThread.isAlive())
        {
            // 退出条件
            if( System.currentTimeMillis() >= ms + mTimeout) 
            {
                break;
            }
        }
        cReadThread.close();
        if(cReadThread.isAlive())
        {
            cReadThread.interrupt();
            bTimeover=true;
        }

        if( mBExceptionBoolean)
        {
            mBExceptionBoolean = false;
            return 0;
        }
        if(!bTimeover)
        {
            // Data is copied only when it fits with room to spare; the count is returned either
            // way, so callers must check it against their buffer size.
            if(mReadbyte < dwSize)
            {
                System.arraycopy(mTempData, 0, readBuffer, 0, mReadbyte);
                Log.i("Test", new String(readBuffer));
            }
        }

        Thread.sleep(pollDelay);

        return mReadbyte;
    }

    /*
     * 读取到指定尾部为止的数据
     * */
    @Override
    public int ReadBuffer(byte[] buffer, String head, String tail)
    {
        if (buffer == null)
        {
            return 0;
        }

        // Read and interrupt failures give 0, the same value as a tail that never arrived.
        int nRead = 0;
        try
        {
            // 接收到指定尾部为止的数据
            nRead = readDataToString(buffer, head, tail);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return  0;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            return  0;
        }
        // Logs the whole buffer whenever it has a length, whether or not anything was read into
        // it.
        if (buffer.length > 0)
        {
            //读取到的数据进行处理
            Log.i("Test", new String(buffer));
        }

        return nRead;
    }

    /**
     * 接收到指定尾部为止的数据
     *
     * @param    buffer             接收数据的字节
     * @param    head               数据头（未使用）
     * @param    tail               数据尾
     * @return                      接收数据的字节数
     * @exception  IOException
     */
    private int readDataToString(byte[] buffer, String head, String tail)  throws IOException,
            InterruptedException
    {
        int				 nEndIndex		= -1;
        // The 90 s limit covers the whole search, while each read call below also waits up to
        // mTimeout.
        long             timeOutTime      = System.currentTimeMillis() + READTIMEOUT;
        StringBuffer    fullString  = new StringBuffer();
        String          strTemp = new String();

        // 接收数据的缓冲
        byte[] cmd_rsp_byte = new byte[READBYTEMAX * 10];

        int bufferLength = buffer.length;
        while (true)
        {
            //缓冲初始化
            Arrays.fill(cmd_rsp_byte, (byte) 0x00);

            // 读取数据
            int receiveLength = read(cmd_rsp_byte);
            // An empty read already waited mTimeout inside read, so retrying at once does not spin
            // the processor.
            if(receiveLength <= 0)
            {
                // 超时等待
                if (timeOutTime < System.currentTimeMillis())
                {
                    break;
                }
                continue;
            }

            //拼接本次读取的数据
            fullString.append((new String(cmd_rsp_byte)).substring(0,
                    receiveLength));
            // Holds all the text received so far, so a tail split across two reads is still found.
            strTemp = fullString.toString();


            //!尾部定位
            nEndIndex = strTemp.indexOf(tail);
            // A tail found at any index, 0 included, ends the loop.
            if (nEndIndex >= 0)
            {
                break;
            }

            // 延时等待数据接收
            SystemClock.sleep(200);

            // 超时等待
            if (timeOutTime < System.currentTimeMillis())
            {
                break;
            }
        }

        //截取指定长度条码结果
        int tailLength = tail.length();
        // Searched again so that a loop ended by the deadline also yields -1 when no tail arrived.
        nEndIndex = strTemp.indexOf(tail);

        //缓冲初始化
        Arrays.fill(cmd_rsp_byte, (byte) 0x00);
        // Bytes are taken from the joined text, so anything received after the tail is left out of
        // the copy.
        byte[] barCodeBuffer = strTemp.getBytes();

        // The text up to and including the tail must be shorter than the buffer: with tail "#" and
        // text "12345#", index 5 plus 1 needs a buffer of at least 7.
        if (nEndIndex >= 0 && (nEndIndex + tailLength) < bufferLength)
        {
            int dwSizeThatRead = nEndIndex + tailLength;

            for (int index = 0; index <dwSizeThatRead; index++)
            {
                buffer[index] = barCodeBuffer[index];
            }
            return dwSizeThatRead;
        }

        // A missing tail or a buffer that is too small both return 0, leaving the buffer as it
        // was.
        return 0;
    }

    /**
     * Makes one blocking read of at most 1024 bytes into its own array; ThreadFlg is true while
     * the read runs.
     */
    public class ReadInput extends Thread
    {
        private int len;
        private byte[] temp;
        private boolean isread;

        private ReadInput()
        {
            isread = false;
            temp = new byte[1024];
        }

        public int getlen()
        {
            return len;
        }

        public byte[] gettemp()
        {
            return temp;
        }

        public boolean isread()
        {
            return isread;
        }


        @Override
        public void run()
        {
            super.run();
            setThreadFlg(POSBluetoothAPI.this, true);
            isread = false;
            try
            {
                // Stores the socket's stream in the instance field is before reading from it.
                setInputStream(POSBluetoothAPI.this, getBtSocket(POSBluetoothAPI.this).getInputStream());

                if (getInputStream2(POSBluetoothAPI.this) != null)
                {
                    len = getInputStream2(POSBluetoothAPI.this).read(temp);
                }
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
                isread = false;
            }
            isread = true;
            setThreadFlg(POSBluetoothAPI.this, false);
        }
    }

    /**
     * Worker for the ReadBuffer methods: it loops over socket reads and appends each chunk to the
     * instance's shared store until nBytesToRead bytes are held, the stream ends, or close() is
     * called.
     */
    public class ReadThread extends Thread
    {
        private volatile boolean isRun             = true;
        // Without a set target the thread stops once any data has arrived.
        private int              nBytesToRead      = 1;

        public void close()
        {
            isRun = false;
        }

        private ReadThread()                  
        {       
        }               

        public void setnBytesToRead(int nBytesToRead)
        {
            this.nBytesToRead = nBytesToRead;
        }

        @Override
        public void run()
        {
            super.run();
            // Resets the shared store, count and error flag at the start of each read, so bytes
            // from an earlier call are never returned again.
            setTempData(POSBluetoothAPI.this, new byte[READBYTEMAX * 2]);
            setReadByte(POSBluetoothAPI.this, 0);
            setExceptionBoolean(POSBluetoothAPI.this, false);
            byte[] buffer;
            InputStream is = null;
            // Loops until the stored count reaches nBytesToRead. close() is checked between reads
            // and when a read returns, so a blocked read keeps the thread alive after close(), but
            // what it then returns is not stored.
            while(nBytesToRead > getReadByte(POSBluetoothAPI.this))
            {
                // 退出条件
                if (!isRun) 
                {
                    break;
                }                                                   
                try 
                {								
                    int receivedLen = 0;
                    // Each read receives into a fresh 2048-byte array, so a single chunk is never
                    // larger than that.
                    buffer = new byte[READBYTEMAX*2];   	    
                    is = getBtSocket(POSBluetoothAPI.this).getInputStream();
                    // Blocks until bytes arrive, the stream ends with -1, or the socket fails.
                    receivedLen = is.read(buffer);    
                    // A read that returns after close() (the caller timed out) belongs to no call:
                    // the thread ends without touching the shared store or count.
                    if (receivedLen < 0 || !isRun)
                    {
                        break;
                    }
                    if (receivedLen > 0)
                    {
                        // Each chunk is appended after the bytes already stored, and the store is
                        // enlarged when the total would pass its length.
                        if (getReadByte(POSBluetoothAPI.this) + receivedLen > getTempData(POSBluetoothAPI.this).length)
                        {
                            setTempData(POSBluetoothAPI.this, Arrays.copyOf(getTempData(POSBluetoothAPI.this), getReadByte(POSBluetoothAPI.this) + receivedLen));
                        }
                        System.arraycopy(buffer, 0, getTempData(POSBluetoothAPI.this), getReadByte(POSBluetoothAPI.this), receivedLen); 
                    }
                    // Adds the chunk size to the running count that the loop test and the callers
                    // read.
                    setReadByte(POSBluetoothAPI.this, getReadByte(POSBluetoothAPI.this) + receivedLen);
                    Log.i("Blue", new String(getTempData(POSBluetoothAPI.this)));
                } 
                catch (IOException e) 
                {
                    // The loop keeps reading after an IOException. The caller sees the flag,
                    // clears it and returns 0. A failure after close() leaves the flag to the next call.
                    if (isRun)
                    {
                        setExceptionBoolean(POSBluetoothAPI.this, true);
                    }
                    e.printStackTrace();
                }               
            }
        }
    }

    /**
     * These static accessors let the inner thread classes read and write the instance fields of
     * the given object.
     */
    public static void setInputStream(POSBluetoothAPI posBT, InputStream inputStream) 
    {
        posBT.is = inputStream;
    }

    public static void setThreadFlg(POSBluetoothAPI posBT, boolean bool) 
    {
        posBT.ThreadFlg = bool;
    }

    public static BluetoothSocket getBtSocket(POSBluetoothAPI posBT) 
    {
        return posBT.btSocket;
    }

    public static InputStream getInputStream2(POSBluetoothAPI posBT) 
    {
        return posBT.is;
    }

    public static void setTempData(POSBluetoothAPI posBT, byte[] tempData)
    {
        posBT.mTempData = tempData;
    }

    public static byte[] getTempData(POSBluetoothAPI posBT)
    {
        return posBT.mTempData;
    }

    public static void setReadByte(POSBluetoothAPI posBT, int readByte)
    {
        posBT.mReadbyte = readByte;
    }

    public static int getReadByte(POSBluetoothAPI posBT)
    {
        return posBT.mReadbyte;
    }

    public static void setExceptionBoolean(POSBluetoothAPI posBT, Boolean exceptionBoolean)
    {
        posBT.mBExceptionBoolean = exceptionBoolean;
    }

    /**
     * 自动关闭读写连接
     */
    public void finallize() 
    {
        // Named differently from Object.finalize, so it runs only when called; it drops the
        // connection and then switches the adapter off.
        CloseDevice();
        closeBluetooth() ;
    }

    /**
     * 设置连接状态
     */
    private void setConnectState(int state)
    {
        // Only STATE_NONE and STATE_CONNECTED are ever set in this class.
        this.connectState = state;
    }

    /**
     * 获取所连接设备状态
     */
    public int getConnectState()
    {
        return  this.connectState;
    }

    /**
     * Gives two uppercase hex digits per byte for the first length bytes, capped at the array
     * size: {0x0A, 0xFF} with length 5 gives "0AFF".
     */
    private static String bytesToHexString(byte[] src, int length) 
    {     
        if(src.length < length) 
        {     
            length = src.length; 
        } 

        StringBuffer stringBuilder = new StringBuffer(length);     

        for (int i = 0; i < length; i++) 
        {     
            // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as "FF"
            // and not as a sign-extended value.
            int v = src[i] & 0xff; 
            String hv = Integer.toHexString(v);     
            if (hv.length() < 2) 
            {     
                stringBuilder.append(0);     
            } 
            stringBuilder.append(hv.toUpperCase());     
        } 
        return stringBuilder.toString();     
    }

    /**
     * Builds lowercase hex pairs, each preceded by a space: {0x0A, 0xFF} gives " 0a ff", with a
     * leading space.
     */
    private String byte2hex(byte[] buffer)
    {
        String h = "";
        for (int i = 0; i < buffer.length; i++)
        {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1)
            {
                temp = "0" + temp;
            }
            h = h + " " + temp;
        }
        return h;
    }
}
