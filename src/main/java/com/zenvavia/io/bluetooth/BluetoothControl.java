/*
 * Drives a single RFCOMM link to one Bluetooth device and exposes it as buffered byte queues.
 * BluetoothOpen starts a ConnectThread, which creates the socket and retries connect. On success
 * it calls BluetoothConnected, which opens the streams and starts a ReadThread and a WriteThread.
 * The ReadThread moves incoming bytes into a 64 KiB receive ring, then either hands them to the
 * OnReceiveListener or leaves them for the BluetoothRead calls. BluetoothWrite fills a 256 KiB
 * send ring that the WriteThread drains; both rings use free-running int pointers masked into
 * range, and the volatile bDeviceConnected flag keeps both worker loops alive, so clearing it
 * stops them.
 */
package com.zenvavia.io.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvavia.io.OnConnectListener;
import com.zenvavia.io.OnReceiveListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

@SuppressLint("DefaultLocale")
public class BluetoothControl extends Thread 
{
	/**
	 * Standard Serial Port Profile UUID, used for the first socket and for every socket rebuilt
	 * during reconnect attempts.
	 */
	private static final UUID   MY_UUID			= UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Private broadcast action sent by ConnectThread after it gives up; CustomBroadcastReceiver
	 * maps it to BluetoothConnectionFail.
	 */
	private static final String ACTION_CONNECTION_FAIL = "com.zenvavia.io.onconnect.timeout";
	
    public static final int State_None       = 0;    // we're doing nothing
    public static final int State_Connecting = 0x10; // now initiating an outgoing connection
    public static final int State_Connected  = 0x11; // now connected to a device
	public static final int State_Closing    = 0x20; // Closing
	public static final int State_Closed     = 0x22; // now Closed Conenction
    
    private BluetoothSocket mmSocket 	  = null;
    private InputStream mInput            = null;
    private OutputStream mOutput          = null;
         
    /**
     * Turns ACL link broadcasts and the private failure action into state changes, using
     * bDeviceConnected so the same connect or disconnect is not handled twice. It only receives
     * anything once registered on mContext, and every close path unregisters it.
     */
    public class CustomBroadcastReceiver extends BroadcastReceiver 
    {
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();

			if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) 
			{
				if (!bDeviceConnected)
				{
					bDeviceConnected = true;
					BluetoothConnected();
				}
			} 
			else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) 
			{
				// Clearing the flag lets the read and write loops end on their next check, while
				// the state shows Closing until the socket is torn down.
				bDeviceConnected = false;        		
				mDeviceState     = State_Closing;
			} 
			else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) 
			{
				if (bDeviceConnected)
				{
					bDeviceConnected = false;        		
					BluetoothDisconnected();
				}
			} 
			else if (ACTION_CONNECTION_FAIL.equals(action)) 
			{
				bDeviceConnected = false;        		
				BluetoothConnectionFail();
			}
		}
	}
    /**
     * Staging buffer for one InputStream.read, so one step brings in at most 1024 bytes.
     */
    private byte mReadBuffer[]   = new byte[1024];
    
    /**
     * Receive ring of 0x10000 bytes. The pointers grow freely and are masked with 0xFFFF on each
     * access, so WPTR - RPTR is the number of unread bytes and RPTR == WPTR means empty.
     */
    private byte RecvRingBuffer[] = new byte[0x10000];
    private volatile int  RecvRingBuffer_RPTR = 0;
    private volatile int  RecvRingBuffer_WPTR = 0;

    /**
     * Send ring of 0x40000 bytes, indexed with mask 0x3FFFF; BluetoothWrite only advances WPTR and
     * writestep only advances RPTR.
     */
    private byte WriteRingBuffer[] = new byte[0x40000];
	private volatile int  WriteRingBuffer_RPTR = 0;
	private volatile int  WriteRingBuffer_WPTR = 0;
       
    /**
     * Chooses between the secure and the insecure RFCOMM socket in ConnectThread.
     */
    private boolean   bSecureSocket    = false;
    /**
     * Counts bytes handed to the output stream since the last BluetoothOpen; BluetoothClose prints
     * it.
     */
    private int       TotalSendBytes   = 0;
    
    public boolean      binaryMode       = true; //by default
    /**
     * Written from several threads and read as the loop condition of ReadThread and WriteThread,
     * hence volatile.
     */
    private volatile boolean     bDeviceConnected = false;
    private Context     mContext         = null;
    private BluetoothDevice mCurrentDevice;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private int         mDeviceState     = State_None;        	

    private CustomBroadcastReceiver mReceiver;
    private OnConnectListener       mOnConnectListener   = null;
    private OnReceiveListener       mOnReceiveListener   = null;
    private ConnectThread           mConnectThread;

    public BluetoothControl(BluetoothDevice device)
    {
    	this.mCurrentDevice = device;
    }

    public BluetoothControl(Context context, BluetoothDevice device)
    {
    	this.mContext       = context;
    	this.mCurrentDevice = device;
    }

    /**
     * Last-chance unregistering of the receiver; exceptions are swallowed so super.finalize still
     * runs.
     */
    @Override
    public final void finalize() throws Throwable 
    {
    	try
    	{
	    	if (mReceiver != null && mContext != null)
	    	{
	    		mContext.unregisterReceiver(mReceiver);  
	    		mReceiver = null;
	    	}
    	} 
    	catch(Exception e)
    	{
    		
    	}
    	
    	super.finalize();
    }
    
    /**
     * One ReadThread iteration: reads up to 1024 bytes, appends them to the receive ring and, when
     * a receive listener is set, delivers them. A read result of zero or less only sleeps 50 ms,
     * so an ended stream keeps the loop polling.
     */
    private void step() throws IOException,InterruptedException
    {
        int i, size;
        size = mInput.read(mReadBuffer);
        if (size <= 0) 
        {
        	Thread.sleep(50);
        } 
        else 
        { 

        	//
            while (mOnReceiveListener == null && bDeviceConnected
                    && (RecvRingBuffer_WPTR - RecvRingBuffer_RPTR) + size >= 0x10000)
            {
                // Without a listener only BluetoothRead drains the ring, so the reader waits while
                // the new bytes would bring the backlog to 0x10000 or more; 65000 unread plus 1000
                // just read waits until a caller removes at least 465.
                Thread.sleep(50);
            }
            // Copy Data to Ring Buffer
        	//
            for(i = 0; i < size; i++)	
            {            	
            	// The mask keeps the index in range while the pointer itself keeps growing.
            	RecvRingBuffer[RecvRingBuffer_WPTR++ & 0xFFFF] = mReadBuffer[i];
            }            
            
        	if (mOnReceiveListener != null)
        	{
        		// Binary mode passes only the chunk just read, then marks the whole ring as
        		// consumed, so BluetoothRead finds nothing while a listener is set.
        		if (binaryMode) 
        		{
    				byte RecvData[] = new byte[size];
    				System.arraycopy(mReadBuffer, 0, RecvData, 0, size);

        			mOnReceiveListener.OnNewData(RecvData);
        			
        			RecvRingBuffer_RPTR = RecvRingBuffer_WPTR;
        		}
        		else
        		{
        			// Text mode splits the unread bytes at each zero byte and delivers every piece
        			// with its terminating zero; bytes after the last zero stay for the next step.
        			// For unread A B 0 C, the zero at i=2 gives cnt=3 and delivers A B 0, then C
        			// sets cnt to 1, so RPTR advances by 4 - 1 = 3.
        			byte Buf[] = null;
        			int  cnt   = 0;
        			int  efficiency = RecvRingBuffer_WPTR - RecvRingBuffer_RPTR;  		
        			
        			Buf = new byte[efficiency];
        			for(i = 0; i < Buf.length; i++)
        			{
        				Buf[i] = RecvRingBuffer[(RecvRingBuffer_RPTR+i) & 0xFFFF];
        				cnt++;

        				if (Buf[i] == 0)
        				{
        					byte temp[] = new byte[cnt];
        					// i+1-cnt is the start of the current piece, since cnt counts the
        					// bytes taken since the last zero.
        					System.arraycopy(Buf, i+1-cnt, temp, 0, cnt);
        					
        					mOnReceiveListener.OnNewData(temp);
        					cnt = 0;
        				}
        			}
        			RecvRingBuffer_RPTR = RecvRingBuffer_RPTR+i-cnt;
        		}
        	} 
        	
        	// Once the backlog reaches 0x10000 - 8192 = 57344 bytes, the reader pauses 50 ms
        	// before its next read.
        	if ((RecvRingBuffer_WPTR - RecvRingBuffer_RPTR) >= (0x10000 - 8192))
        	{
        		Thread.sleep(50);
        	}
        }         
        
    }
    
    /**
     * Clears the connected flag first so both worker loops end, and drops unread received data.
     * With no adapter or a disabled one it throws before the socket is closed or the receiver
     * unregistered.
     */
    public void BluetoothClose() throws IOException
	{
		bDeviceConnected = false;        		
		RecvRingBuffer_WPTR = RecvRingBuffer_RPTR = 0;
		System.out.printf("Data Sent(%d)\n", TotalSendBytes);
		if (mBluetoothAdapter == null)
		{
			throw new IOException("Null Adaptor");
		}
		if (!mBluetoothAdapter.isEnabled())
		{
			throw new IOException();
		}
		if (mmSocket != null)
		{
			mDeviceState = State_Closing;
			closeSocket();
		}
		if (mReceiver != null && mContext != null)
		{
			mContext.unregisterReceiver(mReceiver);                    
			mReceiver = null;
		}
	}
	
	/**
	 * Closes any earlier socket, resets both rings and the send counter, then starts a
	 * ConnectThread; the connection completes asynchronously and is reported through OnPrnConnect
	 * or OnPrnClose.
	 */
	public void BluetoothOpen() throws IOException
	{
		if (mmSocket != null)
		{
			closeSocket();
		}
		mDeviceState = State_None;
		RecvRingBuffer_WPTR = RecvRingBuffer_RPTR = WriteRingBuffer_WPTR = WriteRingBuffer_RPTR = 0;
		TotalSendBytes = 0;
		if (mBluetoothAdapter == null) 
		{
			throw new IOException("Null Adaptor");
		}
		else
		{
			if (!mBluetoothAdapter.isEnabled()) 
			{
				throw new IOException("Adaptor disabled");
			}
	        mConnectThread = new ConnectThread(mCurrentDevice);
	        mConnectThread.start();
		}		
	}

	/**
	 * Copies unread bytes until data is full or the ring is empty and returns how many were
	 * copied, 0 when nothing is waiting.
	 */
	public int BluetoothRead(byte data[])
	{
		int i = 0;
		
		for(i = 0; i < data.length; i++)
		{
			if (RecvRingBuffer_RPTR == RecvRingBuffer_WPTR) break;
			data[i] = RecvRingBuffer[RecvRingBuffer_RPTR++ & 0xFFFF];
		}
		
		return i;
	}

	/**
	 * Queues as much of data as fits and returns that count, which can be less than data.length,
	 * so callers must resend the rest; null gives -1. The bytes go out later from the WriteThread.
	 */
	public int BluetoothWrite(byte data[])
	{
		int i = 0;
		
	    if (data == null) return -1;
		
		int total = 0;
		// Free space is capacity minus one minus the backlog, keeping one slot empty so a full
		// ring never looks empty. With RPTR 0 and WPTR 100 it is (0x3FFFF - 100) & 0x3FFFF =
		// 262043.
		total = (WriteRingBuffer_RPTR + 0x3FFFF - WriteRingBuffer_WPTR) & 0x3FFFF;
		if (total > data.length) 
			total = data.length;

		for(i = 0; i < total; i++)
		{
			WriteRingBuffer[WriteRingBuffer_WPTR & 0x3FFFF] = data[i];
			WriteRingBuffer_WPTR++;
		}
		Log.d("BluetoothControl", "BluetoothWrite");
		return i;
	}
	
	/**
	 * Returns -128 without a usable adapter, -2 while connecting, 0 when connected, and -4 for
	 * None, Closing and Closed.
	 */
	public int GetBluetoothStatus()
	{
        // Check that there's actually a Bluetooth adapter to connect to.
        if (mBluetoothAdapter == null )	return -128;
        if (!mBluetoothAdapter.isEnabled()) return -128;
		// Check that we're actually connected. 
		if (IsConnectInProcess()) return -2;
		if (IsConnected()) 
		{
			if (mDeviceState == State_Closing) return -8;
			return 0;
		}
		
		return -4;
	}
	
	public boolean IsConnectInProcess()
	{
		return (mDeviceState == State_Connecting);
	}
	
	public boolean IsConnected()
	{
		return (mDeviceState == State_Connected);
	}
	
	public void SetOnConnectListener(OnConnectListener OnConnectListener)
	{
		mOnConnectListener = OnConnectListener;
	}
	
	public void SetOnReceiveListener(OnReceiveListener OnReceiveListener)
	{
		mOnReceiveListener = OnReceiveListener;
	}

	/**
	 * Stops any connect retry loop, closes the streams and socket, then calls
	 * BluetoothDisconnected, which clears the references and fires OnPrnClose. Close errors are
	 * only printed, so the teardown continues past them.
	 */
	public final void closeSocket()
	{
		if (mConnectThread != null)
		{
			mConnectThread.running = false;
		}
		if (mmSocket != null)
		{
			try
			{
				if (mInput != null)
				{
					mInput.close();
				}
				if (mOutput != null)
				{
					mOutput.close();
				}
				mmSocket.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			BluetoothDisconnected();
		}
	}
	
	/**
	 * Waits 100 ms before its first pass, then drains the send ring while connected. An
	 * IOException marks the link Closed and tears the socket down; any other exception only ends
	 * the loop and leaves the state as it was.
	 */
	public class WriteThread extends Thread
	{
		public void run()
		{
			try
			{
				Thread.sleep(100);
			}
			catch(Exception e)
			{}

			while(bDeviceConnected)
			{
				try
				{
					writestep();
				}
				catch(IOException e)
				{
					mDeviceState     = BluetoothControl.State_Closed;
					bDeviceConnected = false;        		

					try
					{
						closeSocket();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					e.printStackTrace();
					break;
				}
				catch(Exception e)
				{
					e.printStackTrace();
					break;
				}
			}
		}
	}

    /**
     * Moves at most 4096 queued bytes into one OutputStream.write, or sleeps 100 ms when nothing
     * is queued.
     */
    private void writestep() throws IOException, InterruptedException
    {
    	byte buf[] = null;
    	int  size  = 0;;

    	if (WriteRingBuffer_RPTR != WriteRingBuffer_WPTR)
    	{
    		size = WriteRingBuffer_WPTR - WriteRingBuffer_RPTR;
    		if (size > 4096) size = 4096;
    		buf  = new byte[size];

    		for(int i = 0; i < buf.length; i++)
    		{
    			buf[i] = WriteRingBuffer[WriteRingBuffer_RPTR & 0x3FFFF];
    			WriteRingBuffer_RPTR++;
    		}
    	}

    	if (buf != null) // with any data? 
    	{
    		mOutput.write(buf, 0, buf.length);
    		TotalSendBytes += buf.length;
    	}
        else
        {
            Thread.sleep(100);
        }
    }
	
	/**
	 * Calls step until the connected flag drops; its error handling matches WriteThread, so
	 * whichever thread first hits an IOException closes the socket.
	 */
	public class ReadThread extends Thread
	{
		public void run()
		{
			while(bDeviceConnected)
			{
				try
				{
					step();
				}
				catch(IOException e)
				{
					mDeviceState     = BluetoothControl.State_Closed;
					bDeviceConnected = false;        		

					try
					{
						closeSocket();
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					e.printStackTrace();
					break;
				}
				catch(Exception e)
				{
					e.printStackTrace();
					break;
				}
			}
		}
	}

    /**
     * Does nothing when mmSocket is already null, so a failure reported after teardown fires no
     * second OnPrnClose.
     */
    private void BluetoothConnectionFail()
    {
		if (mmSocket != null)
		{
            mInput     = null;
            mOutput    = null;
            mmSocket   = null;
            mDeviceState = BluetoothControl.State_Closed;
			// Unregister Broadcast receivers
            if (mReceiver != null && mContext != null)
			{
            	mContext.unregisterReceiver(mReceiver);                    
				mReceiver = null;
			}
			if (mOnConnectListener != null)
			{
				mOnConnectListener.OnPrnClose();
			}
		}
    }
    /**
     * Same cleanup as BluetoothConnectionFail, used on link loss and from closeSocket; the null
     * check turns later calls into no-ops.
     */
    private void BluetoothDisconnected()
    {
		if (mmSocket != null)
		{
            mInput     = null;
            mOutput    = null;
            mmSocket   = null;
            mDeviceState = BluetoothControl.State_Closed;
			// Unregister Broadcast receivers
            if (mReceiver != null && mContext != null)
			{
            	mContext.unregisterReceiver(mReceiver);                    
				mReceiver = null;
			}
			if (mOnConnectListener != null)
			{
				mOnConnectListener.OnPrnClose();
			}
		}
    }
    /**
     * Opens the streams and starts one ReadThread and one WriteThread; the check that both streams
     * are null stops a second call, such as from the ACL broadcast, from starting more threads.
     * Callers set bDeviceConnected first, since the worker loops exit at once while it is false.
     */
    private void BluetoothConnected()
    {
    	if (mmSocket != null)
    	{
			try 
			{
				if (mInput == null && mOutput == null) 
				{
					mInput  = mmSocket.getInputStream();
					mOutput = mmSocket.getOutputStream();
					mDeviceState = State_Connected;

					new WriteThread().start();
					Log.d("BluetoothControl", "WriteThread Start");

					new ReadThread().start();
					Log.d("BluetoothControl", "ReadThread start");
				}
			} 
			catch (Exception e) 
			{
				mDeviceState = BluetoothControl.State_None;
				e.printStackTrace();
				mInput  = null;
				mOutput = null;
			}
			if (mOnConnectListener != null) mOnConnectListener.OnPrnConnect(mDeviceState == State_Connected);
    	}
    }
	/**
	 * Builds the socket in its constructor and connects in run, retrying until connect succeeds,
	 * running is cleared or 34 attempts have failed.
	 */
	public class ConnectThread extends Thread
	{
	    private BluetoothDevice mmDevice;
	    
	    public ConnectThread(BluetoothDevice device) 
	    {
	        // Get a BluetoothSocket to connect with the given BluetoothDevice
	        mmDevice = device;
			try {
				if (bSecureSocket) // Secure Socket
				{
			        mmSocket = mmDevice.createRfcommSocketToServiceRecord(MY_UUID);
				} 
				else 			   // Insecure Socket
				{				
			        mmSocket = mmDevice.createInsecureRfcommSocketToServiceRecord(MY_UUID);
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				mmSocket = null;
			}
			// Clearing the flag here makes worker threads of an earlier connection leave their
			// loops.
			bDeviceConnected = false;			
	    }
	    /**
	     * Cleared by closeSocket to abort the retry loop; checked after each failure and before
	     * reporting success.
	     */
	    public volatile boolean running = false;
	    public void run() 
	    {
	    	mDeviceState = BluetoothControl.State_Connecting; 
	    	int attempt = 0;
	    	running = true;

	    	if (mmSocket == null)
	    	{
	    		mDeviceState = State_Closed;
	    		if (mOnConnectListener != null) mOnConnectListener.OnPrnClose();
	    		return;
	    	}
	        
	    	// An already connected socket gets no further handling, so BluetoothConnected is not
	    	// called from here.
	    	if (mmSocket != null && !(mmSocket.isConnected()))
	        {
		        boolean error = true; 

		        // Cancel discovery before connecting
		        if (mBluetoothAdapter.isDiscovering())
		        	mBluetoothAdapter.cancelDiscovery();
		        
		        while (error && (running)) 
		        {
					mDeviceState = State_Connecting;
					try 
					{			
						mmSocket.connect();
						error = false;
					} 
					catch (IOException e) 
					{
				        // Close the socket
						e.printStackTrace();
						mDeviceState = State_Closed;
				        try 
				        {
				        	if (mmSocket != null)
	                        {
	                            mmSocket.close();                        	
	                        }
				        } 
				        catch (IOException ex) 
				        {
				        	ex.printStackTrace();
				        }
				        attempt++;
				        // attempt counts failed connects, so failure is reported after the 34th;
				        // with 33 pauses of 250 ms that is at least 8.25 seconds plus the connect
				        // times.
				        if (attempt > 33)
                        {
                        	// cannot Connect
                        	if (mContext != null && mReceiver != null)
                        	{
	                        	// With a registered receiver, failure is reported through the broadcast that
	                        	// CustomBroadcastReceiver turns into BluetoothConnectionFail;
	                        	// without one it is called directly.
	                        	Intent intent = new Intent(ACTION_CONNECTION_FAIL);
	                        	intent.putExtra("BluetoothControl.Mesg", "Timeout");
	                        	mContext.sendBroadcast(intent);
                        	}
                        	else
                        	{
                        		BluetoothConnectionFail();
                        	}
                        	return;
                        }

                        if (!running) return;
                        // We do reconnect
				        try
				        {
				        	Thread.sleep(250);
				        	// A closed BluetoothSocket cannot connect again, so each retry builds
				        	// a new one; if that fails the old closed socket stays and the next
				        	// connect counts as another failure.
				        	if (bSecureSocket) // Secure Socket
							{
						        mmSocket = mmDevice.createRfcommSocketToServiceRecord(MY_UUID);
							} 
							else 			   // Insecure Socket
							{				
						        mmSocket = mmDevice.createInsecureRfcommSocketToServiceRecord(MY_UUID);
							}
				        }
				        catch(Exception e2)
				        {
				        	e2.printStackTrace();
				        }
					}
		        }
		        if (!running) return;
		        // Set before BluetoothConnected because the loops it starts run only while this is
		        // true.
		        bDeviceConnected = true;
		        BluetoothConnected();
	        }
	    }
	}

	/**
	 * Takes effect on the next step and matters only while a receive listener is set.
	 */
	public void setBinaryMode(boolean binaryMode){
    	this.binaryMode = binaryMode;
	}
    /**
     * Fills data from index start on and returns the number of bytes copied; a start at or past
     * data.length copies nothing and returns 0.
     */
    public int BluetoothRead(byte data[], int start)
	{
		int i = 0;
		
		for(i = start; i < data.length; i++)
		{
			if (RecvRingBuffer_RPTR == RecvRingBuffer_WPTR) break;
			data[i] = RecvRingBuffer[RecvRingBuffer_RPTR++ & 0xFFFF];
		}
		
		return i - start;
	}
    /**
     * Drains all unread bytes into a String using the platform default charset, or returns null
     * when the ring is empty.
     */
    public String BluetoothRead()
	{
		int i = 0,len=0;
		len =(RecvRingBuffer_WPTR - RecvRingBuffer_RPTR)&0xFFFF;
		if(len==0) return null;
		byte[] data = new byte[len];
		for(i = 0; i < data.length; i++)
		{
			if (RecvRingBuffer_RPTR == RecvRingBuffer_WPTR) break;
			data[i] = RecvRingBuffer[RecvRingBuffer_RPTR++ & 0xFFFF];
		}
        return new String(data);
	}

}
