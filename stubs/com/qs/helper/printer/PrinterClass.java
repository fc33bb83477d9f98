// Stand-in for the printer library interface com.qs.helper.printer.PrinterClass (not in the first
// commit): a receipt printer link (USB or Bluetooth).
package com.qs.helper.printer;

import android.content.Context;
import android.graphics.Bitmap;

public interface PrinterClass {
    int STATE_NONE = 0;
    int STATE_CONNECTED = 1;
    int STATE_CONNECTING = 2;

    boolean open(Context context);

    boolean close(Context context);

    boolean connect(String device);

    boolean disconnect();

    /**
     * STATE_CONNECTED once the printer can take data.
     */
    int getState();

    boolean write(byte[] data);

    boolean printText(String text);

    boolean printImage(Bitmap bitmap);
}
