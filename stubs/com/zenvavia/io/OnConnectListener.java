// Stand-in for the printer SDK interface com.zenvavia.io.OnConnectListener (not in the first commit):
// connection events of the bundled BluetoothControl and EthernetControl.
package com.zenvavia.io;

public interface OnConnectListener {
    void OnPrnConnect(boolean connected);

    void OnPrnClose();

    void OnPrnError();
}
