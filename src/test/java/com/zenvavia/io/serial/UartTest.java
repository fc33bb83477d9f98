/*
 * Checks the stty command uart.config logs for a numbered serial port.
 */
package com.zenvavia.io.serial;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The serial port's stty settings. */
@RunWith(RobolectricTestRunner.class)
public class UartTest {

    @Test
    public void configOfANumberedPortBuildsItsSttyCommand() {
        new uart().config(1, 9600, 8, 1);

        // Port 1 gives /dev/ttyS1, 8 data bits cs8 and 1 stop bit -cstopb; the command is read
        // back from the "[config cmd]" log tag.
        assertEquals("stty -F /dev/ttyS1 9600 cs8 -cstopb -echo",
                ShadowLog.getLogsForTag("[config cmd]").get(0).msg);
    }
}
