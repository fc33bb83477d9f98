/*
 * Reads a Star printer's status on a background thread. run opens the port, calls retreiveStatus,
 * releases the port and posts the result to the callback on the main thread. The whole sequence
 * runs inside a synchronized block on the lock passed in, so threads sharing that lock never touch
 * ports at once.
 */
package com.pelrirex.pos.printer.starmicronic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

class RetrieveStatusThread extends Thread {
    private String mPortName;
    private String mPortSettings;
    private int mTimeout;
    private Communication.StatusCallback mCallback;
    private Context mContext;
    private final Object mLock;

    public RetrieveStatusThread(Object lock, String portName, String portSettings, int timeout, Context context,
                                Communication.StatusCallback callback) {
        this.mPortName = portName;
        this.mPortSettings = portSettings;
        this.mTimeout = timeout;
        this.mContext = context;
        this.mCallback = callback;
        this.mLock = lock;
    }

    /**
     * Posts to the main Looper so the callback runs on the UI thread; a null callback skips
     * posting.
     */
    private static void resultSendCallback(final StarPrinterStatus result, final Communication.StatusCallback callback) {
        if (callback != null) {
            Handler handle = new Handler(Looper.getMainLooper());
            handle.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStatus(result);
                }
            });
        }
    }

    @Override
    public void run() {
        StarPrinterStatus status = null;
        synchronized (mLock) {
            try {
                // mPort starts null in each new thread object, so each run opens its own port.
                if (mPort == null) {
                    if (mPortName == null) {
                        resultSendCallback(null, mCallback);
                        return;
                    }

                    mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);
                }

                if (mPort == null) {
                    resultSendCallback(null, mCallback);
                    return;
                }

                // A StarIOPortException from getPort or retreiveStatus is swallowed and leaves
                // status null, which the callback then receives.
                status = mPort.retreiveStatus();
            } catch (StarIOPortException e) {
            }

            // The port is released and cleared before the callback is posted, still under the
            // lock.
            if (mPort != null && mPortName != null) {
                try {
                    StarIOPort.releasePort(mPort);
                } catch (StarIOPortException e) {
                }

                mPort = null;
            }

            resultSendCallback(status, mCallback);
        }
    }

    private StarIOPort mPort;

}
