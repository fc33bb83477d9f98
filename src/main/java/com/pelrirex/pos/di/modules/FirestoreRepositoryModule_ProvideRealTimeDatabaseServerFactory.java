/*
 * Supplies the second FirebaseDatabase held by the application object. It mirrors the
 * realtime-database factory except that it reads getRealtimeDatabase2, and it is fetched from
 * POSApplication.POSApp on every get() call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.POSApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory implements Factory<FirebaseDatabase> {
  private final FirestoreRepositoryModule module;

  public FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory(
      FirestoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideRealTimeDatabaseServer(module);
  }

  public static FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory create(
      FirestoreRepositoryModule module) {
    return new FirestoreRepositoryModule_ProvideRealTimeDatabaseServerFactory(module);
  }

  public static FirebaseDatabase provideRealTimeDatabaseServer(FirestoreRepositoryModule instance) {
    // POSApplication.POSApp must be non-null when this runs; a null return from
    // getRealtimeDatabase2 makes checkNotNull throw NullPointerException with the message below.
    return Preconditions.checkNotNull(POSApplication.POSApp.getRealtimeDatabase2(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
