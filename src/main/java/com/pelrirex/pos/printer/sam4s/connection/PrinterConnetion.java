package com.pelrirex.pos.printer.sam4s.connection;

import android.content.Context;

import com.zenvavia.printer.Sam4sBuilder;
import com.zenvavia.printer.Sam4sPrint;

/**
 * One link to a Sam4s printer. connectionType is the Sam4sPrint device type the link opens with;
 * sam4sPrint is null while the link is closed.
 */
public abstract class PrinterConnetion {
    protected final Context context;
    protected int connectionType;
    protected Sam4sPrint sam4sPrint;

    public PrinterConnetion(Context context) {
        this.context = context;
    }

    public abstract boolean OpenPrinter();

    public abstract void ClosePrinter();

    /**
     * The number of bytes sent, or -1 when nothing could be sent.
     */
    public abstract int sendData(Sam4sBuilder printLine);

    public abstract String ReceiveData();

    public abstract String getPrinterName();

    public abstract String getPrinterStatus();

    public boolean IsConnected() {
        return sam4sPrint != null && sam4sPrint.IsConnected(connectionType);
    }
}
