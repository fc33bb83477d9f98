/*
 * Client-side Binder proxy for sending Parcel calls to a remote object. a() builds a request
 * parcel headed by the interface token. c() and b() send it as two-way calls, and d() sends
 * transaction code 1 one-way. All three recycle the request, so it must not be reused.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab implements IInterface{
  private final IBinder zab;
  private final String zac;
  
  public zab(String descriptor, IBinder remote)
  {
    this.zab = remote;
    this.zac = descriptor;
  }
  
  public final Parcel a() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(this.zac);
    return data;
  }
  
  public IBinder asBinder()
  {
    return this.zab;
  }
  
  public final void c(Parcel data, int code) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try
    {
      // Flag 0 makes a blocking call; readException rethrows any exception the remote side wrote
      // into the reply.
      this.zab.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
  
  public final void d(Parcel data) throws RemoteException {
    try {
      // Flag 1 is FLAG_ONEWAY, so no reply parcel is passed and the call returns without waiting.
      this.zab.transact(1, data, null, 1);
      return;
    } finally {
      data.recycle();
    }
  }
  
  public final Parcel b(Parcel data, int code) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      this.zab.transact(code, data, reply, 0);
      reply.readException();
      // The caller owns the returned reply and must recycle it.
      return reply;
    }
    catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }
}
