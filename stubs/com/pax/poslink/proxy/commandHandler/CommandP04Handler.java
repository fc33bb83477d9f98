// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.commandHandler.CommandP04Handler (not
// in the first commit): P04, the terminal asks for its host's answer; answered with P05 carrying
// what the host sent (kept across polls until clear()).
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public class CommandP04Handler implements CommandHandler {
    private final StringBuilder pending = new StringBuilder();

    @Override
    public boolean shouldHandleTheCommand(String command) {
        return command != null && command.contains(Proxy.CMD_P04_REQUEST_RECV);
    }

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                               ProxyHostConnection hostConnection) {
        int wanted = respondsMsg.expectLen > 0 ? respondsMsg.expectLen : 4096;
        if (pending.length() < wanted) {
            String received = hostConnection.recv(wanted - pending.length(), respondsMsg.timeout);
            if (received == null) {
                return new HandleResult(Proxy.HOST_CONNECT_ERROR, HandleResult.ACTION_FINISH);
            }
            pending.append(received);
        }
        int take = Math.min(wanted, pending.length());
        String data = pending.substring(0, take);
        pending.delete(0, take);
        return new HandleResult(Proxy.packRequest(Proxy.CMD_P05_RESPONSE_RECV, "1", "", data),
                HandleResult.ACTION_REPLY);
    }

    public void clear() {
        pending.setLength(0);
    }
}
