/*
 * Keeps a list of Bluetooth devices that pass a fixed name/address filter. The list is seeded from
 * bonded devices at construction and grown by discovery broadcasts while a search runs. If the
 * adapter is off, the constructor asks the system to enable it, then scans bonded devices at once
 * without waiting. startSearching registers CustomBroadcastReceiver and starts discovery, and the
 * receiver restarts discovery each time it finishes until stopSearching clears bFinderEnable.
 * Every candidate, bonded or found, passes CHECK_VALIDATE and then CheckRedundancy before it is
 * appended to mDeviceList.
 */
package com.zenvavia.io.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.Set;

public class Sam4sBluetooth {
	private BluetoothAdapter mBluetoothAdapter;
	private BroadcastReceiver mReceiver = null;
	private ArrayList<BluetoothDevice> mDeviceList;
	/**
	 * Read by the receiver on each DISCOVERY_FINISHED to decide whether to restart discovery; true
	 * only between startSearching and stopSearching.
	 */
	private boolean bFinderEnable = true;
	/**
	 * Extra substring tested against the lowercased device name, only after every built-in rule
	 * has failed; null disables it.
	 */
	private String mFilterString = null;
	private Context mContext;

	public Sam4sBluetooth(Context context) {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		mContext = context;

		if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Starting an activity from a Context that may not be an Activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(enableBtIntent);
		}

		mDeviceList = new ArrayList<BluetoothDevice>();
		if (mBluetoothAdapter != null) {
			CheckPairedDevices();
		}
	}

	/**
	 * Accepts a device whose lowercased name contains one of five fixed substrings, or whose
	 * uppercased address contains the fixed prefix, or else whose name contains mFilterString. For
	 * example, name "SAM4S-X" becomes "sam4s-x", contains "sam", and returns true. A device with a
	 * null name is rejected even if its address would match.
	 */
	private boolean CHECK_VALIDATE(BluetoothDevice device) {
		boolean ret = false;
		String deviceName;
		String deviceMac;

		if (null == device)	return ret;
		if (null == device.getName())	return ret;
		deviceName = device.getName().toLowerCase();
		// Uppercasing makes the address-prefix test case-insensitive.
		deviceMac = device.getAddress().toUpperCase();
		if (deviceName.contains("ellix") == true) {
			ret = true;
		} else if (deviceName.contains("giant") == true) {
			ret = true;
		} else if (deviceName.contains("gcube") == true) {
			ret = true;
		} else if (deviceName.contains("opus") == true) {
			ret = true;
		} else if (deviceName.contains("sam") == true) {
			ret = true;
		} else if (deviceMac.contains("74:F0:7D:") == true) {
			ret = true;
		} else if(mFilterString != null) {
			ret = deviceName.contains(mFilterString);
		}

		return ret;
	}

	/**
	 * If device was paired. add to list.
	 */
	private void CheckPairedDevices() {
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

		if (null == pairedDevices)	return;
		if (pairedDevices.size() == 0) return;
		for (BluetoothDevice d1 : pairedDevices) {
			if (CHECK_VALIDATE(d1)) {
				if (CheckRedundancy(d1) == true) {
					mDeviceList.add(d1);
				}
			}
		}
	}

	/**
	 * 
	 * CheckRedundancy:(make sure device hasn't in)
	 *
	 * @param d
	 * @return true:no same device.
	 * 		   false:has same device.
	 */
	private boolean CheckRedundancy(BluetoothDevice d) {
		// Linear scan with equals, so the check costs O(n) per device.
		boolean ret = true;

		for (BluetoothDevice d1 : mDeviceList) {
			if (d1.equals(d)) return false;
		}

		return ret;
	}

	/**
	 * Returns the live list itself rather than a copy, or null when it is empty, so callers must
	 * check for null.
	 */
	public ArrayList<BluetoothDevice> GetDeviceList() {
		if ((mDeviceList != null) && (!mDeviceList.isEmpty())) {
			return mDeviceList;
		}

		return null;
	}

	/**
	 * Addresses come out in list order; null, not an empty array, when nothing was found.
	 */
	public String[] getSearchingResult() {
		String[] ret = null;

		if ((mDeviceList != null) && (mDeviceList.size() > 0)) {
			ret = new String[mDeviceList.size()];
			int i = 0;
			for (BluetoothDevice device : mDeviceList) {
				ret[i]  = device.getAddress();
				i++;
			}
		}

		return ret;
	}

	public void setFilterString(String parma){
		// Filters shorter than 4 characters are dropped, so "abc" clears the filter while "abcd"
		// is kept.
		if((parma != null) && (parma.length() >= 4)){
			mFilterString = parma;
		}else{
			mFilterString = null;
		}
	}

	/**
	 * Start find bluetooth device.
	 * @return always -1
	 */
	public int startSearching() {
		int ret = -1;

		try {
			if (mBluetoothAdapter.isEnabled() == true) {
				// Unregisters any earlier receiver first, so only one receiver is registered at a
				// time.
				if (mReceiver != null) {
					stopSearching();
				}
				mReceiver = new CustomBroadcastReceiver();
				// Setting IntentFilter
				IntentFilter mIntentFilter = new IntentFilter();
				mIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
				mIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
				mIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
				mContext.registerReceiver(mReceiver, mIntentFilter);
				// Must be set before discovery starts so the first DISCOVERY_FINISHED restarts the
				// scan.
				bFinderEnable = true;
				mBluetoothAdapter.startDiscovery();
			}
		}catch(Exception e){
		}

		return ret;
	}

	/**
	 * stop find bluetooth device.
	 * @return always -1
	 */
	public int stopSearching() {
		int ret = -1;

		try {
			if(mBluetoothAdapter.isEnabled() == true){
				// Cleared before cancelDiscovery so the FINISHED broadcast caused by cancelling
				// does not restart discovery.
				bFinderEnable = false;
				mBluetoothAdapter.cancelDiscovery();
			}
			if(mReceiver != null){
				mContext.unregisterReceiver(mReceiver);
			}

		}catch(Exception e){
		}finally {
			// Runs even if unregisterReceiver throws, so a later startSearching never tries to
			// stop this receiver again.
			mReceiver = null;
		}

		return ret;
	}

	/**
	 * --------------------------------------------------------
	 * Class:CustomBroadcastReceiver<br>
	 * --------------------------------------------------------
	 */
	public class CustomBroadcastReceiver extends BroadcastReceiver {
			/**
			 * Private, so only the outer class creates receivers.
			 */
			private CustomBroadcastReceiver() {}

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {

				} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					//Get device info.
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					Log.d("Sam4sBluetooth", device.getAddress());

					// Same acceptance rules as bonded devices, so both sources feed one
					// deduplicated list.
					if (CHECK_VALIDATE(device) == true) {
						if (CheckRedundancy(device) == true) {
							mDeviceList.add(device);
						}
					}
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
					// keep discovering until stopSearching() is called
					if (bFinderEnable) {
						mBluetoothAdapter.startDiscovery();
					}
				}
			}
        }
	}
