// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.commandHandler.HandleResult (not in
// the first commit): what the proxy does next. action 1: stop and return msg; action 2: send msg to
// the terminal and go on.
package com.pax.poslink.proxy.commandHandler;

public class HandleResult {
    public static final int ACTION_FINISH = 1;
    public static final int ACTION_REPLY = 2;

    public final String msg;
    public final int action;

    public HandleResult(String msg, int action) {
        this.msg = msg;
        this.action = action;
    }
}
