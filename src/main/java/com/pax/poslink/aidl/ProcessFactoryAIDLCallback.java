/*
 * Process factory that, in the "AIDL" connection mode, builds a ProcessAIDL over a new
 * AIDLCallbackConnection made from the stored context, connect parameters and callback; every
 * other mode goes to the default factory. The host package given to the connection is the default
 * package for the setting once PaymentUnpacker has resolved it. Each create call makes a new
 * connection and a new process.
 */
package com.pax.poslink.aidl;

import android.content.Context;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ProcessBase;
import com.pax.poslink.ProcessFactoryDefault;
import com.pax.poslink.internal.PaymentUnpacker;
import com.pax.poslink.internal.ProtocolType;
import com.pax.poslink.poslink.ProcessFactoryAndroid;
import com.pax.poslink.util.LogStaticWrapper;

public class ProcessFactoryAIDLCallback extends ProcessFactoryDefault {
    private AIDLCallbackConnection.ConnectParam connectParam;
    private AIDLCallbackConnection.AIDLCallback callback;
    private Context context;

    public ProcessFactoryAIDLCallback(final Context context, AIDLCallbackConnection.ConnectParam connectParam,
                                      AIDLCallbackConnection.AIDLCallback callback) {
        this.context = context;
        this.connectParam = connectParam;
        this.callback = callback;
    }

    @Override
    public ProcessBase create(final String connectionMode,
                              final CommSetting setting, final LogStaticWrapper.ILog logger) {
        // Exact, case-sensitive match; any other mode goes to the parent factory.
        if ("AIDL".equals(connectionMode)) {
            final String defaultPackage = ProcessFactoryAndroid.getDefaultPackage(PaymentUnpacker
                    .resolveSetting(context, setting));
            final IAIDLConnection connection = new AIDLCallbackConnection(context, connectParam, defaultPackage, callback);
            final ProcessBase process = new ProcessAIDL(connection);
            return process;
        }
        return super.create(connectionMode, setting, logger);
    }

    @Override
    public ProcessBase create(final String connectionMode,
                              final CommSetting setting, final ProtocolType protocolType,
                              final LogStaticWrapper.ILog logger) {
        // Same as the other overload; protocolType reaches only the parent factory, not the AIDL
        // process.
        if ("AIDL".equals(connectionMode)) {
            final String defaultPackage = ProcessFactoryAndroid.getDefaultPackage(PaymentUnpacker
                    .resolveSetting(context, setting));
            final IAIDLConnection connection = new AIDLCallbackConnection(context, connectParam, defaultPackage, callback);
            final ProcessBase process = new ProcessAIDL(connection);
            return process;
        }
        return super.create(connectionMode, setting, protocolType, logger);
    }

}
