// Stand-in for the AIDL interface com.pax.us.pay.std.ecr.QChipBridge of the PAX payment host app
// (not in the first commit): starts and stops quick-chip card detection on the host.
package com.pax.us.pay.std.ecr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface QChipBridge extends IInterface {
    String DESCRIPTOR = "com.pax.us.pay.std.ecr.QChipBridge";

    String doQChip(QChipListener listener, String message) throws RemoteException;

    void stopQChip(String message) throws RemoteException;

    abstract class Stub extends Binder implements QChipBridge {
        static final int TRANSACTION_doQChip = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopQChip = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static QChipBridge asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof QChipBridge) {
                return (QChipBridge) local;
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
                case TRANSACTION_doQChip:
                    data.enforceInterface(DESCRIPTOR);
                    QChipListener listener = QChipListener.Stub.asInterface(data.readStrongBinder());
                    String result = doQChip(listener, data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case TRANSACTION_stopQChip:
                    data.enforceInterface(DESCRIPTOR);
                    stopQChip(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements QChipBridge {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String doQChip(QChipListener listener, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener == null ? null : listener.asBinder());
                    data.writeString(message);
                    remote.transact(TRANSACTION_doQChip, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopQChip(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);
                    remote.transact(TRANSACTION_stopQChip, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
