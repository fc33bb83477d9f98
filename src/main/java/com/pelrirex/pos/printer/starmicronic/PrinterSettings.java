package com.pelrirex.pos.printer.starmicronic;

/**
 * What a Star connection found out about its printer: the model (an index into
 * {@link ModelCapability}), the port to open, and the paper width in dots. Built by the USB and
 * WiFi connections and read by {@link PrinterSTAR} for every send.
 */
public class PrinterSettings {
    private final int modelIndex;
    private final String portName;
    private final String portSettings;
    private final String macAddress;
    private final String modelName;
    private final boolean cashDrawerOpenActiveHigh;
    private final int paperSize;

    public PrinterSettings(int modelIndex, String portName, String portSettings, String macAddress,
                           String modelName, boolean cashDrawerOpenActiveHigh, int paperSize) {
        this.modelIndex = modelIndex;
        this.portName = portName;
        this.portSettings = portSettings;
        this.macAddress = macAddress;
        this.modelName = modelName;
        this.cashDrawerOpenActiveHigh = cashDrawerOpenActiveHigh;
        this.paperSize = paperSize;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public String getPortName() {
        return portName;
    }

    public String getPortSettings() {
        return portSettings;
    }

    public int getPaperSize() {
        return paperSize;
    }
}
