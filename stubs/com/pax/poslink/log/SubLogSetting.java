// Stand-in for the PAX POSLink SDK class com.pax.poslink.log.SubLogSetting (not in the first
// commit): per-instance log settings read by com.pax.poslink.Log.
package com.pax.poslink.log;

import com.pax.poslink.LogSetting;

public class SubLogSetting {
    private boolean bLoggable = true;
    private LogSetting.LOGLEVEL logLevel = LogSetting.LOGLEVEL.DEBUG;
    private String logFilePath = ".";
    private String logFileName = "POSLog";
    private String logDays = "30";

    public boolean isbLoggable() {
        return bLoggable;
    }

    public void setbLoggable(boolean bLoggable) {
        this.bLoggable = bLoggable;
    }

    public LogSetting.LOGLEVEL getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(LogSetting.LOGLEVEL logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public String getLogDays() {
        return logDays;
    }

    public void setLogDays(String logDays) {
        this.logDays = logDays;
    }
}
