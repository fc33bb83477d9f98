// Stand-in for the PAX POSLink SDK class com.pax.poslink.poslink.ProcessFactoryAndroid (not in the
// first commit): adds the connection types that need a Context (USB, AIDL) to the default factory.
package com.pax.poslink.poslink;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ProcessBase;
import com.pax.poslink.ProcessFactoryDefault;
import com.pax.poslink.ProcessWithCable;
import com.pax.poslink.aidl.PaxAIDLConnection;
import com.pax.poslink.aidl.ProcessAIDL;
import com.pax.poslink.connection.ConnectionFactory;
import com.pax.poslink.internal.PaymentUnpacker;
import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.util.LogStaticWrapper;

public class ProcessFactoryAndroid extends ProcessFactoryDefault {
    private final Context context;

    public ProcessFactoryAndroid(Context context) {
        this.context = context;
    }

    /**
     * The AIDL host package to bind to: the one set on the CommSetting, or "" to let the connection
     * look for an installed host.
     */
    public static String getDefaultPackage(String host) {
        return host == null ? "" : host;
    }

    @Override
    public ProcessBase create(String connectionMode, CommSetting setting, ProtocolType protocolType,
                              LogStaticWrapper.ILog logger) {
        if (CommSetting.USB.equalsIgnoreCase(connectionMode)) {
            ProcessWithCable process = new ProcessWithCable(
                    ConnectionFactory.createInternalConnection(context, setting.getDeviceName()));
            process.protocolType = protocolType;
            process.setLog(logger);
            return process;
        }
        if (CommSetting.AIDL.equalsIgnoreCase(connectionMode)) {
            ProcessAIDL process = new ProcessAIDL(new PaxAIDLConnection(context,
                    getDefaultPackage(PaymentUnpacker.resolveSetting(context, setting))));
            process.protocolType = protocolType;
            process.setLog(logger);
            return process;
        }
        return super.create(connectionMode, setting, protocolType, logger);
    }
}
