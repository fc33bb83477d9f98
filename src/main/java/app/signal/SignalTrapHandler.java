/*
 * Signal handler whose handle method does nothing when signals arrive.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalTrapHandler implements SignalHandler {

    @Override
    public void handle(Signal signal) {
    }
}
