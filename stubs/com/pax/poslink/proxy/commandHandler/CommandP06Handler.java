// Part of the stand-in for the PAX POSLink SDK proxy (not in the first commit): P06, the terminal is
// done with its host; the host link is closed and P07 answered.
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public class CommandP06Handler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        return command != null && command.contains(Proxy.CMD_P06_REQUEST_DISCONECT);
    }

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        hostConnection.disconnect();
        return new HandleResult(Proxy.packRequest(Proxy.CMD_P07_RESPONSE_DISCONECT, "1", "", ""),
                HandleResult.ACTION_REPLY);
    }
}
