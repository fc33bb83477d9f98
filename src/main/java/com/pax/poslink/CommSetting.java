package com.pax.poslink;

import android.content.Context;

import com.pax.poslink.internal.PaymentUnpacker;

public class CommSetting {

    /**
     * Connection type names. commTypeList holds the same eight values in this order.
     */
    public static final String UART = "UART", TCP = "TCP", SSL = "SSL", HTTP = "HTTP", HTTPS = "HTTPS", BT = "BLUETOOTH", USB = "USB", AIDL = "AIDL";
    public static String[] commTypeList = {UART, TCP, SSL, HTTP, HTTPS, BT, USB, AIDL};

    /**
     * These deprecated public fields are separate from the private fields below. No setter in this
     * class updates them.
     */
    @Deprecated
    public String CommType;

    @Deprecated
    public String TimeOut;

    @Deprecated
    public String SerialPort;

    @Deprecated
    public String DestIP;

    @Deprecated
    public String DestPort;

    @Deprecated
    public String MacAddr;

    private String host = "";
    /**
     * The type is AIDL until setType changes it.
     */
    private String type = AIDL;
    private String timeOut = "";
    private String serialPort = "";
    /**
     * setBaudRate accepts only an exact match with one of these strings, so " 9600" or "9600.0"
     * are rejected.
     */
    private static final String[] baudRates = new String[]{"1200", "2400", "4800", "9600", "14400", "19200", "38400", "115200"};
    private String baudRate = "";
    private String destIP = "";
    private String destPort = "";
    private String macAddr = "";
    private boolean enableProxy;
    private String deviceName = "";

    /**
     * Get the host; internal callers only.
     */
    private String getHost(Context context) {
        // Both host accessors throw IllegalAccessError when PaymentUnpacker.isAuthorized rejects
        // the context.
        if (!PaymentUnpacker.isAuthorized(context)) {
            throw new IllegalAccessError("Internal API, not allow to call");
        }
        return host;
    }

    /**
     * Set the host; internal callers only.
     */
    private void setHost(Context context, String host) {
        if (!PaymentUnpacker.isAuthorized(context)) {
            throw new IllegalAccessError("Internal API, not allow to call");
        }
        this.host = host;
    }

    public String getType() {
        return type;
    }

    /**
     * Set Payment Device Connection Type
     * @param type connection type, e.g. "TCP", "HTTP", "HTTPS", "UART", "USB", "AIDL"
     * @return true once the type is not empty. false once empty.
     */
    public boolean setType(final String type) {
        // A null type throws NullPointerException. An empty type returns false and keeps the
        // previous type.
        if (type.isEmpty()) {
            return false;
        }
        this.type = type;
        return true;
    }

    public String getTimeOut() {
        return timeOut;
    }

    /**
     * Set Connection Timeout.''-1''means unlimited
     * @param timeOut timeout value
     * @return true once timeOut is an integer not below -1. false otherwise.
     */
    public boolean setTimeOut(final String timeOut) {
        try {
            // "-1" is accepted. "-2" or "abc" return false and keep the old value. The string is
            // stored as given, so "007" stays "007".
            int mTimeOut = Integer.parseInt(timeOut);
            if (mTimeOut < -1) {
                return false;
            }
            this.timeOut = timeOut;
        } catch (NumberFormatException e) {
            Log.exceptionLog(e);
            return false;
        }
        return true;
    }

    public String getSerialPort() {
        return serialPort;
    }

    /**
     * Set Serial Port
     * @return true once not empty. false once empty.
     */
    public boolean setSerialPort(final String serialPort) {
        // An empty value returns false and keeps the previous port. A null value throws.
        if (serialPort.isEmpty()) {
            return false;
        }
        this.serialPort = serialPort;
        return true;
    }

    public String getBaudRate() {
        return baudRate;
    }

    private static boolean isBaudRateValid(String baudRate) {
        for (String rate : baudRates) {
            if (baudRate.equals(rate)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Set Baud Rate
     * @param baudRate 1200, 2400, 4800, 9600, 14400, 19200, 38400, 115200
     * @return true once not empty and valid. false once empty or invalid.
     */
    public boolean setBaudRate(final String baudRate) {
        if (!baudRate.isEmpty() && isBaudRateValid(baudRate)) {
            this.baudRate = baudRate;
            return true;
        }
        return false;
    }

    public String getDestIP() {
        return destIP;
    }

    /**
     * Set Destination IP
     * @return always true.
     */
    public boolean setDestIP(final String destIP) {
        // The address is not validated
        this.destIP = destIP;
        return true;
    }

    public String getDestPort() {
        return destPort;
    }

    /**
     * Set Destination Port
     * @param destPort 1~65535
     * @return true once a number in range. false otherwise.
     */
    public boolean setDestPort(final String destPort) {
        if (destPort.isEmpty()) {
            return false;
        }
        try {
            // The string is stored as given, so "080" is kept as "080" even though it parses to
            // 80.
            int mDestPort = Integer.parseInt(destPort);
            if (mDestPort < 1 || mDestPort > 65535) {
                return false;
            }
            this.destPort = destPort;
        } catch (NumberFormatException e) {
            Log.exceptionLog(e);
            return false;
        }

        return true;
    }

    public String getMacAddr() {
        return macAddr;
    }

    /**
     * Set MAC address
     * @return false once empty, true otherwise.
     */
    public boolean setMacAddr(final String macAddr) {
        if (macAddr.isEmpty() && !macAddr.matches("([0-9a-fA-F]{2}:){3}([0-9a-fA-F]{2})")) {
            return false;
        }
        this.macAddr = macAddr;
        return true;
    }

    public boolean isEnableProxy() {
        return enableProxy;
    }

    /**
     * Set this value as true if you want to use the proxy
     */
    public void setEnableProxy(boolean enableProxy) {
        this.enableProxy = enableProxy;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Stored without any check, and null is accepted.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The file argument is ignored, so this behaves like the no-argument constructor.
     */
    @Deprecated
    public CommSetting(String iniFile) {
        this();
    }

    public CommSetting() {
    }

    @Deprecated
    public int SaveCommSettingFile() {
        // Does nothing and always returns 0.
        return 0;
    }
}
