// Stand-in for the PAX POSLink SDK class com.pax.poslink.util.LogStaticWrapper (not in the first
// commit): hands out a logger that writes through the bundled com.pax.poslink.Log.
package com.pax.poslink.util;

import com.pax.poslink.Log;
import com.pax.poslink.LogSetting;
import com.pax.poslink.log.SubLogSetting;

public class LogStaticWrapper {

    public interface ILog {
        void v(String message);

        void d(String message);

        void e(String message);

        void exceptionLog(Throwable throwable);

        void debugExceptionPrint(Throwable throwable);
    }

    private static final class LogImpl implements ILog {
        private final Log log;

        LogImpl(Log log) {
            this.log = log;
        }

        private void write(LogSetting.LOGLEVEL level, String message) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            StackTraceElement caller = trace.length > 2 ? trace[2] : trace[trace.length - 1];
            log.writeLog(level.ordinal(), caller.getFileName(), caller.getLineNumber(), caller.getMethodName(), message);
        }

        @Override
        public void v(String message) {
            write(LogSetting.LOGLEVEL.DEBUG, message);
        }

        @Override
        public void d(String message) {
            write(LogSetting.LOGLEVEL.DEBUG, message);
        }

        @Override
        public void e(String message) {
            write(LogSetting.LOGLEVEL.ERROR, message);
        }

        @Override
        public void exceptionLog(Throwable throwable) {
            Log.exceptionLog(throwable);
        }

        @Override
        public void debugExceptionPrint(Throwable throwable) {
            if (LogSetting.isLoggable()) {
                throwable.printStackTrace();
            }
        }
    }

    private static volatile ILog defaultLog;

    public static ILog getLog() {
        if (defaultLog == null) {
            synchronized (LogStaticWrapper.class) {
                if (defaultLog == null) {
                    defaultLog = new LogImpl(new Log());
                }
            }
        }
        return defaultLog;
    }

    public static ILog getLog(SubLogSetting subLogSetting) {
        return new LogImpl(new Log(subLogSetting));
    }
}
