// Stand-in for the PAX POSLink SDK class com.pax.poslink.util.JavaRealLogImpl (not in the first
// commit): writes the POSLink log through java.util.logging.
package com.pax.poslink.util;

import com.pax.poslink.LogSetting;
import com.pax.poslink.log.SubLogSetting;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JavaRealLogImpl implements RealLog {
    private final Logger logger;
    private final SubLogSetting subLogSetting;

    public JavaRealLogImpl() {
        this(null);
    }

    public JavaRealLogImpl(SubLogSetting subLogSetting) {
        this.subLogSetting = subLogSetting;
        this.logger = Logger.getLogger(subLogSetting == null ? "POSLink" : "POSLink." + subLogSetting.getLogFileName());
    }

    @Override
    public void configure() {
        LogSetting.LOGLEVEL level = subLogSetting != null ? subLogSetting.getLogLevel() : LogSetting.getLevel();
        logger.setLevel(level == LogSetting.LOGLEVEL.ERROR ? Level.SEVERE : Level.INFO);
    }

    @Override
    public void info(String message) {
        logger.info(message);
    }

    @Override
    public void error(String message) {
        logger.severe(message);
    }

    @Override
    public void error(String message, Throwable throwable) {
        logger.log(Level.SEVERE, message, throwable);
    }

    @Override
    public void deleteExpiredLog() {
        // Output goes to java.util.logging handlers; there are no log files to prune.
    }
}
