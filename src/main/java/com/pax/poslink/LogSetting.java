/*
 * Holds process-wide logging configuration in static fields read by Log: an on/off switch, a level
 * mapped onto java.util.logging levels for the "POSLink" logger, output path, file name prefix and
 * retention days. The setters for mode, level, path, file name and days mark the settings as
 * customized before validating, so a rejected value still sets that flag. Changing the path or
 * file name raises needConfigure, which Log clears after reconfiguring its default backend.
 */
package com.pax.poslink;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log Configuration
 */
public class LogSetting {

    public static boolean isCustomized() {
        return customized;
    }

    public enum LOGLEVEL {
        ERROR,
        DEBUG;
    }

    private static boolean loggable = true;
    private static Level level = Level.INFO;
    private static String outputPath = ".";
    private static String logFileName = "POSLog";
    private static String logDays = "30";
    private static boolean needConfigure = false;
    private static Logger logger = Logger.getLogger("POSLink");
    private static boolean customized = false;

    static {
        // Applies the default INFO level to the logger once, when the class loads.
        logger.setLevel(level);
    }

    /**
     * Get Config
     */
    static public synchronized LOGLEVEL getLevel() {
        LOGLEVEL log = LOGLEVEL.DEBUG;
        // Only SEVERE maps to ERROR; INFO and any other level report DEBUG.
        if (level.equals(Level.SEVERE)) {
            log = LOGLEVEL.ERROR;
        } else if (level.equals(Level.INFO)) {
            log = LOGLEVEL.DEBUG;
        } else {
            //default value
            log = LOGLEVEL.DEBUG;
        }
        return log;
    }

    /**
     * Enable/Disable Logs
     */
    static public synchronized boolean setLogMode(boolean mode) {
        customized = true;
        loggable = mode;
        // Disabling sets the logger to OFF but keeps the chosen level in the field, so enabling
        // again restores it.
        if (loggable) {
            logger.setLevel(level);
        } else {
            logger.setLevel(Level.OFF);
        }
        return true;
    }

    /**
     * Set Log Level
     */
    static public synchronized boolean setLevel(LOGLEVEL LogLevel) {
        customized = true;
        switch (LogLevel) {
            case ERROR:
                // ERROR maps to SEVERE and DEBUG to INFO, the inverse of getLevel.
                level = Level.SEVERE;
                break;
            case DEBUG:
                level = Level.INFO;
                break;
            default:
                return false;
        }

        logger.setLevel(level);
        return true;
    }

    /**
     * Log Generation Path
     */
    static public synchronized boolean setOutputPath(String path) {
        customized = true;
        if (path == null || path.length() == 0) {
            return false;
        }

        // Only a real change requests reconfiguration; setting the same path again leaves
        // needConfigure as it was.
        if (!outputPath.equals(path)) {
            needConfigure = true;
        }
        outputPath = path;

        return true;
    }

    /**
     * Get the log path
     */
    public synchronized static String getOutputPath() {
        return outputPath;
    }

    /**
     * Log Prefix Name
     */
    public static String getLogFileName() {
        return logFileName;
    }

    /**
     * Whether logging is enabled
     */
    public synchronized static boolean isLoggable() {
        return loggable;
    }

    /**
     * Set log name
     */
    static public boolean setLogFileName(String LogFileName) {
        customized = true;
        if (LogFileName == null || LogFileName.length() == 0) {
            return false;
        }

        // As with the path, only a different name raises needConfigure.
        if (!logFileName.equals(LogFileName)) {
            needConfigure = true;
        }
        logFileName = LogFileName;

        return true;
    }

    /**
     * log file existing time
     */
    public synchronized static String getLogDays() {
        return logDays;
    }

    /**
     * set LogDays
     */
    static public synchronized boolean setLogDays(String LogDays) {
        customized = true;
        try {
            int days = Integer.parseInt(LogDays);
            // Accepts -1 and above, so "-1" and "30" are stored while "-2" and "abc" are rejected
            // and leave the previous value; the string itself is kept, not the parsed number.
            if (days < -1) {
                return false;
            }
            logDays = LogDays;
        } catch (NumberFormatException e) {
            Log.exceptionLog(e);
            return false;
        }

        return true;
    }

    public static boolean isIsNeedConfigure() {
        return needConfigure;
    }

    /**
     * Log.initLog calls this with false after reconfiguring the default backend.
     */
    public static void setIsNeedConfigure(boolean isNeedConfigure) {
        needConfigure = isNeedConfigure;
    }
}
