/*
 * Runs a TCP client over a non-blocking SocketChannel. socketOpen resets state and runs Connect on
 * a new thread; Connect waits for the connection, reports the outcome through OnPrnConnect and
 * starts TranceiveThread. That thread polls the selector, reading bytes into a 64 KiB ring buffer
 * and sending queued chunks that socketWrite appends to WriteArrayList. Received bytes go to the
 * OnReceiveListener, either raw or split at zero bytes, or stay in the ring for SocketRead and
 * socketRead. On any I/O failure the thread sets bConnectionClosed and reports OnPrnError, and
 * closeSocket stops the thread and closes the selector and channel.
 */
package com.zenvavia.io.ethernet;

import android.content.Context;

import com.zenvavia.io.OnConnectListener;
import com.zenvavia.io.OnReceiveListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Set;

public class EthernetControl {
    public static String TAG = "com.zenvavia.io.ethernet";
    public Context mContext = null;

    /**
     * Largest chunk socketWrite queues; larger writes are split.
     */
    private final static  int packet_size = 512;
    /**
     * 0x10000 bytes, so masking an index with 0xFFFF wraps it into the array.
     */
    private byte[] RecvRingBuffer = new byte[1024 * 64];

    /**
     * Read and write pointers are free-running counters: WPTR minus RPTR is the unread count, and
     * the array index is the counter masked with 0xFFFF. For example, WPTR 65540 writes to index
     * 4.
     */
    private int RecvRingBuffer_RPTR = 0;
    private int RecvRingBuffer_WPTR = 0;

    /**
     * Outgoing queue shared by the caller thread (socketWrite) and TranceiveThread
     * (SendDataBuffer); both lock on the list itself.
     */
    private ArrayList<ByteBuffer> WriteArrayList = new ArrayList<ByteBuffer>(256);

    private OnConnectListener mSocketEventListener   = null;
    private OnReceiveListener mOnReceiveListener    = null;

    private Selector mSelector                     = null;
    private SocketChannel client                   = null;

    private boolean bConnected                     = false;
    private boolean bConnectionClosed              = false;
    private boolean mRunRead                       = false;
    private TranceiveThread mTranceiveThread       = null;

    public boolean binaryMode = true;

    public EthernetControl(Context context) {
        mContext = context;
        WriteArrayList.clear();
    }

    /**
     * Runs on the thread started by socketOpen and reports both success and failure through
     * OnPrnConnect.
     */
    private boolean Connect(String host, int port) {
        boolean bResult = false;

        try {
            mSelector = Selector.open();
            boolean connected = false;

            client = SocketChannel.open();
            client.socket().setSoTimeout(5000);
            client.configureBlocking(false);

            InetSocketAddress serverAddress = new InetSocketAddress(host, port);

            // The channel is registered for both reads and writes before the connection completes;
            // the selector is only polled after startListener.
            connected = client.connect(serverAddress); client.register(mSelector, SelectionKey.OP_READ | SelectionKey.OP_WRITE);

            if(connected == false) {
                // timer counts 100 ms sleeps: values 0 to 79 continue, and the 81st unfinished
                // check gives up, so the wait is about 8.1 s.
                long timer = 0;
                while (!client.finishConnect()) {
                    Thread.sleep(100);
                    if (timer < 80) {
                        timer++;
                        continue;
                    }
                    bConnectionClosed = true;
                    closeSocket();
                    if (mSocketEventListener != null)
                        mSocketEventListener.OnPrnConnect(false);

                    return false;
                }
            }

            // Covers both an immediate connect and the end of the polling loop.
            if (client.finishConnect()) {
                bConnected = true;
                if (mSocketEventListener != null)
                    mSocketEventListener.OnPrnConnect(true);
                startListener();
                bResult = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Thread.sleep(100);
            } catch (Exception fe) {

            }
            bConnectionClosed = true;
            closeSocket();
            if(mSocketEventListener != null)
                mSocketEventListener.OnPrnConnect(false);
        }

        return bResult;
    }

    /**
     * Shares the object lock with SocketRead and socketRead, so pointer updates never interleave
     * with a consumer. Returns false only at end of stream (read returns -1); a zero-byte read or
     * data returns true, and an IOException leaves it false.
     */
    private synchronized boolean ReceiveDataBuffer(SocketChannel socketChannel) {
        int counter = 0;
        boolean bResult = false;

        try {
            ByteBuffer mByteBuffer = ByteBuffer.allocate(1024);

            counter = socketChannel.read(mByteBuffer);
            //empty packet
            if(counter == 0) {
                bResult = true;
            } else if(counter > 0) {
                mByteBuffer.flip();
                byte array[] = mByteBuffer.array();

                for(int i = 0; i < counter; i++) {
                    // push into ring buffer
                    RecvRingBuffer[RecvRingBuffer_WPTR & 0xFFFF] = array[i];
                    RecvRingBuffer_WPTR++;
                }

                if(mOnReceiveListener != null) {
                    if(binaryMode) {
                        byte NewByte[] = new byte[counter];
                        System.arraycopy(array, 0, NewByte, 0, NewByte.length);
                        mOnReceiveListener.OnNewData(NewByte);
                        // In binary mode, data goes to the listener at once and is marked
                        // consumed, so with a listener set socketRead sees nothing.
                        RecvRingBuffer_RPTR = RecvRingBuffer_WPTR;
                    } else {
                        // deliver each zero-terminated chunk, keep the unterminated rest in the ring buffer
                        int RingBufCount = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;
                        byte NewByte[] = new byte[RingBufCount];
                        int count = 0;

                        for(int i = 0; i < RingBufCount; i++) {
                            NewByte[i] = RecvRingBuffer[(RecvRingBuffer_RPTR + i) & 0xFFFF];
                            count++;
                            if(NewByte[i] == 0) {
                                byte NewByte_tmp[] = new byte[count];
                                System.arraycopy(NewByte, (i + 1) - count, NewByte_tmp, 0, NewByte_tmp.length);
                                mOnReceiveListener.OnNewData(NewByte_tmp);
                                count = 0;
                            }
                        }

                        RecvRingBuffer_RPTR += (NewByte.length - count);
                    }
                }

                mByteBuffer.clear();
                mByteBuffer.flip();
                //keep running
                if (counter >= 1024) {
                    bResult = ReceiveDataBuffer(socketChannel);
                } else {
                    bResult = true;
                }
            }
            //connection closed
            else if(counter < 0) {
                bResult = false;
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        return bResult;
    }

    /**
     * Writes only the head buffer, once per call; a partial write leaves the rest in place for the
     * next pass, and the buffer is removed only when drained. Returns false on IOException.
     */
    private boolean SendDataBuffer(SocketChannel socketChannel) {
        try {
            synchronized (WriteArrayList) {
                if (WriteArrayList.isEmpty() == false) {
                    ByteBuffer byteBuffer = WriteArrayList.get(0);
                    int count = socketChannel.write(byteBuffer);
                    //keep running
                    if (count >= 0) {
                        if (!byteBuffer.hasRemaining())
                            WriteArrayList.remove(0);
                    } else {
                        return false;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }

        return true;
    }

    /**
     * Clearing mRunRead and interrupting make the transceive loop exit without calling OnPrnError.
     * OnPrnClose fires only when a channel existed and closed without an exception.
     */
    private void closeSocket() {
        RecvRingBuffer_WPTR = RecvRingBuffer_RPTR = 0;
        mRunRead = false;
        if (mTranceiveThread != null && !mTranceiveThread.isInterrupted()) {
            mTranceiveThread.interrupt();
            mTranceiveThread = null;
        }

        if (mSelector != null) {
            if(mSelector.isOpen()) {
                try {
                    mSelector.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                mSelector = null;
            }
        }

        if (client != null) {
            try {
                client.close();
                client = null;
                if(mSocketEventListener != null)
                    mSocketEventListener.OnPrnClose();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        System.gc();
    }

    private void startListener() {
        // Starts a thread only when none is running or the current one was interrupted.
        if (mTranceiveThread == null || mTranceiveThread.isInterrupted()) {
            mTranceiveThread = new TranceiveThread();
            mTranceiveThread.start();
        }
    }



    public OnReceiveListener GetOnReceiveListener() {
        return mOnReceiveListener;
    }
    public boolean IsConnected() {
        // True only after Connect succeeded and before any close or I/O failure.
        return (client != null) && (!bConnectionClosed) && (bConnected);
    };

    public void SetOnReceiveListener(OnReceiveListener listener) {
        mOnReceiveListener = listener;
    }
    public void  SetSocketEventListener(OnConnectListener listener) {
        mSocketEventListener = listener;
    }

    /**
     * Returns null before connecting and throws after the connection closed; otherwise drains
     * every unread byte into a String decoded with the platform default charset, or "" when none
     * are waiting.
     */
    public synchronized String SocketRead() {
        if ( !bConnected )
            return null;
        if ( bConnectionClosed )
            throw new java.nio.channels.NonWritableChannelException();

        String mString = "";
        byte[] temp;
        int    len = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;
        if ( len > 0 ) {
            temp = new byte[len];
            for ( int i = 0; i<len; i++ ) {
                if ( RecvRingBuffer_RPTR == RecvRingBuffer_WPTR )
                    break;
                temp[(int)i] = RecvRingBuffer[RecvRingBuffer_RPTR & 0xFFFF];
                RecvRingBuffer_RPTR++;
            }
            mString = new String(temp);
        }
        return mString;
    }
    public void setBinaryMode(boolean b) {
        binaryMode = b;
    }
    public void socketClose() {
        RecvRingBuffer_RPTR = RecvRingBuffer_WPTR = 0;
        closeSocket();
    }
    /**
     * Returns at once; the result arrives later through OnPrnConnect.
     */
    public void socketOpen(final String host, final int port) {
        closeSocket();
        RecvRingBuffer_RPTR = RecvRingBuffer_WPTR = 0;
        // Cleared before the connect thread starts, so IsConnected stays false until Connect
        // succeeds.
        bConnected = bConnectionClosed = false;
        new Thread() {
            public void run() {
                Connect(host, port);
            }
        }.start();
    }
    /**
     * Copies at most buffer.length bytes and returns that count. For example, with 10 unread bytes
     * and a 4-byte buffer it returns 4 and leaves 6. It returns -1 before a connection and 0 when
     * nothing is waiting.
     */
    public synchronized int socketRead(byte[] buffer) {
        if ( !bConnected )
            return -1;
        if ( bConnectionClosed )
            throw new java.nio.channels.NonWritableChannelException();

        int len = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;

        if ( len > buffer.length )
            len = buffer.length;

        if ( len > 0 ) {
            for ( int i = 0; i<len; i++ ) {
                if ( RecvRingBuffer_RPTR == RecvRingBuffer_WPTR )
                    break;
                buffer[(int)i] = RecvRingBuffer[(int)RecvRingBuffer_RPTR & 0xFFFF];
                RecvRingBuffer_RPTR++;
            }
            return len;
        }
        return 0;
    }
    /**
     * Queues the data in chunks of at most 512 bytes and returns buffer.length once queued, not
     * once sent. For example, 1200 bytes become 512, 512 and 176. A null buffer returns 0.
     */
    public int socketWrite(byte[] buffer) {
        if ( !bConnected )
            return -1;
        if ( bConnectionClosed )
            throw new java.nio.channels.NonWritableChannelException();

        if ( buffer != null ) {
            int length = buffer.length;
            int ofs = 0;
            while ( length > 0 ) {
                int len = packet_size;
                if ( length < packet_size )
                    len = length;

                ByteBuffer byteBuffer = ByteBuffer.allocate(len);
                byteBuffer.put(buffer, ofs, len);
                // Flipping sets position 0 and limit len, so SendDataBuffer writes exactly this
                // chunk.
                byteBuffer.flip();
                synchronized (WriteArrayList) {
                    WriteArrayList.add(byteBuffer);
                }
                length -= len;
                ofs += len;
            }
            return buffer.length;
        }
        return 0;
    }

    public class TranceiveThread extends Thread {
        public TranceiveThread() {
            // Set on the creating thread before start, so the loop condition already holds when
            // run begins.
            mRunRead = true;
        }

        public void run() {
            try {
                // selectNow does not block, so the loop polls continuously; the 10 ms sleep after
                // a successful read or write is its only pacing.
                while(!isInterrupted() && mRunRead) {
                    if (client.isOpen()) {
                        if (mSelector.selectNow() > 0) {
                            Set<SelectionKey> selectKeySet = mSelector.selectedKeys();
                            SelectionKey selectionKey = null;
                            for (SelectionKey selectKeyObj : selectKeySet) {
                                selectionKey = selectKeyObj;
                                mSelector.selectedKeys().remove(selectKeyObj);

                                if (selectionKey.isValid()) {
                                    boolean bSendSuccess = false;
                                    boolean bReceiveSuccess = false;

                                    if (selectionKey.isReadable()) {
                                        //read
                                        bReceiveSuccess = ReceiveDataBuffer((SocketChannel) selectionKey.channel());
                                        if (!bReceiveSuccess) {
                                            // Marks the link closed and throws to leave the loop
                                            // through the catch, which reports OnPrnError.
                                            bConnectionClosed = true;
                                            throw new Exception();
                                        }
                                    }

                                    if (selectionKey.isWritable()) {
                                        //write
                                        bSendSuccess = SendDataBuffer((SocketChannel) selectionKey.channel());
                                        if (!bSendSuccess) {
                                            bConnectionClosed = true;
                                            throw new Exception();
                                        }
                                    }

                                    if((bReceiveSuccess || bSendSuccess)) {
                                        Thread.sleep(10);
                                        selectionKey.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
                                    }
                                }
                            }

                            // 把处理完的集合清空
                            mSelector.selectedKeys().clear();
                        }
                    } else {
                        // A channel closed elsewhere ends the loop quietly, without OnPrnError.
                        break;
                    }
                }
            } catch (Exception e) {
                bConnectionClosed = true;
                // Reports an error only if no shutdown was requested; closeSocket clears mRunRead
                // first, so a deliberate close stays silent.
                if (mRunRead) {
                    mRunRead = false;
                    if (mSocketEventListener != null)
                        mSocketEventListener.OnPrnError();
                }

                if (e instanceof InterruptedException) {
                    e.printStackTrace();
                }
            }

            // Set on every exit, so afterwards SocketRead, socketRead and socketWrite throw and
            // IsConnected returns false.
            bConnectionClosed = true;
        }
    }
}
