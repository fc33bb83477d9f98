// Stand-in for the PAX POSLink SDK interface com.pax.poslink.util.RealLog (not in the first
// commit): the back end that com.pax.poslink.Log writes through.
package com.pax.poslink.util;

public interface RealLog {
    void configure();

    void info(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    void deleteExpiredLog();
}
