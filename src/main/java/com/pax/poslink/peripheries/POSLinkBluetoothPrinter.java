/*
 * Singleton that prints text or bitmaps over Bluetooth to an external ESC/POS printer through the
 * GLExtPrinter library. Each print call first checks its input, the channel, the address and the
 * adapter on the caller's thread, and reports a failure to the listener at once. Work that passes
 * is queued on a single-thread executor. That thread connects, resets the printer, sends a
 * 383-pixel-wide bitmap (text is rendered to one first), feeds, optionally cuts, and reports a
 * six-digit result code. The channel and printer are static and shared with CommListener, which
 * the library uses to move bytes. setMacAddress must supply a valid address before any print can
 * pass its checks.
 */
package com.pax.poslink.peripheries;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.pax.gl.commhelper.IComm;
import com.pax.gl.commhelper.impl.PaxGLComm;
import com.pax.gl.extprinter.entity.BitmapLine;
import com.pax.gl.extprinter.entity.EAlign;
import com.pax.gl.extprinter.exception.CommException;
import com.pax.gl.extprinter.exception.PrintException;
import com.pax.gl.extprinter.impl.GLExtPrinter;
import com.pax.gl.extprinter.inf.ICommListener;
import com.pax.gl.extprinter.inf.IExtPrinter;
import com.pax.poslink.print.PrintDataConverter;
import com.pax.poslink.print.PrintDataException;
import com.pax.poslink.util.LogStaticWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class POSLinkBluetoothPrinter {
    /**
     * One worker thread, so print and gray-level jobs run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new PrintThreadFactory());
    private String macAddress;
    private Context context;
    private Typeface typeface;

    // Printer/comm error code -> result code
    private static final Map<Integer, String> errorCodes = new HashMap<Integer, String>(11) {{
        // 0 is success. Keys 1 to 3 come from mapErrorCode for comm failures, and other negatives
        // come straight from a PrintException. getErrorMessage turns any code not listed here into
        // "Printer Error".
        put(0, "000000");
        put(-2, "209912");
        put(-6, "209905");
        put(-4, "209909");
        put(-5, "209904");
        put(-10, "209903");
        put(-11, "209910");
        put(-7, "209907");
        put(-9, "209908");
        put(-3, "209911");
        put(-1, "199999");
        put(1, "201001");
        put(2, "201002");
        put(3, "201003");
    }};

    /**
     * Static Bluetooth channel. setMacAddress replaces it, ensureConnected connects it, and
     * CommListener reads it on every send and receive.
     */
    private static IComm comm;

    /**
     * Stays null when the GLExtPrinter class cannot be loaded; bitmap printing then reports
     * "201001".
     */
    private static IExtPrinter printer;

    private static POSLinkBluetoothPrinter instance;

    /**
     * Keeps only the application context. The first caller's context builds the instance, and the
     * context passed in later calls is ignored.
     */
    public static synchronized POSLinkBluetoothPrinter getInstance(Context context) {
        if (instance == null) {
            instance = new POSLinkBluetoothPrinter(context.getApplicationContext());
        }
        return instance;
    }

    private POSLinkBluetoothPrinter(Context context) {
        this.context = context;
        // macAddress is still null here, so the address check rejects every print until
        // setMacAddress gives a valid address.
        comm = PaxGLComm.getInstance(context.getApplicationContext()).createBt(macAddress);
        // The printer is built only if its class loads. Its listener reads comm statically, so it
        // follows any channel that setMacAddress creates later.
        if (loadPrinterClass() != null) {
            printer = GLExtPrinter.createEscPosPrinter(createCommListener(), 0x17F);
        }
    }

    public void print(String text, final POSLinkPrinter.PrintListener listener) {
        // Cut mode -1 means no cut, because printBitmapWithCut only cuts for 0 or 1.
        this.print(text, -1, listener);
    }

    public void print(final String text, final int cutMode, final POSLinkPrinter.PrintListener listener) {
        // These checks run on the caller's thread, so their errors reach the listener before this
        // method returns.
        if (TextUtils.isEmpty(text)) {
            listener.onError(new ProcessResult("209912", "Illegal Argument: Print string is empty"));
            return;
        }
        if (comm == null) {
            listener.onError(new ProcessResult("209912", ": Please set mac address!"));
            return;
        }

        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            listener.onError(new ProcessResult("209912",
                    macAddress + " is not a valid Bluetooth address"));
            return;
        }

        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

        if (btAdapter == null) {
            listener.onError(new ProcessResult("201001", "Bluetooth is not available!"));
            return;
        }
        if (!btAdapter.isEnabled()) {
            listener.onError(new ProcessResult("201001", "Please turn on Bluetooth!"));
            return;
        }

        // Connecting, rendering and printing run on the POSLinkPrintThread worker, so success and
        // most error callbacks arrive on that thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!connectPrinter(POSLinkBluetoothPrinter.this, listener)) {
                    return;
                }

                LogStaticWrapper.getLog().v("formatPrintStr len:" + text.length() + "; cutMode:" + cutMode + " MacAddress:" + macAddress);
                try {
                    // Parses the markup and renders it at the printer's 383-pixel width with the
                    // typeface currently set; that value is read when the job runs, not when it
                    // was queued.
                    Bitmap bitmap = PrintDataConverter.convertPrintDataToBitmap(
                            POSLinkBluetoothPrinter.this.context,
                            PrintDataConverter.parse(text), 383,
                            typeface);
                    printBitmap(cutMode, bitmap, POSLinkBluetoothPrinter.this, listener);
                } catch (PrintDataException | PrintDataConverter.BarcodeParser.BarcodeFormatException e) {
                    LogStaticWrapper.getLog().exceptionLog(e);
                    // Markup or barcode content that cannot be parsed is reported as "209918", and
                    // nothing is printed.
                    listener.onError(new ProcessResult("209918"));
                }
            }
        });
    }

    public void print(Bitmap bitmap, final POSLinkPrinter.PrintListener listener) {
        print(bitmap, -1, listener, 0);
    }

    public void print(Bitmap bitmap, final POSLinkPrinter.PrintListener listener, int degree) {
        print(bitmap, -1, listener, degree);
    }


    /**
     * transformationType 0 leaves the bitmap as it is, 1 converts it to grayscale centred at 383
     * pixels, and 2 converts it to grayscale right-aligned. Any other value also passes it through
     * unchanged.
     */
    public void print(Bitmap bitmap, int cutMode, POSLinkPrinter.PrintListener listener, int transformationType) {
        if (bitmap == null) {
            listener.onError(new ProcessResult("209912", "Illegal Argument: Print bitmap is null"));
            return;
        }

        //convert bmp
        switch (transformationType) {
            case 0:
                break;
            case 1:
                bitmap = POSLinkPrinter.grayscaleCentered(bitmap, 383);
                break;
            case 2:
                bitmap = POSLinkPrinter.grayscaleRightAligned(bitmap, 383);
                break;
        }

        this.print(bitmap, cutMode, listener);
    }

    public void print(Bitmap bitmap, int cutMode, final POSLinkPrinter.PrintListener listener) {

        // Same checks as the text path, in a slightly different order, before the job is handed to
        // PrintRunnable.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bitmap == null) {
            listener.onError(new ProcessResult("209912", "Illegal Argument: Print bitmap is null"));
            return;
        }
        if (comm == null) {
            listener.onError(new ProcessResult("209912", ": Please set mac address!"));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            listener.onError(new ProcessResult("209912",
                    macAddress + " is not a valid Bluetooth address"));
            return;
        }
        if (btAdapter == null) {
            listener.onError(new ProcessResult("201001", "Bluetooth is not available!"));
            return;
        }
        if (!btAdapter.isEnabled()) {
            listener.onError(new ProcessResult("201001", "Please turn on Bluetooth!"));
            return;
        }


        executor.execute(new PrintRunnable(cutMode, bitmap, this, listener));

    }

    /**
     * Runs on the caller's thread and connects first if needed. Returns 0 on success, -1 if
     * the printer library is missing, connecting fails or the printer throws.
     */
    public synchronized int cutPaper(int cutMode) {
        LogStaticWrapper.getLog().v("cutPaper:" + cutMode);
        try {
            // Synchronized on the same instance lock as printBitmapWithCut. The print thread can
            // therefore call this while already holding the lock, because Java locks are
            // reentrant.
            if (printer == null || !ensureConnected(null)) {
                LogStaticWrapper.getLog().e("cut paper fail:");
                return -1;
            }
            printer.cutPaper(cutMode);
            LogStaticWrapper.getLog().e("cut paper success:");
            return 0;
        } catch (CommException e) {
            e.printStackTrace();
        } catch (PrintException e) {
            e.printStackTrace();
        }
        return -1;
    }

    // Maps comm error codes to the printer's error table keys
    private int mapErrorCode(int code) {
        // Example: comm code -3 becomes 3, which the table turns into "201003"; any comm code
        // other than -1, -2 or -3 becomes -1, which reads "199999".
        int errCode = -1;
        switch (code) {
            case -1:
                errCode = 1;
                break;
            case -2:
                errCode = 2;
                break;
            case -3:
                errCode = 3;
                break;
        }
        return errCode;
    }

    public void disconnectPrinter() {
        if (comm == null) {
            return;
        }
        try {
            // Only acts on a connected channel. Any pending receive is cancelled before the link
            // is dropped.
            if (IComm.EConnectStatus.CONNECTED.equals(comm.getConnectStatus())) {
                LogStaticWrapper.getLog().v("Disconnect BlueToothPrinter...");
                comm.cancelRecv();
                comm.disconnect();
            }
        } catch (com.pax.gl.commhelper.exception.CommException e) {
            // A disconnect failure is only logged, so setMacAddress still goes on to replace the
            // channel.
            LogStaticWrapper.getLog().exceptionLog(e);
        }
    }

    public void setGray(final int greyLevel) {
        LogStaticWrapper.getLog().v("Grey:" + greyLevel);
        // Queued behind earlier print jobs, so the new gray level applies only after they finish.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // No listener is passed in, so connect or library failures here are only
                    // logged and never reach a caller.
                    if (!connectPrinter(POSLinkBluetoothPrinter.this, null)) {
                        LogStaticWrapper.getLog().e("setGray fail: Bluetooth connection failed");
                        return;
                    }

                    if (printer == null) {
                        LogStaticWrapper.getLog().e("setGray fail: Please add the GLExtPrinter library.");
                        return;
                    }

                    printer.setGrayLevel(greyLevel);

                } catch (CommException e) {
                    e.printStackTrace();
                    LogStaticWrapper.getLog().exceptionLog(e);
                } catch (PrintException e) {
                    e.printStackTrace();
                    LogStaticWrapper.getLog().exceptionLog(e);
                }

            }
        });
    }

    /**
     * printBitmapLine also calls this, with 175 lines, while already holding the instance lock.
     * Exceptions are swallowed here.
     */
    public synchronized void feedPaper(int nLine) {
        LogStaticWrapper.getLog().v("feedPaper:" + nLine);
        try {
            if (printer == null || !ensureConnected(null)) {
                LogStaticWrapper.getLog().e("feed paper fail:");
                return;
            }
            printer.feedPaper(nLine);
            LogStaticWrapper.getLog().v("feed paper success");
        } catch (CommException e) {
            e.printStackTrace();
        } catch (PrintException e) {
            e.printStackTrace();
        }
    }

    public synchronized POSLinkBluetoothPrinter setMacAddress(String macAddress) {
        // An empty address, or the one already set, changes nothing. A new address drops the old
        // link before a new channel is built.
        if (!TextUtils.isEmpty(macAddress) && !macAddress.equals(this.macAddress)) {
            disconnectPrinter();
            this.macAddress = macAddress;
            comm = PaxGLComm.getInstance(context.getApplicationContext()).createBt(macAddress);
        }
        return this;
    }

    private ICommListener createCommListener() {
        return new CommListener();
    }


    private Object loadPrinterClass() {
        // Returns the loaded Class object, or null when the printer library is not on the class
        // path.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            return classLoader.loadClass("com.pax.gl.extprinter.impl.GLExtPrinter");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean connectPrinter(POSLinkBluetoothPrinter printer, POSLinkPrinter.PrintListener listener) {
        return printer.ensureConnected(listener);
    }

    /**
     * Connects only when not already connected, with a reset first and a 10000 ms timeout. Returns
     * false on failure and reports "201001" to the listener only when one is given.
     */
    private synchronized boolean ensureConnected(POSLinkPrinter.PrintListener listener) {
        if (!IComm.EConnectStatus.CONNECTED.equals(comm.getConnectStatus())) {
            try {
                LogStaticWrapper.getLog().v("Connect BlueToothPrinter...");
                comm.reset();
                comm.setConnectTimeout(10000);
                comm.connect();
                LogStaticWrapper.getLog().v("Connect Success...");
            } catch (com.pax.gl.commhelper.exception.CommException e) {
                if (listener != null) {
                    listener.onError(new ProcessResult("201001"));
                }
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    private void resetPrinter() {
        try {
            // Reset failures are ignored, so printing is still attempted afterwards.
            printer.reset();
        } catch (CommException | PrintException ignored) {
        }
    }

    /**
     * The whole sequence holds the instance lock, so the connect, reset, print, feed and cut steps
     * of different jobs never interleave.
     */
    private synchronized void printBitmapWithCut(Bitmap bitmap, int cutMode, POSLinkPrinter.PrintListener listener) {
        if (printer == null) {
            listener.onError(new ProcessResult("201001", "Please add the GLExtPrinter library"));
            return;
        }
        if (!ensureConnected(listener)) {
            return;
        }
        LogStaticWrapper.getLog().v("Start Print: w=" + bitmap.getWidth() + ", h=" + bitmap.getHeight() + "; CutMode:" + cutMode + " MacAddress:" + macAddress);

        resetPrinter();

        // printBitmapLine returns 0 or an error code, and getErrorMessage turns it into a result
        // code string.
        final String errMsg = getErrorMessage(printBitmapLine(bitmap));
        if ("000000".equals(errMsg)) {
            LogStaticWrapper.getLog().v("Print Success...");
            // The result of cutPaper is ignored, so success is reported even when the cut fails.
            if (cutMode == 0
                    || cutMode == 1) {
                cutPaper(cutMode);
            }
            listener.onSuccess();
        } else {
            listener.onError(new ProcessResult(errMsg));
        }
    }

    private String getErrorMessage(int errcode) {
        // Example: -7 gives "209907", while an unlisted code such as 42 gives "Printer Error" and
        // is logged twice.
        String msg = "Printer Error";
        if (errorCodes.containsKey(errcode)) {
            msg = errorCodes.get(errcode);
        } else {
            LogStaticWrapper.getLog().e("Print Error:" + errcode);
        }
        if (!"000000".equals(msg)) {
            LogStaticWrapper.getLog().e("Print Error:" + msg);
        }
        return msg;
    }

    private int printBitmapLine(Bitmap bmp) {
        // Returns 0 when the bitmap is sent. A feed failure never changes this value, because
        // feedPaper catches its own exceptions.
        int ret = 0;
        try {
            printer.print(new BitmapLine(bmp, EAlign.LEFT));
            feedPaper(175);
        } catch (CommException e) {
            // Comm failure codes -1 to -3 are shifted to 1 to 3, and any other comm code becomes
            // -1, so they do not collide with the printer's own negative codes.
            ret = mapErrorCode(e.getErrCode());
        } catch (PrintException e) {
            ret = e.getErrCode();
        }
        return ret;
    }

    public void setTypeFace(Typeface typeface) {
        // Used by text jobs that render after this call.
        this.typeface = typeface;

    }

    /**
     * Static accessors give package classes such as CommListener and PrintRunnable access to the
     * shared state.
     */
    public static IExtPrinter getPrinter() {
        return printer;
    }

    public static IComm getComm() {
        return comm;
    }

    public static String getMacAddress(POSLinkBluetoothPrinter POSLinkBluetoothPrinter) {
        return POSLinkBluetoothPrinter.macAddress;
    }

    public static Typeface getTypeface(POSLinkBluetoothPrinter POSLinkBluetoothPrinter) {
        return POSLinkBluetoothPrinter.typeface;
    }

    public static Context getContext(POSLinkBluetoothPrinter POSLinkBluetoothPrinter) {
        return POSLinkBluetoothPrinter.context;
    }

    /**
     * Static bridge that lets PrintRunnable run the locked print sequence on a given instance.
     */
    public static void printBitmap(int cutMode, Bitmap bitmap, POSLinkBluetoothPrinter POSLinkBluetoothPrinter, POSLinkPrinter.PrintListener listener) {
        POSLinkBluetoothPrinter.printBitmapWithCut(bitmap, cutMode, listener);
    }

}
