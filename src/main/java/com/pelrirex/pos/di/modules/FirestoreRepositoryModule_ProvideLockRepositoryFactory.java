/*
 * Supplies LockRepository instances as the ILockRepository binding, built from two
 * FirebaseDatabase handles and a connectivity flag. The constructor and create only capture the
 * module and the three providers. Each get call resolves the providers and hands their values to
 * the static provide method, which creates a fresh repository every time.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.ILockRepository;
import com.pelrirex.pos.repository.LockRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLockRepositoryFactory implements Factory<ILockRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Same type as the field above. Exchanging the two in get or in the constructor call would
   * compile and silently pass the handles in reverse order.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideLockRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * A null from isInternetOnProvider would throw NullPointerException during unboxing, before
   * LockRepository is constructed.
   */
  @Override
  public ILockRepository get() {
    return provideLockRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLockRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideLockRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static ILockRepository provideLockRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The flag value is captured once, so this LockRepository keeps whatever connectivity state
    // held at this call. checkNotNull simply returns the new object.
    return Preconditions.checkNotNull(new LockRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
