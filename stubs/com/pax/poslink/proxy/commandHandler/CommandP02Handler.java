// Part of the stand-in for the PAX POSLink SDK proxy (not in the first commit): P02, the terminal
// sends a message to its host; answered with P03.
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public class CommandP02Handler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        return command != null && command.contains(Proxy.CMD_P02_REQUEST_SEND);
    }

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        if (hostConnection.send(respondsMsg.hostMessage) < 0) {
            return new HandleResult(Proxy.HOST_CONNECT_ERROR, HandleResult.ACTION_FINISH);
        }
        return new HandleResult(Proxy.packRequest(Proxy.CMD_P03_RESPONSE_SEND, "1", "", ""),
                HandleResult.ACTION_REPLY);
    }
}
