/*
 * sendCommands queues each send on one process-wide worker thread and holds the caller's lock
 * around it, so other code synchronized on that lock is kept out for the whole port session. send
 * opens the port and wraps the write in a checked block that reads printer status before and
 * after. It releases the port on every path and returns the step it reached. postResult hands that
 * Result to the callback on the main looper, and getCommunicationResultMessage is one such
 * callback, which toasts the failed step.
 */
package com.pelrirex.pos.printer.starmicronic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelrirex.pos.util.ToastService;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends built command data to a Star printer port. Sends run one after another on a single
 * background thread, in the order they were asked for, so a receipt's logo, body and cut arrive
 * in sequence. The result goes to the callback on the main looper.
 */
public class Communication {

    /**
     * A failing step is named by the value send set just before trying it.
     */
    public enum Result {
        Success,
        ErrorOpenPort,
        ErrorBeginCheckedBlock,
        ErrorWritePort,
        ErrorEndCheckedBlock,
        ErrorUnknown
    }

    public interface SendCallback {
        void onStatus(boolean result, Result communicateResult);
    }

    public interface StatusCallback {
        void onStatus(StarPrinterStatus result);
    }

    /**
     * Shared by every caller in the process, so sends to different printers also wait for one
     * another.
     */
    private static final ExecutorService SEND_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void sendCommands(final Object lock, final byte[] commands, final String portName, final String portSettings,
                                    final int timeout, final int endCheckedBlockTimeout, final Context context,
                                    final SendCallback callback) {
        SEND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Result result;
                // The lock belongs to the caller; the worker blocks here while other code holds
                // it.
                synchronized (lock) {
                    result = send(commands, portName, portSettings, timeout, endCheckedBlockTimeout, context);
                }
                postResult(result, callback);
            }
        });
    }

    private static Result send(byte[] commands, String portName, String portSettings, int timeout,
                               int endCheckedBlockTimeout, Context context) {
        StarIOPort port = null;
        // result moves to the next step's error value before each step, so an exception leaves the
        // step that threw. Example: if writePort throws, ErrorWritePort is returned.
        Result result = Result.ErrorOpenPort;
        try {
            port = StarIOPort.getPort(portName, portSettings, timeout, context);

            result = Result.ErrorBeginCheckedBlock;
            StarPrinterStatus status = port.beginCheckedBlock();
            // An offline printer at the start stops the send before any data is written.
            if (status.offline) {
                return result;
            }

            result = Result.ErrorWritePort;
            port.writePort(commands, 0, commands.length);

            result = Result.ErrorEndCheckedBlock;
            // endCheckedBlock waits for the printer to finish, so its own timeout is set just
            // before it.
            port.setEndCheckedBlockTimeoutMillis(endCheckedBlockTimeout);
            status = port.endCheckedBlock();
            // A cover that is open, empty paper or offline after printing is reported as
            // ErrorEndCheckedBlock, even though the data was written.
            if (status.coverOpen || status.receiptPaperEmpty || status.offline) {
                return result;
            }
            result = Result.Success;
        } catch (StarIOPortException e) {
            // result names the step that failed
        } finally {
            // The finally block also runs on the early returns above, so once obtained, the port
            // is released on every path.
            if (port != null) {
                try {
                    StarIOPort.releasePort(port);
                } catch (StarIOPortException e) {
                    // the port is dropped either way
                }
            }
        }
        return result;
    }

    private static void postResult(final Result result, final SendCallback callback) {
        if (callback == null) {
            return;
        }
        // Posting to the main looper lets the callback touch the UI; a null callback was already
        // skipped above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStatus(result == Result.Success, result);
            }
        });
    }

    /** The send callback the printer uses: a failed send is shown as a toast naming the step. */
    public static void getCommunicationResultMessage(boolean result, Result communicateResult) {
        if (result) {
            return;
        }
        String message;
        // Any value not listed, including ErrorUnknown, shows Unknown error.
        switch (communicateResult) {
            case ErrorOpenPort:
                message = "Fail to openPort";
                break;
            case ErrorBeginCheckedBlock:
                message = "Printer is offline (beginCheckedBlock)";
                break;
            case ErrorWritePort:
                message = "Fail to writePort";
                break;
            case ErrorEndCheckedBlock:
                message = "Printer is offline (endCheckedBlock)";
                break;
            default:
                message = "Unknown error";
                break;
        }
        ToastService.postToastMessage(message);
    }
}
