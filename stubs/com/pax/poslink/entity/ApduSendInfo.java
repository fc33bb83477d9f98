// Stand-in for the PAX POSLink SDK class com.pax.poslink.entity.ApduSendInfo (not in the first
// commit): an APDU command for the card reader (CLA INS P1 P2, data, expected length).
package com.pax.poslink.entity;

public class ApduSendInfo {
    private byte[] command = new byte[4];
    private byte[] dataIn = new byte[0];
    private int le;

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public byte[] getDataIn() {
        return dataIn;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn;
    }

    public int getLe() {
        return le;
    }

    public void setLe(int le) {
        this.le = le;
    }
}
