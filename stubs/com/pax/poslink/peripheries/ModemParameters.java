// Stand-in for the PAX POSLink SDK class com.pax.poslink.peripheries.ModemParameters (not in the
// first commit): the dial-up settings for POSLinkModem.
package com.pax.poslink.peripheries;

public class ModemParameters {
    private String telephoneNumber = "";
    private int asyncMode = 0x01;
    private int baudRate = 9600;
    private String serialParam = "8,n,1";

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public int getAsyncMode() {
        return asyncMode;
    }

    public void setAsyncMode(int asyncMode) {
        this.asyncMode = asyncMode;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public String getSerialParam() {
        return serialParam;
    }

    public void setSerialParam(String serialParam) {
        this.serialParam = serialParam;
    }

    @Override
    public String toString() {
        return "ModemParameters{telephoneNumber='" + telephoneNumber + "', asyncMode=" + asyncMode
                + ", baudRate=" + baudRate + ", serialParam='" + serialParam + "'}";
    }
}
