package com.pax.poslink.proxy.commandHandler;

import app.helpers.HelperUtils;

import com.pax.poslink.Log;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyHostConnection;
import com.pax.poslink.proxy.ProxyPosConnection;
import com.pax.poslink.util.LogStaticWrapper;

public class CommandBHandler implements CommandHandler {

    @Override
    public boolean shouldHandleTheCommand(String command) {
        return command.charAt(0) == 'B';
    }

    @Override
    public HandleResult handle(String command, Proxy.RespondsMsg respondsMsg, ProxyPosConnection posConnection, ProxyHostConnection hostConnection) {
        LogStaticWrapper.getLog().v(Log.convert2Hex("\u0002" + command, 1));
        // acknowledge the command, then drop the POS connection
        posConnection.writeData("\u0006", 300);
        posConnection.close();
        return new HandleResult(HelperUtils.substringTrimmed(command, 2, 2), 1);
    }
}
