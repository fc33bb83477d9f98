// Stand-in for the Epson ePOS2 SDK class com.epson.epos2.discovery.FilterOption (not in the first
// commit): what a discovery looks for.
package com.epson.epos2.discovery;

public class FilterOption {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PRINTER = 1;
    public static final int PORTTYPE_ALL = 0;
    public static final int PORTTYPE_TCP = 1;
    public static final int PORTTYPE_BLUETOOTH = 2;
    public static final int PORTTYPE_USB = 3;
    public static final int FILTER_NAME = 0;
    public static final int FILTER_NONE = 1;

    private int deviceType = TYPE_PRINTER;
    private int portType = PORTTYPE_ALL;
    /**
     * Discovery in this stub never reads this setting, unlike the SDK, where FILTER_NAME keeps
     * only Epson devices.
     */
    private int epsonFilter = FILTER_NAME;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getPortType() {
        return portType;
    }

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public int getEpsonFilter() {
        return epsonFilter;
    }

    public void setEpsonFilter(int epsonFilter) {
        this.epsonFilter = epsonFilter;
    }
}
