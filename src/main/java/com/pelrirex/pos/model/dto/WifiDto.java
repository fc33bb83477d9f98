/*
 * Holds one Wi-Fi network entry (SSID, capabilities string, signal strength, bar count, and
 * selected and connected flags), with plain accessors and no logic.
 */
package com.pelrirex.pos.model.dto;

public class WifiDto {
    private String SSID;
    private String capabilities;
    /**
     * Signal strength and bar count are stored independently: setting one never updates the other,
     * so whoever fills this object must keep them in step.
     */
    private int signalStrength;
    private int numberOfBars;
    private boolean isSelected;
    /**
     * Both flags default to false.
     */
    private boolean isConnected;

    public String getCapabilities() {
        return capabilities;
    }

    public boolean getIsConnected() {
        return isConnected;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public int getNumberOfBars() {
        return numberOfBars;
    }

    public String getSSID() {
        return SSID;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setIsConnected(boolean connected) {
        isConnected = connected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setNumberOfBars(int numberOfBars) {
        this.numberOfBars = numberOfBars;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }
}
