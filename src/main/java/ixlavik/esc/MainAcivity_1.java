/*
 * Lets the user pick a Bluetooth printer from bonded and newly discovered devices, connect to it
 * through the shared static PrinterClass pl, and send a test print of text, a QR code, a barcode
 * and an image as raw command bytes. onCreate builds the views, then the Handler that pl is given,
 * then pl itself, and then starts UpdateThread and registers the discovery receiver. The Handler
 * turns connection-state messages into toasts. It turns bytes read back from the printer into a
 * flag and a width setting in PrintService. After an item click, the connected flag and radio are
 * set again only by UpdateRunnable polling pl.
 */
package ixlavik.esc;

import android.annotation.SuppressLint;
import com.pelrirex.pos.R;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.qs.helper.printer.PrintService;
import com.qs.helper.printer.PrinterClass;
import com.qs.helper.printer.bt.BtService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;

@SuppressLint("HandlerLeak")
public class MainAcivity_1 extends Activity
{
	
	/**
	 * tvFlag is what isRunning reports, so UpdateThread keeps polling for as long as it stays
	 * true.
	 */
	private Thread tv_update;
	private boolean tvFlag = true;
	
	/**
	 * Only MESSAGE_STATE_CHANGE and MESSAGE_READ have cases in the Handler built in onCreate;
	 * other what values go straight to the default handling.
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	
	
	public BluetoothAdapter bluetoothAdapter;
	public Button searchButton;
	public TextView deviceNameText;
	public Button printButton;
	public RadioButton connectedRadio;
	public ListView deviceList;
	/**
	 * Holds one "name|address" string per device; ItemClickEvent splits each entry on the bar to
	 * get the address, so every add must keep that format.
	 */
	public final ArrayList devices = new ArrayList();
	public ArrayAdapter<String> deviceAdapter;
	public InputStream inputStream;
	public boolean connected = false;
	/**
	 * Static so UpdateRunnable can read its state without an activity reference; assigned in
	 * onCreate before the update thread starts.
	 */
	public static PrinterClass pl;
	/**
	 * Closed in onDestroy when set.
	 */
	public static BluetoothSocket btSocket;
	public static String ErrorMessage ;
	public static int imageWidth = 48;
	public Handler handler = null;
	
	
	/**
	 * Reads the private flag on behalf of UpdateThread, which loops while it is true.
	 */
	public static boolean isRunning(MainAcivity_1 act) {
		return act.tvFlag;
		
	}
	
	// 连接设备
	private void connect(BluetoothDevice device) {
		UUID uuid = UUID.fromString("");
		try {
			btSocket = device.createRfcommSocketToServiceRecord(uuid);
			Log.e("BlueToothTestActivity", "");
			btSocket.connect();
            connectedRadio.setChecked(true);
			inputStream = btSocket.getInputStream();   
			deviceNameText.setText("已连接端口号："+device.getAddress());
			connected = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Maps a value 0..15 to its uppercase hex digit, 0..9 to '0'..'9' and 10..15 to 'A'..'F'; for
	 * example 12 gives 'C'.
	 */
	private char findHex(byte b){
		char hex = 0;
		int t = new Byte(b).intValue();
		t = t < 0 ? t + 16 : t;
		if ((0 <= t) && (t <= 9)){
			hex = (char)(t + '0');
		} else {
			hex = (char)(t - 10 + 'A');
		}
		return hex;
	}
 	/**
 	 * Called from onCreate only after pl exists.
 	 */
 	private void thread(){
		tv_update = new UpdateThread(this);
		tv_update.start();
	}
	/**
	 * Formats the first size bytes as two hex digits plus a space each, so {0x1D, 0x6B} gives "1D
	 * 6B "; size must not exceed data.length.
	 */
	public String byteToString(byte[] data, int size)
	{
		StringBuffer buf = new StringBuffer();
		for(int i = 0; i < size ; i++){
			// Masking before shifting keeps the high nibble in 0..15 even for negative bytes: 0xF3
			// gives high 15 and low 3.
			byte high = (byte)((data[i] & 0xf0)>>4);
			byte low = (byte)(data[i] & 0x0f);
			buf.append(findHex(high));
			buf.append(findHex(low));
			buf.append(" ");
		}
		return buf.toString();
	}
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		printButton = (Button) findViewById(R.id.button1);
		ErrorMessage = "";
		this.searchButton = (Button) findViewById(R.id.btnSearch);
		this.searchButton.setOnClickListener(new ClickEvent());
		this.connectedRadio = (RadioButton) findViewById(R.id.rb_never);
		this.deviceNameText = (TextView) findViewById(R.id.dev_name);
		this.deviceList = (ListView) findViewById(R.id.listView1);
		this.deviceAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, this.devices);
		this.deviceList.setAdapter(this.deviceAdapter);
		this.deviceList.setOnItemClickListener(new ItemClickEvent());
		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Created on the main thread, so its cases can show toasts directly; BtService receives it
		// in its constructor below.
		handler = new Handler(){
			public void handleMessage(android.os.Message msg){
				switch(msg.what){
					case MESSAGE_STATE_CHANGE:
					{
						// arg1 carries the connection state; values other than these four show
						// nothing.
						switch(msg.arg1){
						case 2://正在连接
							Toast.makeText(getApplicationContext(), 
									"STATE_CONNECTING", 
									Toast.LENGTH_SHORT).show();
							break;
						case 5:
							Toast.makeText(getApplicationContext(), 
									"FAILED_CONNECT", 
									Toast.LENGTH_SHORT).show();
							break;
						case 6:
						  {  
							pl.write(new byte[]{});
							
							  Toast.makeText(getApplicationContext(), 
									"SUCCESS_CONNECT", 
									Toast.LENGTH_SHORT).show();
							 
						  }
							break;
						case 4:
							Toast.makeText(getApplicationContext(), 
									"LOSE_CONNECT", 
									Toast.LENGTH_SHORT).show();
							break;
						}
				  	}
				  	break;
					case MESSAGE_READ:
				  	{
				  		// Only the first byte picks the branch: 0x13 sets PrintService.isFUll,
				  		// 0x11 clears it, and 0x08, 0x01, 0x04 and 0x02 are ignored.
				  		byte[] readBuf = (byte[]) msg.obj;
				  		Log.i("MainActivity", "readBuf:" + readBuf[0]);
				  	    if( readBuf[0] == 0x13){
				            PrintService.isFUll = true;
				            
				  	    }else if(readBuf[0] == 0x11){
				  	        PrintService.isFUll = false; 
				    	   
				  	    }else if(readBuf[0] == 0x08){
				  	    	
				        }else if(readBuf[0] == 0x01){
				  	    	
				        }else if(readBuf[0] == 0x04){
				  	    
				        }else if(readBuf[0] == 0x02){
				  	    
				        }
				  	    else{
							// Any other reply is read as text over arg1 bytes; "800" is tested
							// before "580", so a reply containing both sets the width to 72.
							String readMessage = new String(readBuf, 0, msg.arg1);
							
							Log.e("", "readMessage" + readMessage);
							if(readMessage.contains("800"))
							{
								PrintService.imageWidth = 72;
								Toast.makeText(MainAcivity_1.this, "", 
										 Toast.LENGTH_SHORT).show();
								Log.e("", "imageWidth:" + "80mm");
								
							}
							else if(readMessage.contains("580"))
							{
								PrintService.imageWidth = 48;
								Toast.makeText(MainAcivity_1.this, "", 
										 Toast.LENGTH_SHORT).show();
								Log.e("", "imageWidth:" + "58mm");
								
							}
				  	    }
				  	}
				  	break;
				}
				super.handleMessage(msg);
			}
		};
		// printerActivityHandler goes to BtService as a second handler next to handler.
		PrinterActivityHandler printerActivityHandler = new PrinterActivityHandler();
		pl = new BtService(MainAcivity_1.this, handler, printerActivityHandler);		
		// UpdateRunnable also checks pl for null, but here pl is already assigned.
		thread();
		
		// 向系统注册广播
		IntentFilter intent = new IntentFilter();
		intent.addAction(BluetoothDevice.ACTION_FOUND);
		intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intent.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Unregistered in onDestroy; during a scan started by ClickEvent this receiver fills the
		// device list.
		this.registerReceiver(searchDevices, intent);
		printButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Nothing is sent unless connected is true, which UpdateRunnable sets once pl
				// reports state 3.
				if (connected) {
					
					pl.write(new byte[]{});
					printText("123456789\n"); // 打印文字
					printText("Hello,This is printTest text!\n");
					printText(""); // 打印文字
					printText("");
					printText("");
					printText("");
					printQR("hello");
					printBAR("1234567890");
					// The image goes out one second after the text and codes, through a new
					// Handler on the main thread; the resource is decoded on the main thread when
					// the delay ends.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable(){
						public void run() {
							Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.demo);
							pl.printImage(mBitmap);
						}}, 1000);
				} else {
					  Toast.makeText(getApplicationContext(), "", 
							  1000).show();
				}
			}
		});
	}
	
	/**
	 * Refreshes the device list: bonded devices first, then a new discovery whose results arrive
	 * in searchDevices.
	 */
	public class ClickEvent implements View.OnClickListener
	{
		public void onClick(View v)
		{
			if (v == MainAcivity_1.this.searchButton) {
				// With Bluetooth off the list is left as it was.
				if (MainAcivity_1.this.bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
					Toast.makeText(MainAcivity_1.this, "请先打开蓝牙", 1000).show();
					return;
				}
				// A running scan is cancelled so startDiscovery below begins a new one.
				if (MainAcivity_1.this.bluetoothAdapter.isDiscovering()) {
					MainAcivity_1.this.bluetoothAdapter.cancelDiscovery();
				}
				MainAcivity_1.this.devices.clear();
				Object[] lstDevice = MainAcivity_1.this.bluetoothAdapter.getBondedDevices().toArray();
				for(int i = 0; i < lstDevice.length; i++) {
					BluetoothDevice device = (BluetoothDevice)lstDevice[i];
					MainAcivity_1.this.devices.add(device.getName() + "|" + device.getAddress());
					MainAcivity_1.this.deviceAdapter.notifyDataSetChanged();
				}
				MainAcivity_1.this.setTitle("本机蓝牙地址："
						+ MainAcivity_1.this.bluetoothAdapter.getAddress());
		        // 开始查找蓝牙设备
				MainAcivity_1.this.bluetoothAdapter.startDiscovery();
			}
		}
	}

	/**
	 * Connects to the tapped entry, using the part of its "name|address" string after the bar.
	 */
	public class ItemClickEvent implements AdapterView.OnItemClickListener
	{
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
		{
			BluetoothDevice device = null;
			// Discovery is stopped first, as Bluetooth connections are slowed while a scan runs.
			if (MainAcivity_1.this.bluetoothAdapter.isDiscovering()) {
				MainAcivity_1.this.bluetoothAdapter.cancelDiscovery();
			}
			String str = (String)MainAcivity_1.this.devices.get(arg2);
			// The bar is escaped because split takes a regular expression, where a bare bar would
			// split between every character.
			String[] values = str.split("\\|");
			String address = values[1];
			Log.e("address", address);
			device = MainAcivity_1.this.bluetoothAdapter.getRemoteDevice(address);
			try {
				// The old link is dropped and the UI cleared before connecting; connected becomes
				// true again only when UpdateRunnable sees pl report state 3.
				connected = false;
				pl.disconnect();
				connectedRadio.setChecked(false);
				deviceNameText.setText("已连接端口号："+null);
				// BluetoothDevice.toString() yields the hardware address, so pl.connect and
				// connectedAddress both get the address string.
				pl.connect(device.toString());
				connectedAddress = device.toString();
				Log.e("", device.toString() + "");
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Set on every item click and shown by UpdateRunnable once pl reports the connection.
	 */
	public String connectedAddress ;
 
	/**
	 * Logs every extra of each broadcast, then lists unbonded devices found during discovery and
	 * logs bond-state changes.
	 */
	private BroadcastReceiver searchDevices = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			Bundle b = intent.getExtras();
			Object[] lstName = b.keySet().toArray();
			for (int i = 0; i < lstName.length; i++) {
				String keyName = lstName[i].toString();
				Log.e(keyName, String.valueOf(b.get(keyName)));
			}
			BluetoothDevice device = null;
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				device = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	            // Only unbonded devices are added here, since ClickEvent already listed bonded
	            // ones; the indexOf check skips a string that is already present.
	            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
	            	String str = device.getName() + "|" + device.getAddress();
					if (MainAcivity_1.this.devices.indexOf(str) == -1)// 防止重复添加
						MainAcivity_1.this.devices.add(str);
					MainAcivity_1.this.deviceAdapter.notifyDataSetChanged();
					// Each ClsUtils call has its own try, so a failure in setPin still lets
					// cancelPairingUserInput run.
					try {
						ClsUtils.setPin(device.getClass(), device, "0000"); // 手机和蓝牙采集器配对
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						ClsUtils.cancelPairingUserInput(device.getClass(), device);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
	            device = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
	            switch (device.getBondState()) {  
		            case BluetoothDevice.BOND_BONDING:
		                Log.e("BlueToothTestActivity", "");
		                break;
		            case BluetoothDevice.BOND_BONDED:
		                Log.e("BlueToothTestActivity", "");
		                break;
		            // BOND_NONE falls through to default, which only breaks.
		            case BluetoothDevice.BOND_NONE:
		                Log.e("BlueToothTestActivity", "");
		            default:
		                break;
	            }
			}
		}
	};
	/**
	 * Sends a barcode as a four-byte header whose last byte is the data length, then the ASCII
	 * data and a line break; that count is one byte, so the data must stay within 255 bytes.
	 */
	public void printBAR(String BARdata) {
		byte[] barData = null;
		try {
			barData = BARdata.getBytes("ASCII");
		}
		catch(UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		write(new byte[]{});
		write(new byte[]{});
		write(new byte[]{});
		write(new byte[]{});
		
		// 打印条码
		byte[] setBar = { 0x1D, 0x6B, 0x49, (byte)barData.length };
		// Header and data are joined so they go out in one write; for "1234567890" the command is
		// 14 bytes with a count of 10.
		byte[] cmdBAR = new byte[setBar.length + barData.length];	
		System.arraycopy(setBar, 0, cmdBAR, 0, setBar.length);
		System.arraycopy(barData, 0, cmdBAR, setBar.length, barData.length);
		
		write(cmdBAR);
		printText("\r\n");
		
	}

	/**
	 * Sends two fixed settings, stores the ASCII text in the symbol, prints it, and ends with a
	 * four-byte command whose last two bytes stay zero from allocation.
	 */
	public void printQR(String QRText) {
		byte[] codeData = null;
		try {
			codeData = QRText.getBytes("ASCII");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// pL/pH：数据长度加3
		short storeLength = (short) (codeData.length + 3);
		
		byte[] setError = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x05};
		write(setError);
		
		byte[] setqrbyte2 = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x05};
		write(setqrbyte2);
		
		//储存二维码数据到符号中
		byte[] setqrbyte3 = new byte[]{0x1D, 0x28, 0x6B, (byte)(storeLength & 0xff), (byte)(storeLength >> 8), 0x31, 0x50, 0x30};
		// The low and high bytes of storeLength sit in setqrbyte3, so "hello" (5 + 3 = 8) gives
		// 0x08, 0x00. The array is sized storeLength + 8, which holds the 8 header bytes and the
		// data; leftover slots stay zero.
		byte[] cmdQR5 = new byte[storeLength + 8];
		System.arraycopy(setqrbyte3, 0, cmdQR5, 0, setqrbyte3.length);
		// The data starts right after the eight-byte header.
		System.arraycopy(codeData, 0, cmdQR5, 8, codeData.length);
		write(cmdQR5);
		
		//打印二维已存储的数据符号
		byte[] setqrbyte4 = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30};
		write(setqrbyte4);
		
		byte[] cm = new byte[4];
        cm[0] = 0x1B;
        cm[1] = 0x24;
        write(cm);
	}

	/**
	 * Encodes with getText and hands the bytes to pl in one write.
	 */
	public void printText(String info) {
		byte[] msgBuffer = getText(info);
		pl.write(msgBuffer);
		
	}

	public void showMessage(String info) {
		Toast t = Toast.makeText(this, info, Toast.LENGTH_LONG);
		t.show();
	}

	/**
	 * Always returns true; the result does not depend on pl.write.
	 */
	public boolean write(byte[] cmd) {
		pl.write(cmd);
		return true;
	}
	

	/**
	 * Closes the socket, unregisters searchDevices, then kills the whole process, which also ends
	 * UpdateThread.
	 */
	@Override
	public final void onDestroy() {
		try {
			if (btSocket != null) {
				btSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.unregisterReceiver(searchDevices);
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	//将要打印的文字转换成字节编码。有编码类型的限制，要注意！
	public byte[] getText(String info)
	{
		byte[] msgBuffer;
		try {
			msgBuffer = info.getBytes("");
		}
		catch(UnsupportedEncodingException e1) {
			// If the named encoding is unsupported, the string is encoded with the platform
			// default charset instead.
			msgBuffer = info.getBytes();
		}
		return msgBuffer;
	}



}
