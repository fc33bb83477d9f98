/*
 * Creates IMiscRepository instances backed by MiscRepository, which is constructed from two
 * FirebaseDatabase handles and an internet-on flag. Each handle and the flag arrive through their
 * own provider. get() reads the three in argument order and calls the static provide method, which
 * constructs a new repository per request. create() simply forwards to the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IMiscRepository;
import com.pelrirex.pos.repository.MiscRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideMiscRepositoryFactory implements Factory<IMiscRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Shares its type with realtimeDatabaseProvider, so only position tells them apart; a swap in
   * the constructor, create() or get() would compile and pass the databases to the wrong
   * parameters.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideMiscRepositoryFactory(FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IMiscRepository get() {
    // A null Boolean from isInternetOnProvider fails on unboxing here with NullPointerException,
    // before MiscRepository is constructed.
    return provideMiscRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideMiscRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideMiscRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IMiscRepository provideMiscRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(new MiscRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
