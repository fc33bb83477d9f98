package com.pelrirex.pos.printer.sam4s.printerinfo;

/**
 * A Sam4s printer offered for selection. type is the Sam4sPrint device type of its link;
 * mPrintername is the model name the printer reported.
 */
public abstract class PrinterInfo {
    protected int type;
    protected String mPrintername;

    public int getType() {
        return type;
    }

    public String getPrinterName() {
        return mPrintername;
    }

    public void setPrinterName(String printerName) {
        mPrintername = printerName;
    }

    public abstract String getTitle();

    public abstract String getSubTitle();

    /**
     * Whether the printer prints at 203 dpi (the 150 and G-Cube models).
     */
    public abstract boolean is203dpi();
}
