// Stand-in for the PAX POSLink SDK class com.pax.poslink.proxy.ProxyFactory (not in the first
// commit): builds the host proxy for a CommSetting with proxying enabled (null otherwise).
package com.pax.poslink.proxy;

import com.pax.poslink.CommSetting;
import com.pax.poslink.proxy.commandHandler.CommandBHandler;
import com.pax.poslink.proxy.commandHandler.CommandHandler;
import com.pax.poslink.proxy.commandHandler.CommandP00Handler;
import com.pax.poslink.proxy.commandHandler.CommandP02Handler;
import com.pax.poslink.proxy.commandHandler.CommandP04Handler;
import com.pax.poslink.proxy.commandHandler.CommandP06Handler;
import com.pax.poslink.uart.UartConnection;

import java.util.ArrayList;
import java.util.List;

public class ProxyFactory {

    public Proxy create(CommSetting commSetting) {
        if (commSetting == null || !commSetting.isEnableProxy()
                || !ProxyUtil.SUPPORT_COMM_TYPE.contains(commSetting.getType())) {
            return null;
        }
        ProxyPosConnection posConnection = new ProxyPosConnection(
                new UartConnection(commSetting.getSerialPort(), commSetting.getBaudRate()));
        List<CommandHandler> handlers = new ArrayList<>();
        handlers.add(new CommandP00Handler());
        handlers.add(new CommandP02Handler());
        handlers.add(new CommandP04Handler());
        handlers.add(new CommandP06Handler());
        handlers.add(new CommandBHandler());
        return new Proxy(posConnection, new ProxyHostConnection(), handlers);
    }
}
