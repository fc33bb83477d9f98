// Stand-in for the printer SDK interface com.zenvavia.io.OnReceiveListener (not in the first commit):
// bytes received by the bundled BluetoothControl and EthernetControl.
package com.zenvavia.io;

public interface OnReceiveListener {
    void OnNewData(byte[] data);
}
