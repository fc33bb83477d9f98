/*
 * Writes library log lines through a RealLog backend, either the process-wide default or a
 * per-instance one built from a SubLogSetting. A Log made with a SubLogSetting takes its level,
 * path and on/off switch from it; otherwise the static LogSetting values apply. writeLog filters
 * by switch, existing directory and level, reconfigures the backend when LogSetting flags a
 * change, then emits an ERROR or DEBUG line and prunes expired logs. It does this under the
 * Log.class lock that initLog and setRealLogImpl also use. Static helpers render text in printable
 * form with hex escapes and report exceptions.
 */
package com.pax.poslink;

import com.pax.poslink.log.LogUtil;
import com.pax.poslink.log.SubLogSetting;
import com.pax.poslink.util.JavaRealLogImpl;
import com.pax.poslink.util.RealLog;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class Log {
    private SubLogSetting subLogSetting;
    private RealLog customRealLog;
    private volatile static RealLog defaultRealLog = new JavaRealLogImpl();
    public final static int CONVERT_HEX_SEND = 0;
    public final static int CONVERT_HEX_RECV = 1;

    public Log() {
        initLog();
    }

    /**
     * Index 1 of the fresh stack trace is the caller of this helper, so it returns the calling
     * code's file name; _FUNC_ and _LINE_ do the same for method name and line.
     */
    public static String _FILE_() {
        StackTraceElement[] ste = new Throwable().getStackTrace();
        return ste[1].getFileName();
    }

    public static String _FUNC_() {
        StackTraceElement[] ste = new Throwable().getStackTrace();
        return ste[1].getMethodName();
    }

    public static int _LINE_() {
        StackTraceElement[] ste = new Throwable().getStackTrace();
        return ste[1].getLineNumber();
    }

    /**
     * Actual log level in effect
     */
    private LogSetting.LOGLEVEL resolveLogLevel() {
        if (subLogSetting != null) {
            return subLogSetting.getLogLevel();
        }
        return LogSetting.getLevel();
    }

    /**
     * Actual log path in effect
     */
    private String resolveLogPath() {
        if (subLogSetting != null) {
            return subLogSetting.getLogFilePath();
        } else {
            return LogSetting.getOutputPath();
        }
    }

    /**
     * Actually determine if the log needs to be output
     */
    private boolean shouldLog() {
        // The per-instance switch is used only when a custom backend exists; the SubLogSetting
        // constructor sets both together.
        if (customRealLog == null) {
            return LogSetting.isLoggable();
        } else {
            return subLogSetting.isbLoggable();
        }
    }

    public static String convert2Hex(String p1) {
        StringBuilder sb = new StringBuilder();

        // When logging is off the conversion is skipped and an empty string returned, so the
        // tagged overloads then return only their tag text.
        if (!LogSetting.isLoggable()) {
            return "";
        }

        for (int i = 0; i < p1.length(); i++) {
            //ASCII (32-127)
            if ((int) p1.charAt(i) < 32 || (int) p1.charAt(i) > 127) {
                sb.append("[");
                sb.append(Integer.toHexString(p1.charAt(i) >> 4 & 0x0f));
                sb.append(Integer.toHexString(p1.charAt(i) & 0x0f));
                sb.append("]");
            } else {
                sb.append(p1.charAt(i));
            }
        }
        return sb.toString();
    }

    public static String convert2Hex(String p1, int tag) {
        // Any tag other than CONVERT_HEX_SEND is labelled as received.
        String tagDescription = tag == CONVERT_HEX_SEND ? "Send Message =" : "Receive Message =";
        return tagDescription + convert2Hex(p1);
    }

    public static String convert2Hex(byte[] p1, int offset, int length, int recvFlag) {
        return convert2Hex("", p1, offset, length, recvFlag);
    }

    public static String convert2Hex(String prefix, byte[] p1, int offset, int length, int recvFlag) {
        try {
            // ISO-8859-1 maps each byte to the char of the same value, so every byte reaches the
            // hex step; the prefix is joined first and is escaped as well.
            String log = new String(p1, offset, length, "iso-8859-1");
            return convert2Hex(prefix + log, recvFlag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void exceptionLog(Throwable ex) {
        // Uses the top frame of the exception's own stack trace, so the location is where it was
        // thrown, not where it was caught; output always goes to the default backend.
        StackTraceElement stackTraceElement = ex.getStackTrace()[0];
        String errMessage = "{}" + "ERROR:" + "[" + stackTraceElement.getFileName() + "-" + stackTraceElement.getLineNumber() + " ] " + ex.getClass().getSimpleName() + " : " + ex.getMessage();
        defaultRealLog.error(errMessage, ex);
    }

    /**
     * @param newRealLog default implementation using java logging, you can change it to self implementation if need
     */
    public static void setRealLogImpl(RealLog newRealLog) {
        // The new backend is swapped in before the lock is taken, and configure then runs under
        // the same Log.class lock that writeLog and initLog hold.
        defaultRealLog = newRealLog;
        synchronized (Log.class) {
            defaultRealLog.configure();
        }
    }

    /**
     * initLog
     */
    public void initLog() {
        try {
            synchronized (Log.class) {
                // A per-instance backend is configured on its own; only configuring the default
                // backend clears LogSetting's needConfigure flag, marking a path or name change as
                // applied.
                if (customRealLog != null) {
                    customRealLog.configure();
                } else {
                    defaultRealLog.configure();
                    LogSetting.setIsNeedConfigure(false);
                }
            }
        } catch (Exception ex) {
            Log.exceptionLog(ex);
        }
    }

    public Log(SubLogSetting subLogSetting) {
        this.subLogSetting = subLogSetting;
        this.customRealLog = new JavaRealLogImpl(subLogSetting);
        initLog();
    }

    @Deprecated
    public void writeLog(int loglevel, String sourceFile, int lineNum, String fucName, String p1) {
        synchronized (Log.class) {
            if (p1 == null) return;

            if (!shouldLog()) return;

            String path = resolveLogPath();
            File logDir = new File(path);
            // Nothing is written unless the resolved path is an existing directory; no directory
            // is created here.
            if (!logDir.isDirectory()) {
                return;
            }

            String content = "";

            // Lower ordinals are more severe: ERROR is 0 and DEBUG is 1, so with level ERROR a
            // DEBUG call (1 > 0) is dropped while an ERROR call (0) passes.
            if (loglevel > resolveLogLevel().ordinal()) return;

            // A changed output path or file name in LogSetting raises this flag; reconfiguring
            // here lets the following lines reach the new location.
            if (LogSetting.isIsNeedConfigure()) {
                initLog();
            }


            content = LogUtil.filterLog(p1);

            //ERROR
            if (loglevel == LogSetting.LOGLEVEL.ERROR.ordinal()) {
                // Line layout: marker, level, [file-line ], function, [ thread id ], {current com
                // from AbstractPosLink}, then the filtered text.
                String msg = "{}" +
                        "ERROR:" + "[" + sourceFile + "-" + lineNum + " ] " + fucName + " [ " + Thread.currentThread().getId() + " ]" + " {" + AbstractPosLink.getCurrentCom() + "}" + " :" + content;

                if (customRealLog != null) {
                    customRealLog.error(msg);
                } else {
                    defaultRealLog.error(msg);
                }
            }

            //DEBUG
            if (loglevel == LogSetting.LOGLEVEL.DEBUG.ordinal()) {
                String msg = "{}" +
                        "DEBUG:" + "[" + sourceFile + "-" + lineNum + " ] " + fucName + " [ " + Thread.currentThread().getId() + " ]" +" {" + AbstractPosLink.getCurrentCom() + "}" + " :" + content;

                if (customRealLog == null) {
                    // DEBUG lines are emitted at the backend's info level.
                    defaultRealLog.info(msg);
                } else {
                    customRealLog.info(msg);
                }
            }

            // Expired-log cleanup runs after every call that gets past the level check, even when
            // the level matched neither ERROR nor DEBUG.
            if (customRealLog != null) {
                customRealLog.deleteExpiredLog();
            } else {
                defaultRealLog.deleteExpiredLog();
            }
        }
    }
}
