/*
 * Queued bitmap print job that runs on the print executor. It connects through the shared
 * Bluetooth channel, then prints with the cut mode and listener it captured.
 */
package com.pax.poslink.peripheries;

import android.graphics.Bitmap;

class PrintRunnable implements Runnable {
    private final Bitmap bitmap;
    private final int cutMode;
    private final POSLinkPrinter.PrintListener listener;
    private final POSLinkBluetoothPrinter printer;

    public PrintRunnable(int cutMode, Bitmap bitmap, POSLinkBluetoothPrinter printer, POSLinkPrinter.PrintListener listener) {
        this.printer = printer;
        this.listener = listener;
        this.bitmap = bitmap;
        this.cutMode = cutMode;
    }

    @Override
    public void run() {
        // A failed connection has already been reported to the listener as "201001", so the job
        // just stops.
        if (!POSLinkBluetoothPrinter.connectPrinter(this.printer, this.listener)) {
            return;
        }
        Bitmap bitmap = this.bitmap;
        POSLinkBluetoothPrinter.printBitmap(this.cutMode, bitmap, this.printer, this.listener);
    }
}
