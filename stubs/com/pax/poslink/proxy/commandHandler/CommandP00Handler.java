// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.commandHandler.CommandP00Handler (not
// in the first commit): P00, the terminal asks the POS to connect to its host; answered with P01.
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public class CommandP00Handler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        return command != null && command.contains(Proxy.CMD_P00_REQUEST_CONNECT);
    }

    /**
     * The P00 that started the proxy session (already read by the transport).
     */
    public HandleResult handleFirstP00(String request, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                                       ProxyHostConnection hostConnection) {
        return connect(respondsMsg, hostConnection);
    }

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        return connect(respondsMsg, hostConnection);
    }

    private static HandleResult connect(Proxy.RespondsMsg respondsMsg, ProxyHostConnection hostConnection) {
        if (hostConnection.connect(respondsMsg.url, respondsMsg.urlPort, respondsMsg.timeout) < 0) {
            return new HandleResult(Proxy.HOST_CONNECT_ERROR, HandleResult.ACTION_FINISH);
        }
        return new HandleResult(Proxy.packRequest(Proxy.CMD_P01_RESPONSE_CONNECT, "1", "", ""),
                HandleResult.ACTION_REPLY);
    }
}
