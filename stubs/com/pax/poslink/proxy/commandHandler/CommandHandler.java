// Stand-in for the PAX POSLink SDK interface com.pax.poslink.proxy.commandHandler.CommandHandler
// (not in the first commit): handles one kind of message the terminal sends while proxying.
package com.pax.poslink.proxy.commandHandler;

import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;

public interface CommandHandler {
    boolean shouldHandleTheCommand(String command);

    HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection,
                        ProxyHostConnection hostConnection);
}
