/*
 * Supplies the FirebaseDatabase held by the application object: get() delegates to the static
 * provideRealTimeDatabase, which reads it from POSApplication.POSApp afresh on every call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.POSApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory implements Factory<FirebaseDatabase> {
  private final FirestoreRepositoryModule module;

  public FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory(FirestoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideRealTimeDatabase(module);
  }

  public static FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory create(
      FirestoreRepositoryModule module) {
    return new FirestoreRepositoryModule_ProvideRealTimeDatabaseFactory(module);
  }

  public static FirebaseDatabase provideRealTimeDatabase(FirestoreRepositoryModule instance) {
    // POSApplication.POSApp must be set before this runs, or the dereference throws
    // NullPointerException; a null database instead fails checkNotNull and throws with the message
    // below.
    return Preconditions.checkNotNull(POSApplication.POSApp.getRealtimeDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
