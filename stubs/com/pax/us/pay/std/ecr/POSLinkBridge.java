// Stand-in for the AIDL interface com.pax.us.pay.std.ecr.POSLinkBridge of the PAX payment host app
// (not in the first commit): the binder interface the bundled PaxAIDLConnection talks to, in the
// usual AIDL form (Stub on the service side, a transacting proxy on the client side).
package com.pax.us.pay.std.ecr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface POSLinkBridge extends IInterface {
    String DESCRIPTOR = "com.pax.us.pay.std.ecr.POSLinkBridge";

    String init() throws RemoteException;

    String doTrans(String request) throws RemoteException;

    void abortTrans() throws RemoteException;

    abstract class Stub extends Binder implements POSLinkBridge {
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_doTrans = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_abortTrans = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static POSLinkBridge asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof POSLinkBridge) {
                return (POSLinkBridge) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_init:
                    data.enforceInterface(DESCRIPTOR);
                    String initResult = init();
                    reply.writeNoException();
                    reply.writeString(initResult);
                    return true;
                case TRANSACTION_doTrans:
                    data.enforceInterface(DESCRIPTOR);
                    String result = doTrans(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_abortTrans:
                    data.enforceInterface(DESCRIPTOR);
                    abortTrans();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements POSLinkBridge {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private String call(int code, String argument, boolean hasArgument, boolean hasResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (hasArgument) {
                        data.writeString(argument);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return hasResult ? reply.readString() : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String init() throws RemoteException {
                return call(TRANSACTION_init, null, false, true);
            }

            @Override
            public String doTrans(String request) throws RemoteException {
                return call(TRANSACTION_doTrans, request, true, true);
            }

            @Override
            public void abortTrans() throws RemoteException {
                call(TRANSACTION_abortTrans, null, false, false);
            }
        }
    }
}
