/*
 * Drives a dial-up modem through classes loaded by reflection from the class loader that
 * NeptuneBase.loadDex returns, behind one shared instance. connect() builds a CommParams from
 * ModemParameters, copies it onto a reflected parameter object, dials, and checks the modem
 * status. On success it keeps the modem object, which send, recvBlocking, recvNonBlocking and
 * reset require. Without it they throw IllegalStateException. The connected flag and modemObject
 * are the shared state; disconnect clears both. Errors from reflected calls carry a byte
 * exceptionCode field on their cause, which is read to choose a ConnectResult message, a retry or
 * an ignored read.
 */
package com.pax.poslink.peripheries;

import android.content.Context;
import android.os.SystemClock;

import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class POSLinkModem {
    /**
     * True unless the parameters' async mode is 0x01; rewritten on every connect attempt that gets
     * as far as building the dial parameters.
     */
    private boolean asyncMode = true;
    /**
     * Reflected modem manager; non-null from a dial until disconnect. It is also set after a
     * failed status check so that disconnect can hang it up.
     */
    private Object modemObject;
    /**
     * Volatile so a connect on one thread is seen by isConnected or connect on another.
     */
    private volatile boolean connected;
    /** support getInstance() */
    private static POSLinkModem instance;

    /**
     * Flushes the keyboard buffer through a reflected manager before dialing; any failure is only
     * printed, so dialing still goes ahead.
     */
    private static void flushKeyboard(Context context, ClassLoader dex) {
        try {
            Class<?> neptuneManager = dex.loadClass("com.pax." + "a" + "pi.KeyboardManager");
            Object neptuneManagerObject = neptuneManager.getMethod("getInstance").invoke(null);
            neptuneManagerObject.getClass().getMethod("k" + "b" + "flush").invoke(neptuneManagerObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get the instance of POSLinkModem
     *
     * @return The instance of POSLinkModem
     */
    public static synchronized POSLinkModem getInstance() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new POSLinkModem();
        }
        return instance;
    }

    /**
     * Connect to the telephone number by initialized modem parameters.
     *
     * @param context Valid Android context.
     * @param modemParams modem parameters; the telephone number must not be empty.
     * @param timeout (In milliseconds) values below 1000 are raised to 1000.
     * @return ConnectResult: OK when successfully connected, otherwise an error description.
     */
    public ConnectResult connect(Context context, ModemParameters modemParams, int timeout) {
        // Already connected: returns OK at once and ignores the new parameters, even a different
        // telephone number.
        if (connected) {
            return new ConnectResult(ConnectResult.RESULT_CONNECT_OK);
        }

        // Checked outside the try, so this IllegalArgumentException reaches the caller instead of
        // becoming a ConnectResult.
        if (StringUtil.isNullOrEmpty(modemParams.getTelephoneNumber())) {
            throw new java.lang.IllegalArgumentException("Telephone number cannot be empty");
        }

        try {
            // Example: a timeout of 500 ms is raised to 1000 ms, which becomes 10 units below.
            if (timeout < 1000) {
                timeout = 1000;
            }
            final ClassLoader dex = NeptuneBase.loadDex(context);
            flushKeyboard(context, dex);
            CommParams params = new CommParams(dex);
            params.markReady();
            // Timeout is sent in 100 ms units and capped at Byte.MAX_VALUE. For example, 5000 ms
            // gives 50, while 30000 ms gives 300, which is capped to 127 (12.7 s).
            params.setTimeout((byte) Math.min(timeout / 100, Byte.MAX_VALUE));
            params.setTelephoneNumber(modemParams.getTelephoneNumber());
            params.setSetupFlags(getBaudRateCode(modemParams));
            // An unlisted serial parameter throws a NullPointerException in getSerialParamCode. It
            // has no cause, so reading its code fails and connect returns CONNECT ERROR.
            params.setAsyncMode(getSerialParamCode(modemParams));

            asyncMode = modemParams.getAsyncMode() != 0x01;
            LogStaticWrapper.getLog().v("connect param:" + modemParams.toString() + ", isAsyncMode:" + asyncMode);

            Class<?> modemClz = dex.loadClass("com." + "pax." + ("a" + "pi.ModemManager"));
            Object modem = modemClz.getMethod("getInstance").invoke(null);
            Object commParaParam = params.toCommPara();
            // Dials with the reflected parameters, the number kept in CommParams, and a ready byte
            // of 1 because markReady was called above.
            modem.getClass().getMethod("modemDial", commParaParam.getClass(), String.class, byte.class).invoke(modem, commParaParam, CommParams.getTelephoneNumber(params), CommParams.isReady(params) ? (byte) 0x01 : (byte) 0x00);

            // Status 0, 8 or 9 counts as connected; see isConnectStatus.
            byte checkResult = readModemStatus(modem);
            if (isConnectStatus(checkResult)) {
                modemObject = modem;
                connected = true;
                LogStaticWrapper.getLog().v("Connected:" + connected);
                SystemClock.sleep(100);
                return new ConnectResult(ConnectResult.RESULT_CONNECT_OK);
            }
            LogStaticWrapper.getLog().v("Connected:" + connected + " ModemCheckResult:" + checkResult);
            // Stored so that disconnect hangs up and finalizes the dialled modem; with a null
            // modemObject disconnect would skip both calls.
            modemObject = modem;
            disconnect();
            return new ConnectResult(ConnectResult.RESULT_NOT_IN_CONNECT_STATUS);
        } catch (Exception e) {
            logError(e);
            try {
                // Reflected calls wrap device errors in InvocationTargetException, whose cause
                // carries exceptionCode. Example: code 13 maps to MODEM LINE BUSY. A code absent
                // from the map, a null cause or a missing field gives CONNECT ERROR.
                byte errorCode = getExceptionCode(e.getCause());
                String errorMessage = ConnectResult.errorMessages.get((int) errorCode);
                return new ConnectResult(StringUtil.isNullOrEmpty(errorMessage) ? ConnectResult.RESULT_CONNECT_ERROR : errorMessage);
            } catch (Exception ignored) {
                return new ConnectResult(ConnectResult.RESULT_CONNECT_ERROR);
            }
        }
    }

    /**
     * Holds dial settings in plain fields and writes them onto the reflected parameter object only
     * in toCommPara. Setters called afterwards reach that object only if toCommPara runs again.
     */
    public static class CommParams {

        private boolean ready;
        private byte setupFlags; // baud rate code
        private byte asyncModeFlag; // serial parameter code
        /**
         * Defaults to one dial; dpFlag is never set here and stays 0.
         */
        private byte dialTimes = 1; // dial times
        private byte timeout;
        private String telephoneNumber = "";
        private byte dpFlag;
        private final Object commParaObject;


        /**
         * Loads the parameter class and creates it with its public no-arg constructor; any
         * reflective failure propagates and connect turns it into a ConnectResult.
         */
        public CommParams(final ClassLoader dex)
                throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
            Class<?> commParaClass = dex.loadClass("com." + "pax" + "." + "a" + "p" + "i" + "." + "model" + "." + "COMM_PARA");
            commParaObject = commParaClass.getConstructor().newInstance();
        }

        public static String getTelephoneNumber(CommParams params) {
            return params.telephoneNumber;
        }

        public static boolean isReady(CommParams params) {
            return params.ready;
        }

        /**
         * Writes five byte fields onto the same object each call and returns it. The number and
         * the ready flag are passed to modemDial separately.
         */
        public final Object toCommPara() throws IllegalAccessException, NoSuchFieldException {
            setByteField(commParaObject, "SSETUP", setupFlags);
            setByteField(commParaObject, "AsMode", asyncModeFlag);
            setByteField(commParaObject, "DTI" + "M" + "ES", dialTimes);
            setByteField(commParaObject, "TimeOu" + "t", timeout);
            setByteField(commParaObject, "D" + "P", dpFlag);
            return commParaObject;
        }


        private static void setByteField(Object obj, String fieldName, byte value) throws IllegalAccessException, NoSuchFieldException {
            Class<?> cls;
            cls = obj.getClass();
            // getField finds public fields only; a missing name throws NoSuchFieldException.
            cls.getField(fieldName).setByte(obj, value);
        }

        public final void markReady() {
            this.ready = true;
        }

        public final void setAsyncMode(byte modeId) {
            this.asyncModeFlag = modeId;
        }

        public final void setTelephoneNumber(String telephone) {
            this.telephoneNumber = telephone;
        }

        public final void setSetupFlags(byte baudRate) {
            this.setupFlags = baudRate;
        }

        public final void setTimeout(byte timeout) {
            this.timeout = timeout;
        }
    }

    /**
     * Whether the modem is connected or not.
     *
     * @return true if connected, false otherwise.
     */
    public boolean isConnected() {
        try {
            // Requires both the flag and a live status query. When the flag is false no query is
            // made; any reflective failure is logged and gives false.
            return connected && isConnectStatus(readModemStatus(modemObject));
        } catch (Exception e) {
            logError(e);
        }
        return false;
    }

    /**
     * read modem data with blocking mode.
     *
     * @param expectedLength expected receiving buffer length.
     * @param timeout recieve timeout in millisecond.
     * @return empty array if no data is read.
     */
    public byte[] recvBlocking(int expectedLength, int timeout) {
        // Pre-sized to expectedLength, so a negative length throws IllegalArgumentException here,
        // before the not-connected check.
        ArrayList<Byte> arrayFromBigJar = new ArrayList<Byte>(expectedLength);
        if (modemObject == null) {
            throwNotConnected();
        }
        try {
            // Read errors are logged and whatever bytes arrived before the error are still
            // returned.
            readBytesInto(expectedLength, timeout, arrayFromBigJar);
        } catch (Throwable tr) {
            logError(tr);
        }
        return ArrayUtil.byteListToArray(arrayFromBigJar);
    }

    /**
     * read modem data with non-blocking mode.
     *
     * @return May be an empty array, but never null.
     */
    public byte[] recvNonBlocking() {
        if (modemObject == null) {
            throwNotConnected();
        }
        try {
            // A non-ignored read error thrown from drainReceive discards the bytes gathered so
            // far, and an empty array is returned.
            return drainReceive();
        } catch (Throwable tr) {
            logError(tr);
        }
        return new byte[0];
    }

    /**
     * reset the modem to communication state.
     */
    public void reset() {
        if (modemObject == null) {
            throwNotConnected();
        }
        try {
            // Failures are logged only; the caller gets no signal that the reset did not happen.
            modemObject.getClass().getMethod("mo" + "de" + "mReset").invoke(modemObject);
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * disconnect from the modem. any exception will be caught.
     */
    public void disconnect() {
        // Cleared first, so the modem reads as disconnected even if hanging up fails.
        connected = false;
        if (modemObject != null) {
            try {
                modemObject.getClass().getMethod("hang" + "Off").invoke(modemObject);
                // Runs only if hangOff succeeded, since an exception skips to the catch.
                modemObject.getClass().getMethod(("fin" + "alize")).invoke(modemObject);
            } catch (Exception e) {
                logError(e);
            }
        }
        // Always cleared, so the I/O methods throw until the next successful dial.
        modemObject = null;
    }

    /**
     * Send data to remote party.
     *
     * @param data required
     * @return true if sent, false on error.
     */
    public boolean send(byte[] data) {
        if (modemObject == null) {
            throwNotConnected();
        }
        try {
            LogStaticWrapper.getLog().v("Send len:" + data.length);
            modemObject.getClass().getMethod("mo" + "de" + "mTxd", byte[].class).invoke(modemObject, data);
            return true;
        } catch (Exception e) {
            try {
                byte erroCode = getExceptionCode(e.getCause());
                // Error code 11 gets exactly one retry; if the retry fails too, send returns
                // false.
                if (erroCode == 11) {
                    modemObject.getClass().getMethod("mo" + "de" + "mTxd", byte[].class).invoke(modemObject, data);
                    return true;
                }
            } catch (Exception e1) {
                logError(e.getCause());
            }
            return false;
        }
    }

    /**
     * Picks the mask from the async mode and looks up the baud rate. Example: 9600 with async mode
     * 0x01 gives 0xD2 & 0x7F = 0x52; otherwise 0xD2. byteValue keeps the bit pattern, so 0xD2
     * becomes -46. An unlisted rate such as 19200 gives 130 (0x82), which is not masked.
     */
    private byte getBaudRateCode(final ModemParameters modemParams) {
        int baudRate = modemParams.getBaudRate();
        int codeMask = modemParams.getAsyncMode() == 0x01 ? 0x7F : 0xFF;
        final BaudRateTable baudRateTable = new BaudRateTable(codeMask);
        Integer code = baudRateTable.get(baudRate);
        // unknown baud rates fall back to 130
        return (code == null ? Integer.valueOf(130) : code).byteValue();
    }

    /**
     * Polls for about 10 ms and collects every chunk that arrives. Code-12 errors are skipped;
     * other errors propagate unchecked to recvNonBlocking.
     */
    private byte[] drainReceive() {
        long startTime = System.currentTimeMillis();
        ArrayList<Byte> arrayFromLittleJarJu = new ArrayList<Byte>(32);
        while (!isTimedOut(startTime, 10)) {
            try {
                byte[] received = readRxd();
                if (received.length > 0) {
                    ArrayUtil.addByteArray(arrayFromLittleJarJu, received);
                }
            } catch (InvocationTargetException e) {
                handleRxError(e);
            }
        }
        return ArrayUtil.byteListToArray(arrayFromLittleJarJu);
    }

    /**
     * Busy-polls until at least expectedLength bytes are buffered or the timeout passes. Whole
     * chunks are appended, so the buffer can exceed expectedLength.
     */
    private void readBytesInto(int expectedLength, int timeout, List<Byte> outputBuffer) {
        long startTime = System.currentTimeMillis();
        while (outputBuffer.size() < expectedLength && !isTimedOut(startTime, timeout)) {
            try {
                byte[] received = readRxd();
                if (received.length > 0) {
                    ArrayUtil.addByteArray(outputBuffer, received);
                }
            } catch (InvocationTargetException e) {
                handleRxError(e);
            }
        }
    }

    private boolean isTimedOut(long start, int timeout) {
        // Strictly greater, so a timeout of 10 allows reads until more than 10 ms have passed.
        return System.currentTimeMillis() - start > timeout;
    }

    /**
     * Reflective access failures are rethrown unchecked; only InvocationTargetException is left
     * for the caller to inspect for its error code.
     */
    private byte[] readRxd() throws InvocationTargetException {
        try {
            return (byte[]) modemObject.getClass().getMethod("mo" + "de" + "mRxd").invoke(modemObject);
        } catch (final IllegalAccessException accessErr) {
            throw sneakyThrow(accessErr);
        } catch (final NoSuchMethodException noSuchMethod) {
            throw sneakyThrow(noSuchMethod);
        }
    }

    private static void throwNotConnected() {
        throw new IllegalStateException("Modem not connected!");
    }

    /**
     * Code 12 is swallowed and the read loop continues. Any other code rethrows the device
     * exception unchecked. If the code cannot be read, that failure is rethrown instead.
     */
    private void handleRxError(InvocationTargetException e) {
        try {
            byte erroCode = getExceptionCode(e.getCause());
            if (erroCode != 12) {
                throw e.getCause();
            }
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Represent a connect call request result with context information.
     */
    public static class ConnectResult {
        /** Successful result indicator */
        public static final String RESULT_CONNECT_OK = "OK";

        /** Modem is not in a connected state */
        public static final String RESULT_NOT_IN_CONNECT_STATUS = "NOT IN CONNECT STATUS";

        /** Generic connection error */
        public static final String RESULT_CONNECT_ERROR = "CONNECT ERROR";

        public static final String MODEM_LINE_UNCONNECTED = "MODEM LINE UNCONNECTED";

        public static final String MODEM_NOT_PROPERLY_CONNECTED = "MODEM NOT PROPERLY CONNECTED";

        public static final String MODEM_CANCEL_KEY_PRESSED = "MODEM CANCEL KEY PRESSED";

        public static final String MODEM_LINE_BUSY = "MODEM LINE BUSY";

        public static final String MODEM_NO_RESPONSE = "MODEM NO RESPONSE";

        public static final String MODEM_TELEPHONE_OCCUPIED = "MODEM TELEPHONE OCCUPIED";

        private String result;

        /**
         * Keys are exceptionCode bytes widened to int, so byte -3 matches the -3 key. Codes not
         * listed give null, which connect turns into CONNECT ERROR.
         */
        public static final Map<Integer, String> errorMessages = new HashMap<Integer, String>() {
            {
                this.put(99, ConnectResult.RESULT_CONNECT_ERROR);
                this.put(51, ConnectResult.MODEM_LINE_UNCONNECTED);
                this.put(3, ConnectResult.MODEM_NOT_PROPERLY_CONNECTED);
                this.put(-3, ConnectResult.MODEM_CANCEL_KEY_PRESSED);
                this.put(13, ConnectResult.MODEM_LINE_BUSY);
                this.put(5, ConnectResult.MODEM_NO_RESPONSE);
                this.put(2, ConnectResult.MODEM_TELEPHONE_OCCUPIED);
            }
        };

        /**
         * Initialize with a result
         *
         * @param result result to be encapsulated.
         */
        public ConnectResult(String result) {
            this.result = result;
        }

        /**
         * Get the result encapsulated
         *
         * @return the result
         */
        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * The unchecked cast to T is erased, so checked exceptions are rethrown without being
     * declared. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable raisedException)
            throws T {
        throw (T) raisedException;
    }

    private static byte getExceptionCode(Throwable invocationError) {
        try {
            // Reads a public byte field named exceptionCode. A null throwable or a type without
            // that field makes this throw.
            return invocationError.getClass().getField("exceptionCode").getByte(invocationError);
        } catch (final IllegalAccessException exception) {
            throw sneakyThrow(exception);
        } catch (final NoSuchFieldException exception) {
            throw sneakyThrow(exception);
        }
    }

    /**
     * Builds the lookup on each call; only the five listed strings are accepted, matched exactly.
     * Any other value, including upper case, makes byteValue throw NullPointerException.
     */
    private byte getSerialParamCode(final ModemParameters modemParams) {
        final HashMap<String, Integer> codeTable = new HashMap<String, Integer>() {
            {
                put("8,n,1", 0);
                put("8,e,1", 1);
                put("8,o,1", 2);
                put("7,e,1", 4);
                put("7,o,1", 5);
            }
        };
        return codeTable.get(modemParams.getSerialParam()).byteValue();
    }

    private static void logError(Throwable tr) {
        tr.printStackTrace();
        LogStaticWrapper.getLog().exceptionLog(tr);
    }

    private static byte readModemStatus(Object modemObj)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Unboxes the Byte that the reflected status call returns.
        return (Byte) modemObj.getClass().getMethod("mo" + "de" + "mCheck").invoke(modemObj);
    }

    private static boolean isConnectStatus(byte check) {
        LogStaticWrapper.getLog().v("isConnect Check:" + check);
        // Logs every check, including each isConnected call.
        return (check == 0) || (check == 8) || (check == 9);
    }
}
