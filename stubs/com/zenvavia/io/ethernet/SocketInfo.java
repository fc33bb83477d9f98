// Stand-in for the printer SDK class com.zenvavia.io.ethernet.SocketInfo (not in the first commit):
// the address of a network printer found by Sam4sFinder.
package com.zenvavia.io.ethernet;

public class SocketInfo {
    private final String address;
    private final int port;

    public SocketInfo(String address, int port) {
        this.address = address;
        this.port = port;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }
}
