/*
 * Mutable holder for terminal details: date and time, serial number, network settings, batch
 * number, mid, tid, DHCP and demo values, plus a batch count and total. Each field has a plain
 * getter and setter, with no validation.
 */
package com.pelrirex.pos.creditproc;

public class TerminalInfoDto {
    /**
     * All text details, including the date, IP, port and the DHCP or demo values, are kept as raw
     * strings, so callers parse or compare them themselves. Each one stays null until its setter
     * runs.
     */
    private String dateTime;
    private String serialNo;
    private String ip;
    private String port;
    private String netMask;
    private String batchNo;
    private String mid;
    private String tid;
    private String dhcp;
    private String dns;
    private String gateway;
    private String demo;
    /**
     * The numeric batch fields default to 0 and 0.0 until set, so a reader cannot tell an unset
     * value from an empty batch.
     */
    private int batchCount;
    private double batchTotal;

    public int getBatchCount() {
        return batchCount;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public double getBatchTotal() {
        return batchTotal;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDemo() {
        return demo;
    }

    public String getDhcp() {
        return dhcp;
    }

    public String getDns() {
        return dns;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getMid() {
        return mid;
    }

    public String getNetMask() {
        return netMask;
    }

    public String getPort() {
        return port;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Setters store the value exactly as given, with no range check, so a negative count or total
     * is kept as it is.
     */
    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBatchTotal(double batchTotal) {
        this.batchTotal = batchTotal;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public void setDhcp(String dhcp) {
        this.dhcp = dhcp;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
