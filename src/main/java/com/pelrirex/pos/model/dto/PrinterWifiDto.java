/*
 * Holds a printer's name and its IP address as plain strings. The address is not parsed or
 * validated.
 */
package com.pelrirex.pos.model.dto;

public class PrinterWifiDto {

    private String name;
    private String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public String getName() {
        return name;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

}
