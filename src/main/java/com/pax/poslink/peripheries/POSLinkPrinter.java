/*
 * Sends print jobs to a device printer by calling a dynamically loaded print manager through
 * reflection. It accepts formatted text, bitmaps or signature point data. String jobs go from
 * print to printFormatted, which either renders the text into a bitmap when local print mode is on
 * or sends it as a POSLink PRINTER request. Bitmap jobs go straight to printBitmapWithCut. Every
 * job submitted through print runs on a worker executor, holds the static printLock and waits on a
 * latch until its listener fires, so those jobs print one at a time. The singleton keeps the
 * width, typeface and grey level that later jobs reuse.
 */
package com.pax.poslink.peripheries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.helpers.HelperUtils;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.internal.PrintTaskExecutor;
import com.pax.poslink.poslink.POSLinkCreator;
import com.pax.poslink.print.PrintDataConverter;
import com.pax.poslink.print.PrintDataException;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class POSLinkPrinter {

    /**
     * Builds a print string by appending backslash-prefixed markers to one StringBuilder. Each add
     * method returns this, so calls can be chained. Because the Java literal "\\$Date" is a
     * backslash followed by $Date, every marker in the output starts with a single backslash.
     */
    public static class PrintDataFormatter {
        private StringBuilder buffer = new StringBuilder();

        public PrintDataFormatter() {
        }

        public PrintDataFormatter(String txtPrinterTxn) {
            buffer.append(txtPrinterTxn);
        }

        /**
         * Writes the marker, then width, height, the code's length and the code, separated by
         * commas. For example, addBarcode(200, 50, "1234") appends \$BARD,200,50,4,1234. A null
         * code throws when its length is read.
         */
        public PrintDataFormatter addBarcode(int width, int height, String code) {
            buffer.append("\\$BARD");
            buffer.append(',').append(width).append(',').append(height).append(',').append(code.length()).append(',').append(code);
            return this;
        }

        public PrintDataFormatter addBigFont() {
            buffer.append("\\3");
            return this;
        }

        public PrintDataFormatter addCenterAlign() {
            buffer.append("\\C");
            return this;
        }

        public PrintDataFormatter addContent(String content) {
            buffer.append(content);
            return this;
        }

        public PrintDataFormatter addDate() {
            buffer.append("\\$Date");
            return this;
        }

        public PrintDataFormatter addDisclaimer() {
            buffer.append("\\$Disclaimer");
            return this;
        }

        public PrintDataFormatter addHeader() {
            buffer.append("\\$Header");
            return this;
        }

        public PrintDataFormatter addInvert() {
            buffer.append("\\I");
            return this;
        }

        public PrintDataFormatter addLeftAlign() {
            buffer.append("\\L");
            return this;
        }

        public PrintDataFormatter addLineSeparator() {
            buffer.append("\n");
            return this;
        }

        public PrintDataFormatter addNormalFont() {
            buffer.append("\\2");
            return this;
        }

        public PrintDataFormatter addRightAlign() {
            buffer.append("\\R");
            return this;
        }

        public PrintDataFormatter addSN() {
            buffer.append("\\$SN#");
            return this;
        }

        public PrintDataFormatter addSmallFont() {
            buffer.append("\\1");
            return this;
        }

        public PrintDataFormatter addTime() {
            buffer.append("\\$Time");
            return this;
        }

        public PrintDataFormatter addTrailer() {
            buffer.append("\\$Trailer");
            return this;
        }

        /**
         * Returns the text so far without emptying the buffer, so reusing a formatter for a new
         * receipt needs clear or set first.
         */
        public String build() {
            return buffer.toString();
        }

        public void clear() {
            buffer.delete(0, buffer.length());
        }

        /**
         * Replaces the whole buffer, unlike addContent, which appends.
         */
        public void set(String content) {
            clear();
            buffer.append(content);
        }
    }

    /**
     * printFormatted and printBitmapWithCut report each job through one of these two callbacks.
     * The print methods release the print lock only after one of them has been called. POSLink
     * results arrive on the caller's Looper thread when it had one; every other result arrives on
     * the worker thread.
     */
    public interface PrintListener {

        void onSuccess();

        void onError(ProcessResult error);
    }

    /**
     * Values passed to prnPresetCutPaper and prnCutPaper. getSupportedModelIndex picks
     * FULL_PAPER_CUT or DO_NOT_CUT as the default for the print overloads.
     */
    public interface CutMode {
        int DO_NOT_CUT = -1;
        int FULL_PAPER_CUT = 0;
        int PARTIAL_PAPER_CUT = 1;
    }

    public interface GreyLevel {
        int STANDARD = 1;
        int TWO_LAYER_THERMAL = 3;
        int HIGHER_TWO_LAYER_THERMAL = 4;
        int DEFAULT = HIGHER_TWO_LAYER_THERMAL;
        int LOWEST_PERCENTAGE = 50;
        int HIGHEST_PERCENTAGE = 500;
    }

    /**
     * Status values that getStatus may return from prnStatus. startPrinting keeps polling only
     * while the status is BUSY.
     */
    public interface PrinterStatus {
        int SUCCESS = 0;
        int BUSY = 1;
        int OUT_OF_PAPER = 2;
        int PRINT_DATA_PACKET_ERROR = 3;
        int MALFUNCTIONS = 4;
        int OVER_HEATS = 8;
        int VOLTAGE_IS_TOO_LOW = 9;
        int UNFINISHED = 240;
        int CUT_JAM_ERROR = 250;
        int COVER_OPEN_ERROR = 251;
        int NOT_INSTALLED_FONT_LIBRARY = 252;
        int DATA_PACKAGE_IS_TOO_LONG = 254;
    }

    /**
     * Bitmap widths in pixels, keyed by the exact Build.MODEL string. They are used when no
     * positive print width was set and when aligning bitmaps.
     */
    public interface RecommendWidth {
        int A920_RECOMMEND_WIDTH = 404;
        int A920Pro_RECOMMEND_WIDTH = 404;
        int A930_RECOMMEND_WIDTH = 404;
        int E500_RECOMMEND_WIDTH = 576;
        int E600_RECOMMEND_WIDTH = 404;
        int E700_RECOMMEND_WIDTH = 576;
        int E800_RECOMMEND_WIDTH = 576;
        int A80_RECOMMEND_WIDTH = 404;
        int SK600_RECOMMEND_WIDTH = 576;
        int SK700_RECOMMEND_WIDTH = 576;
        int SK800_RECOMMEND_WIDTH = 576;

        Map<String, Integer> MODEL_MAP_RECOMMEND_WIDTH = new HashMap<String, Integer>() {
            {
                put("A920", A920_RECOMMEND_WIDTH);
                put("A920Pro", A920Pro_RECOMMEND_WIDTH);
                put("A930", A930_RECOMMEND_WIDTH);
                put("E500", E500_RECOMMEND_WIDTH);
                put("E600", E600_RECOMMEND_WIDTH);
                put("E700", E700_RECOMMEND_WIDTH);
                put("E800", E800_RECOMMEND_WIDTH);
                put("A80", A80_RECOMMEND_WIDTH);
                put("SK600", SK600_RECOMMEND_WIDTH);
                put("SK700", SK700_RECOMMEND_WIDTH);
                put("SK800", SK800_RECOMMEND_WIDTH);
            }
        };
    }

    /**
     * Maps the byte exceptionCode read from a printer exception, widened to int, to a result-code
     * string. That string is passed to ProcessResult or looked up in ProcessResult.CODE_MSG_MAP.
     */
    public static final Map<Integer, String> ERROR_CODE_MSG_MAP = new HashMap<Integer, String>(16) {
        {
            put(0, "000000");
            put(1, "209903");
            put(2, "209904");
            put(3, "209905");
            put(4, "209906");
            put(8, "209907");
            put(9, "209908");
            put(97, "209915");
            put(21, "209916");
            put(16, "209917");
            put(-16, "209909");
            put(-4, "209910");
            put(-2, "209911");
            put(-5, "209913");
            put(-6, "209914");
            put(99, "200099");
            put(98, "200098");
            put(101, "200101");
            put(100, "200100");
            put(102, "200102");
        }
    };

    /**
     * Readable text for each PrinterStatus constant, keyed by the same int values.
     */
    public static final Map<Integer, String> STATU_CODE_MSG_MAP = new HashMap<Integer, String>() {
        {
            put(PrinterStatus.SUCCESS, "Success");
            put(PrinterStatus.BUSY, "Printer is busy");
            put(PrinterStatus.OUT_OF_PAPER, "Out of paper");
            put(PrinterStatus.PRINT_DATA_PACKET_ERROR, "The format of print data packet erron");
            put(PrinterStatus.MALFUNCTIONS, "Printer malfunctions");
            put(PrinterStatus.OVER_HEATS, "Printer over heats");
            put(PrinterStatus.VOLTAGE_IS_TOO_LOW, "Printer voltage is too low");
            put(PrinterStatus.UNFINISHED, "Printing is unfinished");
            put(PrinterStatus.CUT_JAM_ERROR, "Cut jam error(only support:E500, E800)");
            put(PrinterStatus.COVER_OPEN_ERROR, "Cover open error(only suppont: E500, E800, 5K600, SK800)");
            put(PrinterStatus.NOT_INSTALLED_FONT_LIBRARY, "The printer has not installed font library");
            put(PrinterStatus.DATA_PACKAGE_IS_TOO_LONG, "Data package is too long");
        }
    };

    public static final List<String> SUPPORT_PRINT_DEVICE_MODEL =
            Arrays.asList("A920", "A920Pro", "A930", "A80", "E500", "E600", "E700", "E800", "SK600", "SK700", "SK800");

    /**
     * Only these models default to a full paper cut; every other model defaults to DO_NOT_CUT.
     */
    private static final List<String> cutJamModels = Arrays.asList("E500", "E800");

    /**
     * Static monitor shared by all print jobs. Each job runnable holds it from dispatch until its
     * listener fires, so jobs from both executors never overlap.
     */
    private static final Object printLock = new Object();

    private static POSLinkPrinter instance;

    private Context context;
    private int printWidth;
    private Typeface typeface;
    /**
     * A single thread, so jobs sent here start in submission order.
     */
    private ExecutorService printExecutor = Executors.newSingleThreadExecutor(new PrintThreadFactory());
    /**
     * Reapplied through setGray at the start of every bitmap job, so a value set once lasts for
     * later jobs.
     */
    private int greyLevel = GreyLevel.DEFAULT;

    private POSLinkPrinter(Context context) {
        this.context = context;
    }

    public static Object getPrintLock() {
        return printLock;
    }

    /**
     * Lazily creates the single instance under the class lock and keeps the application context
     * rather than the one passed in. Later calls ignore their argument.
     */
    public static synchronized POSLinkPrinter getInstance(Context c) {
        if (instance == null) {
            instance = new POSLinkPrinter(c.getApplicationContext());
        }
        return instance;
    }

    /**
     * Calls prnCutPaper directly, outside the print lock. It returns the manager's result code, or
     * the exceptionCode from the thrown cause when the call fails.
     */
    public int cutPaper(int mode) {
        LogStaticWrapper.getLog().v("cutPaper:" + mode);
        try {
            Object printerManager = getPrintManager(context);
            Method method = printerManager.getClass().getMethod("prnCutPaper", int.class);
            int ret = (int) method.invoke(printerManager, mode);
            if (ret != 0) {
                LogStaticWrapper.getLog().e("cut paper fail:" + ret);
            }
            return ret;
        } catch (Exception e) {
            // Reflection wraps the printer's exception, so the code is read from the cause. If the
            // cause has no exceptionCode field, or there is no cause, the method returns -1.
            byte exceptionCode;
            try {
                exceptionCode = getExceptionCode(e.getCause());
            } catch (Exception exception) {
                return -1;
            }
            String cutPaperErrorMsg;
            if (ERROR_CODE_MSG_MAP.containsKey((int) exceptionCode)) {
                cutPaperErrorMsg = ERROR_CODE_MSG_MAP.get((int) exceptionCode);
            } else {
                LogStaticWrapper.getLog().e("CutPaper Error:" + exceptionCode);
                cutPaperErrorMsg = "Cut paper error";
            }
            // The mapped value is itself a key into ProcessResult.CODE_MSG_MAP, which supplies the
            // readable message for the log.
            LogStaticWrapper.getLog().e("CutPaper Error:" + cutPaperErrorMsg
                    + ", Error Message: " + ProcessResult.CODE_MSG_MAP.get(cutPaperErrorMsg));
            return exceptionCode;
        }
    }

    /**
     * Unboxes the map entry for Build.MODEL, so it must only be called on a model listed in
     * RecommendWidth; otherwise the null result throws while unboxing.
     */
    public int getRecommendWidth() {
        return RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
    }

    /**
     * Returns the byte from prnStatus as an int. Any reflection failure is printed and gives 0,
     * which equals PrinterStatus.SUCCESS, so startPrinting then stops waiting.
     */
    public int getStatus() {
        try {
            Object printerManager = getPrintManager(context);
            Method method = printerManager.getClass().getMethod("prnStatus");
            return (byte) method.invoke(printerManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Text job with no POSLink settings, so it only prints when local print mode is enabled.
     */
    public void print(final String formatPrintStr, final PrintListener listener, final boolean... isDispatchToQueue) {
        print(formatPrintStr, null, listener, isDispatchToQueue);
    }

    /**
     * Stores the level before calling prnSetGray, so the value is kept even when the device call
     * fails and is retried with the next bitmap job.
     */
    public void setGray(int grayLevel) {
        this.greyLevel = grayLevel;
        LogStaticWrapper.getLog().v("Grey:" + grayLevel);
        try {
            Object printerManager = getPrintManager(context);
            Method method = printerManager.getClass().getMethod("prnSetGray", int.class);
            method.invoke(printerManager, grayLevel);
        } catch (Exception e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(e);
        }
    }

    /**
     * A width of zero or less makes printFormatted fall back to the model's recommended width.
     */
    public void setPrintWidth(int width) {
        this.printWidth = width;
        LogStaticWrapper.getLog().v("PrintWidth:" + width);
        if (width < 100) {
            Log.w(POSLinkPrinter.class.getSimpleName(), "your print width may be too small");
        }
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * Runs on a worker thread while the print lock is held. An empty string fails at once with
     * 209912. Local print mode renders the text into a bitmap and prints it here. Otherwise the
     * text goes to POSLink if commSetting is given, and without either path the job fails with
     * 209900.
     */
    private void printFormatted(final String data,
                                final int cutMode,
                                final CommSetting commSetting,
                                final PrintListener printListener,
                                final Handler handler) {
        if (TextUtils.isEmpty(data)) {
            printListener.onError(new ProcessResult("209912", "Illegal Argument: Print string is empty"));
            return;
        }
        LogStaticWrapper.getLog().v("formatPrintStr len:" + data.length() +
                "; cutMode:" + cutMode + "; Has commSetting:" + (commSetting != null) + " DeviceModel:" + Build.MODEL);

        if (PrintModeChecker.isPrintModeEnabled(context)) {
            // Width choice: the set printWidth if positive, else the model's recommended width. If
            // the model is not listed, models starting with "E" get 576 and the rest get 404. For
            // example, width 0 on an "E900" gives 576.
            Integer suggestWidth = printWidth;
            if (suggestWidth <= 0) {
                suggestWidth = RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL);
            }
            try {
                int defaultWidth = Build.MODEL.startsWith("E") ? 576 : 404;
                Bitmap bitmapBuf = PrintDataConverter.convertPrintDataToBitmap(context, PrintDataConverter.parse(data),
                        suggestWidth == null ? defaultWidth : suggestWidth, typeface);
                // Called directly rather than through print, because this thread already holds the
                // print lock and runs inside a job.
                printBitmapWithCut(bitmapBuf, cutMode, printListener);
            } catch (PrintDataException | PrintDataConverter.BarcodeParser.BarcodeFormatException e) {
                LogStaticWrapper.getLog().exceptionLog(e);
                printListener.onError(new ProcessResult("209918"));
            }
        } else if (commSetting != null) {
            printViaPosLink(data, commSetting, printListener, handler);
        } else {
            printListener.onError(new ProcessResult("209900"));
        }
    }

    /**
     * Uses the model's default cut mode as printMode, which printFormatted passes on as cutMode.
     */
    public void print(final String formatPrintStr, final CommSetting cs, final PrintListener listener, final boolean... isDispatchToQueue) {
        print(formatPrintStr, getSupportedModelIndex(), cs, listener, isDispatchToQueue);
    }

    public void print(final String formatPrintStr, int printMode, final PrintListener listener, final boolean... isDispatchToQueue) {
        print(formatPrintStr, printMode, null, listener, isDispatchToQueue);
    }

    /**
     * Wraps the job in a runnable and queues it. A Handler is captured only if the calling thread
     * has a Looper, so POSLink results can be posted back to that thread.
     */
    public void print(final String formatPrintStr, int printMode, final CommSetting cs, final PrintListener listener, final boolean... isDispatchToQueue) {
        final Handler handler;
        if (Looper.myLooper() != null) {//current thread has Looper
            handler = new Handler();
        } else {
            handler = null;
        }

        // With no flag, !false makes dispatchToParentThread true and the job goes to
        // printExecutor. Passing true sends it to PrintTaskExecutor; passing false sends it to
        // printExecutor.
        boolean dispatchToParentThread = false;
        if (isDispatchToQueue.length != 0) {
            dispatchToParentThread = !isDispatchToQueue[0];
        } else {
            dispatchToParentThread = !dispatchToParentThread;
        }

        final Runnable backRunnable = new Runnable() {
            @Override
            public void run() {
                LogStaticWrapper.getLog().v("pre lock: " + this);
                synchronized (getPrintLock()) {
                    LogStaticWrapper.getLog().v("acquire lock: " + this);
                    // The latch keeps this runnable, and so the print lock, until a listener
                    // callback counts it down. This holds even when the POSLink result is posted
                    // to the handler's thread.
                    final CountDownLatch latch = new CountDownLatch(1);
                    dispatchStringPrint(POSLinkPrinter.this, formatPrintStr, printMode, cs, new PrintListener() {
                        @Override
                        public void onSuccess() {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onError(ProcessResult error) {
                            if (listener != null) {
                                listener.onError(error);
                            }
                            latch.countDown();
                        }
                    }, handler);
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        LogStaticWrapper.getLog().exceptionLog(e);
                        // Restores the interrupt flag that await cleared, so code later on this
                        // thread can still see it.
                        Thread.currentThread().interrupt();
                    }
                    notifyPrintLock(POSLinkPrinter.this);
                    // Legal only because this thread still holds the lock's monitor; it wakes any
                    // thread waiting on printLock.
                    getPrintLock().notifyAll();
                }
            }
        };
        if (dispatchToParentThread) {
            printExecutor.execute(backRunnable);
        } else {
            PrintTaskExecutor.getInstance().execute(backRunnable);
        }
    }

    public void print(Bitmap bitmapBuf, final PrintListener listener, final boolean... isDispatchToQueue) {
        print(bitmapBuf, getSupportedModelIndex(), listener, isDispatchToQueue);
    }

    public void print(Bitmap bitmapBuf, final PrintListener listener, int alignType, final boolean... isDispatchToQueue) {
        print(bitmapBuf, getSupportedModelIndex(), listener, alignType, isDispatchToQueue);
    }

    public void print(Bitmap bitmapBuf, final PrintListener listener) {
        print(bitmapBuf, getSupportedModelIndex(), listener, false);
    }

    /**
     * Unlike the other bitmap overloads, a null bitmap reports 209912 without a null check on the
     * listener. Aligned bitmaps are redrawn in grayscale at the model's recommended width rather
     * than printWidth.
     */
    public void print(final Bitmap bitmap, int cutMode, final PrintListener listener, int alignType, final boolean... isDispatchToQueue) {
        if (bitmap == null) {
            listener.onError(new ProcessResult("209912", "Illegal Argument: Print bitmap is null"));
            return;
        }

        Bitmap bitmapBuf = bitmap;
        // 1 centers the bitmap, 2 aligns it to the right
        switch (alignType) {
            case 1:
                bitmapBuf = grayscaleCentered(bitmapBuf, getRecommendWidth());
                break;
            case 2:
                bitmapBuf = grayscaleRightAligned(bitmapBuf, getRecommendWidth());
                break;
            default:
                break;
        }

        print(bitmapBuf, cutMode, listener, isDispatchToQueue);
    }

    public static void notifyPrintLock(POSLinkPrinter pp) {
        pp.logNotifyLock();
    }

    /**
     * Static bridges from the job runnables to the private print steps of the given instance.
     */
    public static void dispatchBitmapPrint(POSLinkPrinter pp, Bitmap bitmap, int printMode, PrintListener listener) {
        pp.printBitmapWithCut(bitmap, printMode, listener);
    }

    public static void dispatchStringPrint(POSLinkPrinter pp, String formatPrintStr,
                                           int printMode, CommSetting cs, PrintListener listener, Handler handler) {
        pp.printFormatted(formatPrintStr, printMode, cs, listener, handler);
    }

    /**
     * Synchronized only while the job is queued; the print itself runs later on an executor under
     * printLock. The flag selects the executor exactly as in the string overload.
     */
    public synchronized void print(
            final Bitmap bitmap, final int cutMode, final PrintListener printListener, final boolean... isDispatchToQueue) {
        if (bitmap == null) {
            printListener.onError(new ProcessResult("209912", "Illegal Argument: Print bitmap is null"));
            return;
        }

        boolean dispatchToParentThread = false;
        if (isDispatchToQueue.length != 0) {
            dispatchToParentThread = !isDispatchToQueue[0];
        } else {
            dispatchToParentThread = !dispatchToParentThread;
        }

        final Runnable backRunnable = new Runnable() {
            @Override
            public void run() {
                LogStaticWrapper.getLog().v("pre bitmap lock: " + this);
                synchronized (getPrintLock()) {
                    LogStaticWrapper.getLog().v("acquire bitmap lock: " + this);
                    final CountDownLatch latch = new CountDownLatch(1);
                    dispatchBitmapPrint(POSLinkPrinter.this, bitmap, cutMode, new PrintListener() {
                        @Override
                        public void onSuccess() {
                            if (printListener != null) {
                                printListener.onSuccess();
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onError(ProcessResult error) {
                            if (printListener != null) {
                                printListener.onError(error);
                            }
                            latch.countDown();
                        }
                    });
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        LogStaticWrapper.getLog().exceptionLog(e);
                        Thread.currentThread().interrupt();
                    }
                    notifyPrintLock(POSLinkPrinter.this);
                    getPrintLock().notifyAll();
                }
            }
        };
        if (dispatchToParentThread) {
            printExecutor.execute(backRunnable);
        } else {
            PrintTaskExecutor.getInstance().execute(backRunnable);
        }
    }

    /**
     * Prints one bitmap synchronously in order: prnInit, reapply grey level, preset the cut, load
     * the bitmap with prnBitmap, then prnStart and wait. It calls exactly one listener callback
     * when a listener is given.
     */
    private void printBitmapWithCut(Bitmap bitmap, int cutMode, PrintListener listener) {
        LogStaticWrapper.getLog().v("Start Print: w=" + bitmap.getWidth() + ", h=" + bitmap.getHeight() + "; CutMode:" + cutMode);
        try {
            initPrinter();
            setGray(greyLevel);
            Object printerManager = getPrintManager(context);
            Method mthodSetDotGray = printerManager.getClass().getMethod("prnBitmap", Bitmap.class);
            // Presets a cut only when prnGetCutMode returns something other than -1; getCutMode
            // also returns -1 when that call fails.
            if (getCutMode() != -1) {
                presetCutPaper(cutMode);
            }
            mthodSetDotGray.invoke(printerManager, bitmap);
            startPrinting();
            LogStaticWrapper.getLog().v("Print Success...");
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Exception popE0) {
            // If the printer's exception carries an exceptionCode, it is mapped to a result code.
            // Otherwise the job fails with "Printer Init" and the original exception is logged.
            try {
                String errorMessage = getPrintErrorMessage(popE0.getCause());
                if (listener != null) {
                    listener.onError(new ProcessResult(errorMessage));
                }
            } catch (Exception e) {
                popE0.printStackTrace();
                LogStaticWrapper.getLog().exceptionLog(popE0);
                if (listener != null) {
                    listener.onError(new ProcessResult("Printer Init", "Printer Init Fail"));
                }
            }
        }
    }

    /**
     * Unknown codes are logged and become the fixed text "Printer Error" instead of a mapped
     * result code.
     */
    private static String getPrintErrorMessage(Throwable throwable) throws IllegalAccessException, NoSuchFieldException {
        byte exceptionCode = getExceptionCode(throwable);
        String errorMessage;
        if (ERROR_CODE_MSG_MAP.containsKey((int) exceptionCode)) {
            errorMessage = ERROR_CODE_MSG_MAP.get((int) exceptionCode);
        } else {
            HelperUtils.logError("Print Error:",
                    exceptionCode, LogStaticWrapper.getLog());
            errorMessage = "Printer Error";
        }
        LogStaticWrapper.getLog().e("Print Error:" + errorMessage);
        return errorMessage;
    }

    /**
     * Reads a public byte field named exceptionCode by reflection. A null throwable or a class
     * without the field throws, and callers catch that as a generic exception.
     */
    private static byte getExceptionCode(Throwable throwable) throws IllegalAccessException, NoSuchFieldException {
        Field field = throwable.getClass().getField("exceptionCode");
        return field.getByte(throwable);
    }

    private void presetCutPaper(int mode) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object printerManager = getPrintManager(context);
        Method method = printerManager.getClass().getMethod("prnPresetCutPaper", int.class);
        method.invoke(printerManager, mode);
    }

    /**
     * After prnStart, polls getStatus every 100 ms for at most 3000 ms while it reports BUSY. Any
     * other status returns at once, and after the time limit the method just returns.
     */
    private void startPrinting() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object printerManager = getPrintManager(context);
        Method method = printerManager.getClass().getMethod("prnStart");
        method.invoke(printerManager);
        long initTime = System.currentTimeMillis();
        while (true) {
            if (System.currentTimeMillis() - initTime < 3000) {
                if (getStatus() == PrinterStatus.BUSY) {
                    SystemClock.sleep(100);
                } else {
                    return;
                }
            } else {
                break;
            }
        }
    }

    private int getCutMode() {
        try {
            Object printerManager = getPrintManager(context);
            Method method = printerManager.getClass().getMethod("prnGetCutMode");
            return (int) method.invoke(printerManager);
        } catch (Exception e) {
            return -1;
        }
    }

    private void initPrinter() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object printerManager = getPrintManager(context);
        Method method = printerManager.getClass().getMethod("prnInit");
        method.invoke(printerManager);
    }

    /**
     * ProcessTrans runs synchronously on the worker thread. Only the listener notification is
     * posted to the caller's handler, or run inline when there is none.
     */
    private void printViaPosLink(String data, CommSetting cs, final PrintListener listener, final Handler handler) {
        ManageRequest mReq = new ManageRequest();
        mReq.TransType = mReq.ParseTransType("PRINTER");
        mReq.PrintData = data;

        final PosLink posLink = POSLinkCreator.createPoslink(context);
        posLink.ManageRequest = mReq;
        posLink.SetCommSetting(cs);

        final ProcessTransResult result = posLink.ProcessTrans();
        Runnable subRunnable = new PrintResultNotifier(result, posLink, listener);
        if (handler != null) {
            handler.post(subRunnable);
        } else {
            subRunnable.run();
        }
    }

    /**
     * Looks up the manager again on every call: it gets a class loader from NeptuneBase.loadDex,
     * loads com.pax.api.PrintManager and invokes its static getInstance.
     */
    private static Object getPrintManager(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader = NeptuneBase.loadDex(context);
        Class<?> clazzPrintManager = classLoader.loadClass("com.pax.api.PrintManager");
        Method methodGetInstance = clazzPrintManager.getMethod("getInstance");
        return methodGetInstance.invoke(null);
    }

    private int getSupportedModelIndex() {
        return cutJamModels.contains(Build.MODEL) ? CutMode.FULL_PAPER_CUT : CutMode.DO_NOT_CUT;
    }

    private void logNotifyLock() {
        LogStaticWrapper.getLog().v("notify lock");
    }

    /**
     * Caps value at max; it never raises a value, so negative results pass through.
     */
    private static int min(int value, int max) {
        return value > max ? max : value;
    }

    /**
     * Draws signature data as black 2-pixel lines on a white bitmap. Points are "x,y" tokens
     * separated by '^', and any point whose y is 0xFFFF breaks the line at that spot. Fewer than
     * two tokens, or any parse error while drawing, gives null.
     */
    public static Bitmap convertSignDataToBitmap(String signData) {
        try {
            String[] signPoints = signData.split("\\^");
            if (signPoints.length <= 1) {
                LogStaticWrapper.getLog().e("Sign Data is Invalid.");
                return null;
            }
            List<Integer> minx = new ArrayList<>(signPoints.length);
            List<Integer> miny = new ArrayList<>(signPoints.length);
            // Stops before the last token, so the final segment after the last '^' is never used
            // as a point. Malformed tokens are skipped here.
            for (int i = 0; i < signPoints.length - 1; i++) {
                try {
                    int index = signPoints[i].indexOf(",");
                    String x = signPoints[i].substring(0, index);
                    String y = signPoints[i].substring(index + 1);
                    if (Integer.parseInt(y) != 0xFFFF) {
                        minx.add(Integer.parseInt(x));
                        miny.add(Integer.parseInt(y));
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            // After sorting, the first entry is each axis's minimum and the last its maximum,
            // which fixes the bitmap bounds.
            Collections.sort(miny);
            Collections.sort(minx);

            // If no point was usable, zeros are added so the bounds below still work and give a
            // blank 21x21 bitmap.
            if (minx.isEmpty()) {
                for (int i = 0; i < signPoints.length - 1; i++) {
                    miny.add(0);
                    minx.add(0);
                }
            }
            int x10 = Integer.parseInt(minx.get(0).toString());
            int y10 = Integer.parseInt(miny.get(0).toString());
            // Range plus 1, plus a 10-pixel margin on each side. For example, x from 5 to 105
            // gives w = 105 - 5 + 1 + 20 = 121.
            int w = Integer.parseInt(minx.get(minx.size() - 1).toString()) - x10 + 1 + 20;
            int h = Integer.parseInt(miny.get(miny.size() - 1).toString()) - y10 + 1 + 20;

            Bitmap newBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            newBmp.eraseColor(Color.WHITE);
            Point A = new Point(), B = new Point();

            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(2);
            Canvas canvas = new Canvas();
            canvas.setBitmap(newBmp);
            // Draws a line between each consecutive pair of tokens, skipping the pair when either
            // y is 0xFFFF. In this loop k holds y and v holds x.
            for (int i = 1; i < signPoints.length - 1; i++) {
                int index = signPoints[i - 1].indexOf(",");
                String k = signPoints[i - 1].substring(index + 1);
                String v = signPoints[i - 1].substring(0, index);
                int xx = Integer.parseInt(k);
                if (xx == 0xFFFF) {
                    continue;
                }
                // Shifts each point so the minimum lands at 10. For example, x = 5 with x10 = 5
                // draws at 10.
                A.x = min(Integer.parseInt(v) + 10 - x10, 0xFFFF);
                A.y = min(Integer.parseInt(k) + 10 - y10, 0xFFFF);

                index = signPoints[i].indexOf(",");
                k = signPoints[i].substring(index + 1);
                v = signPoints[i].substring(0, index);
                xx = Integer.parseInt(k);

                if (xx == 0xFFFF) {
                    continue;
                }
                B.x = min(Integer.parseInt(v) + 10 - x10, 0xFFFF);
                B.y = min(Integer.parseInt(k) + 10 - y10, 0xFFFF);

                canvas.drawLine(A.x, A.y, B.x, B.y, paint);
            }
            canvas.save();
            canvas.restore();
            return newBmp;
        } catch (Exception e) {
            LogStaticWrapper.getLog().e("Sign Data is Invalid.");
            return null;
        }
    }

    /**
     * Returns a new bitmap of the given width and the source's height, with a white background and
     * the source drawn desaturated and horizontally centered.
     */
    public static Bitmap grayscaleCentered(Bitmap bitmap, int width) {
        Bitmap grayedBitmap = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayedBitmap);
        canvas.drawColor(Color.WHITE);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, bitmap.getHeight(), paint);
        Paint paintBitmap = new Paint();
        paintBitmap.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // For example, width 404 and a 300-pixel source give left = 52. A source wider than width
        // gets a negative left and is cropped equally on both sides.
        int left = (width - bitmap.getWidth()) / 2;
        canvas.drawBitmap(bitmap, left, 0, paintBitmap);
        return grayedBitmap;
    }

    /**
     * Same as grayscaleCentered except that the source is placed against the right edge.
     */
    public static Bitmap grayscaleRightAligned(Bitmap bitmap, int width) {
        Bitmap grayedBitmap = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayedBitmap);
        canvas.drawColor(Color.WHITE);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, bitmap.getHeight(), paint);
        Paint paintBitmap = new Paint();
        paintBitmap.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // For example, width 404 and a 300-pixel source give left = 104. A wider source is cropped
        // on its left side.
        int left = width - bitmap.getWidth();
        canvas.drawBitmap(bitmap, left, 0, paintBitmap);
        return grayedBitmap;
    }
}
