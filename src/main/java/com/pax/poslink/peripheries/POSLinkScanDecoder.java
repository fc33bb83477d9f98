/*
 * Decodes barcodes from camera frames through a scanner manager loaded by reflection from the
 * NeptuneBase dex, behind one shared instance. init() must run first: it stores the manager, and
 * decode, disableFormat, enableFormat and release throw IllegalAccessError until it has. decode
 * calls the manager's startDecode and wraps its format and content in DecodeResult. It returns a
 * result with null fields when nothing is found, an error occurs or the format is disabled. UPC-A
 * and UPC-E share one UPC codec, so they are tracked in a local disabled list and filtered per
 * result. Other formats are switched on the device by codec id.
 */
package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.internal.MapBuilder;
import com.pax.poslink.internal.PrintTaskExecutor;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class POSLinkScanDecoder {

    public interface DecodeCallback {

        void onDecoded(DecodeResult result);

    }

    public static class DecodeResult {
        private String content;
        private String format;

        /**
         * The reserved argument is ignored; this only delegates to the private constructor.
         */
        public DecodeResult(String format, String content, int reserved) {
            this(format, content);
        }

        private DecodeResult(String format, String content) {
            this.format = normalizeFormat(format, content);
            this.content = content;
        }

        /**
         * Splits the generic UPC format by content length. Example: 12 characters give UPC-A;
         * "01234565" (8 characters, leading 0) gives UPC-E; 10 characters stay "UPC". Other
         * formats and null content are returned unchanged.
         */
        private static String normalizeFormat(String format, String content) {
            if ("UPC".equals(format) && content != null) {
                if (content.length() == 12) {
                    return "UPC-A";
                } else if ((content.length() == 7 || content.length() == 8) &&
                        (content.startsWith("0") || content.startsWith("1"))) {
                    return "UPC-E";
                }
            }
            return format;
        }

        /**
         * Get the content
         *
         * @return The content.
         */
        public String getContent() {
            return content;
        }

        /**
         * Get the format
         *
         * @return The format.
         */
        public String getFormat() {
            return format;
        }

    }

    private static POSLinkScanDecoder instance;

    /**
     * Maps each format name that shares the UPC codec to that codec's key in codecIds.
     */
    private static final Map<String, String> upcAliases = MapBuilder.newBuilder()
            .put("UPC-A", "UPC")
            .put("UPC-E", "UPC")
            .build();

    /**
     * Codec ids passed to disableCodec and enableCodec; lookups are exact and case-sensitive, so
     * "qr code" is not found.
     */
    private static final Map<String, Integer> codecIds = MapBuilder.newBuilder()
            .put("UPC", 0x01)
            .put("C39", 0x02)
            .put("C128", 0x03)
            .put("I25", 0x04)
            .put("C93", 0x05)
            .put("GS1 DATABAR", 0x06)
            .put("MSI", 0x07)
            .put("CODEBLOCK F", 0x08)
            .put("PDF417", 0x09)
            .put("MICROPDF", 0x0A)
            .put("MAXICODE", 0x0B)
            .put("QR CODE", 0x0C)
            .put("DATA MATRIX", 0x0D)
            .put("AZTEC", 0x0E)
            .put("HAXIN", 0x0F)
            .put("MATRIX 25", 0x10)
            .put("TRIOPTIC", 0x11)
            .put("STRAIGHT 25", 0x12)
            .put("TELEPEN", 0x13)
            .put("C11", 0x14)
            .put("NEC25", 0x15)
            .put("CodaBar", 0x16)
            .put("HK25", 0x17)
            .put("POSTAL", 0x18)
            .build();

    private final Context context;
    private Object scannerManager;
    /**
     * Only alias names are ever added here. Copy-on-write lets decode read it, possibly on the
     * executor thread, while disable and enable change it.
     */
    private List<String> disabledFormats = new CopyOnWriteArrayList<String>();

    private POSLinkScanDecoder(Context context) {
        // Keeps the application context, so the shared instance does not hold onto the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    private static Object getScannerInstance(Class<?> cls)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return cls.getMethod("getInstance").invoke(null);
    }

    /**
     * Get the instances of POSLinkScanDecoder
     *
     * @param context android context
     * @return The instance of POSLinkScanDecoder
     */
    public static synchronized POSLinkScanDecoder getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new POSLinkScanDecoder(context);
        }
        return instance;
    }

    /**
     * Asynchronously recognising the bar code. The result is passed to the callback.
     * Make sure you called init() before use this method
     *
     * @param frameData The data of the camera image (YUV)
     * @param callback the callback handler for returning the decoding result.
     */
    public void asyncDecode(final byte[] frameData, final DecodeCallback callback) {
        // Runs on the PrintTaskExecutor thread. If init() was not called, the IllegalAccessError
        // is thrown on that thread and the callback is never invoked.
        PrintTaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                DecodeResult result = decode(frameData);
                callback.onDecoded(result);
            }

        });
    }

    /**
     * synchronous recognising the bar code.
     * Make sure you called init() before use this method
     *
     * @param frameData The data of the camera image (YUV)
     * @return decoding result, if decode failed, do not return null, use a null format instead
     */
    public DecodeResult decode(byte[] frameData) {
        // Outside the try, so an uninitialised decoder throws IllegalAccessError to the caller
        // instead of returning an empty result.
        checkInitialized();
        try {
            Method startDecodeMethod = scannerManager.getClass().getMethod("startDecode", byte[].class);
            Object result = startDecodeMethod.invoke(scannerManager, frameData);
            if (result == null) {
                return new DecodeResult(null, null, 0);
            } else {
                Method getFormatMethod = result.getClass().getMethod("getFormat");
                Object format = getFormatMethod.invoke(result);
                Method getContentMethod = result.getClass().getMethod("getContent");
                Object content = getContentMethod.invoke(result);
                // The values are cast to String; a non-String value throws ClassCastException,
                // which the catch below turns into an empty result.
                DecodeResult decodeResult = new DecodeResult(format == null ? null : (String) format,
                        content == null ? null : (String) content, 0);
                // Compared after normalisation, so a disabled UPC-A drops only 12-character UPC
                // results while UPC-E results still pass.
                if (disabledFormats.contains(decodeResult.getFormat())) {
                    return new DecodeResult(null, null, 0);
                }
                return decodeResult;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().e(e.getMessage());
            return new DecodeResult(null, null, 0);
        }
    }

    /**
     * Prohibits some bar code format recognition.
     *
     * @param format The format of the bar code.
     * Make sure you called init() before use this method
     */
    public void disableFormat(String format) {
        checkInitialized();
        LogStaticWrapper.getLog().v("Disable:" + format);
        // Non-alias names switch the device codec directly and are not tracked in the list.
        // Unknown names are ignored silently. Passing "UPC" itself disables the shared codec here.
        if (!POSLinkScanDecoder.upcAliases.containsKey(format)) {
            Integer codecId = codecIds.get(format);
            if (codecId == null) {
                return;
            }
            try {
                Class<?> cls = loadScannerClass(context);
                // Fetches the scanner through getInstance again rather than using the stored
                // manager.
                Object instance = getScannerInstance(cls);
                Method stopMethod = instance.getClass().getMethod("disableCodec", int.class);
                stopMethod.invoke(instance, codecId);
            } catch (Exception e) {
                logException(e);
            }
        } else {
            // Example: disabling UPC-A gives the list [UPC-A]; UPC's aliases are UPC-A and UPC-E,
            // so the codec stays on and decode filters UPC-A. Disabling UPC-E afterwards completes
            // the set, and disableCodec(0x01) is called. Repeated calls add duplicate entries.
            disabledFormats.add(format);
            format = POSLinkScanDecoder.upcAliases.get(format);
            // the shared codec is only disabled once all of its aliases are disabled
            List<String> validAliases = ArrayUtil.getKeyListFromValue(
                    POSLinkScanDecoder.upcAliases, format);
            if (!ArrayUtil.listContainsSubList(disabledFormats, validAliases)) {
                return;
            }
            Integer codecId = codecIds.get(format);
            if (codecId == null) {
                return;
            }
            try {
                Class<?> cls = loadScannerClass(context);
                Object instance = getScannerInstance(cls);
                Method stopMethod = instance.getClass().getMethod("disableCodec", int.class);
                stopMethod.invoke(instance, codecId);
            } catch (Exception e) {
                logException(e);
            }
            
        }
    }

    /**
     * Enables some bar code format recognition.
     *
     * @param format the format of the bar code
     *               Make sure you called init() before use this method
     */
    public void enableFormat(String format) {
        checkInitialized();
        LogStaticWrapper.getLog().v("Enable:" + format);
        if (!POSLinkScanDecoder.upcAliases.containsKey(format)) {
            Integer codecId = codecIds.get(format);
            if (codecId == null) {
                return;
            }
            try {
                Class<?> cls = loadScannerClass(context);
                Object instance = getScannerInstance(cls);
                Method stopMethod = instance.getClass().getMethod("enableCodec", int.class);
                stopMethod.invoke(instance, codecId);
            } catch (Exception e) {
                logException(e);
            }
        } else {
            // remove drops one entry only, and the shared codec is enabled at once. The other
            // alias, if still listed, keeps being filtered in decode.
            disabledFormats.remove(format);
            format = POSLinkScanDecoder.upcAliases.get(format);
            Integer codecId = codecIds.get(format);
            if (codecId == null) {
                return;
            }
            try {
                Class<?> cls = loadScannerClass(context);
                Object instance = getScannerInstance(cls);
                Method stopMethod = instance.getClass().getMethod("enableCodec", int.class);
                stopMethod.invoke(instance, codecId);
            } catch (Exception e) {
                logException(e);
            }
        }
    }

    /**
     * Init scan decoder
     *
     * @param width  image width.
     * @param height image height
     * @return ture if init success, false otherwise.
     */
    public boolean init(int width, int height) {
        LogStaticWrapper.getLog().v("Init scanner decoder:Width=" + width + ", Height=" + height);
        try {
            Class<?> cls = loadScannerClass(context);
            // Stored before the device init call, so it stays set even when init fails and false
            // is returned; later calls then pass checkInitialized.
            this.scannerManager = getScannerInstance(cls);
            Method initMethod = this.scannerManager.getClass().getMethod("init", Context.class, int.class, int.class);
            initMethod.invoke(this.scannerManager, this.context, width, height);
            return true;
        } catch (Exception e) {
            logException(e);
        }
        return false;
    }

    /**
     * Close scan decoder and release the resource
     */
    public synchronized void release() {
        // Throws if init() was never called or release already ran. The manager is cleared even if
        // unInit fails, so init() must run again before further use.
        checkInitialized();
        LogStaticWrapper.getLog().v("Release scanner decoder");
        try {
            Method initMethod = this.scannerManager.getClass().getMethod("unInit");
            initMethod.invoke(this.scannerManager);
        } catch (Exception e) {
            logException(e);
        }
        this.scannerManager = null;
    }

    private void checkInitialized() {
        if (this.scannerManager == null) {
            // An Error rather than an Exception, so none of the catch (Exception) blocks here
            // intercept it.
            throw new IllegalAccessError("init() is not called!");
        }
    }

    private Class<?> loadScannerClass(Context context) throws ClassNotFoundException {
        // Calls NeptuneBase.loadDex on each use; disable and enable load the scanner class this
        // way each time.
        return NeptuneBase.loadDex(context).loadClass("com.pax.api.scanner.lite.ScannerManagerLite");
    }

    private static void logException(Exception e) {
        e.printStackTrace();
        LogStaticWrapper.getLog().exceptionLog(e);
    }
}
