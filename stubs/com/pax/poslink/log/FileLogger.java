// Stand-in for the PAX POSLink SDK class com.pax.poslink.log.FileLogger (not in the first commit):
// writes through the POSLink log.
package com.pax.poslink.log;

import com.pax.poslink.util.LogStaticWrapper;

public class FileLogger {

    public static void i(String tag, String message) {
        LogStaticWrapper.getLog().v(tag + ": " + message);
    }

    public static void exception(Throwable throwable) {
        LogStaticWrapper.getLog().exceptionLog(throwable);
    }
}
