// Stand-in for the PAX POSLink SDK class com.pax.poslink.ProcessFactoryDefault (not in the first
// commit): picks the bundled transport process for a connection type. Types that need an Android
// Context (USB, AIDL, BLUETOOTH) are created by ProcessFactoryAndroid.
package com.pax.poslink;

import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.internal.util.StringUtil;
import com.pax.poslink.network.HttpConnection;
import com.pax.poslink.network.HttpsConnection;
import com.pax.poslink.network.OkHttpConnection;
import com.pax.poslink.network.OkHttpsConnection;
import com.pax.poslink.network.SSLConnection;
import com.pax.poslink.network.TcpConnection;
import com.pax.poslink.uart.UartConnection;
import com.pax.poslink.util.LogStaticWrapper;

public class ProcessFactoryDefault {

    public ProcessBase create(String connectionMode, CommSetting setting, LogStaticWrapper.ILog logger) {
        return create(connectionMode, setting, ProtocolType.PROTOCOL_TYPE_OLD, logger);
    }

    public ProcessBase create(String connectionMode, CommSetting setting, ProtocolType protocolType,
                              LogStaticWrapper.ILog logger) {
        if (connectionMode == null || setting == null) {
            return null;
        }
        String host = setting.getDestIP();
        int port = StringUtil.parseInt(setting.getDestPort());
        int timeout = StringUtil.parseInt(setting.getTimeOut());
        ProcessBase process;
        // The type is matched without regard to case ("Tcp" as the app's settings store it is TCP).
        switch (connectionMode.toUpperCase(java.util.Locale.US)) {
            case CommSetting.TCP:
                process = new PackTransferProcess(new TcpConnection(host, port, timeout, logger));
                break;
            case CommSetting.SSL:
                process = new PackTransferProcess(new SSLConnection(host, port, timeout, logger));
                break;
            case CommSetting.HTTP:
                process = protocolType == ProtocolType.PROTOCOL_TYPE_PJ
                        ? new ConnectionProcess(new OkHttpConnection(host, port, timeout, logger))
                        : new ConnectionProcess(new HttpConnection(host, port, timeout, logger));
                break;
            case CommSetting.HTTPS:
                process = protocolType == ProtocolType.PROTOCOL_TYPE_PJ
                        ? new ConnectionProcess(new OkHttpsConnection(host, port, timeout, logger))
                        : new ConnectionProcess(new HttpsConnection(host, port, timeout, logger));
                break;
            case CommSetting.UART:
                process = new ProcessWithCable(new UartConnection(setting.getSerialPort(), setting.getBaudRate()));
                break;
            default:
                return null;
        }
        process.protocolType = protocolType;
        process.setLog(logger);
        return process;
    }
}
