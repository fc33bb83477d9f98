// Stand-in for the RT printer library class com.rt.printerlibrary.bean.PrinterStatusBean (not in the
// first commit): a printer's status as read with DLE EOT 1 (printer) and DLE EOT 4 (paper).
package com.rt.printerlibrary.bean;

public class PrinterStatusBean {
    private final byte printerStatus;
    private final byte paperStatus;

    public PrinterStatusBean(byte printerStatus, byte paperStatus) {
        this.printerStatus = printerStatus;
        this.paperStatus = paperStatus;
    }

    public byte getPrinterStatus() {
        return printerStatus;
    }

    public byte getPaperStatus() {
        return paperStatus;
    }

    public boolean isOffline() {
        return (printerStatus & 0x08) != 0;
    }

    public boolean isPaperOut() {
        return (paperStatus & 0x60) != 0;
    }

    public boolean isPaperNearEnd() {
        return (paperStatus & 0x0C) != 0;
    }
}
