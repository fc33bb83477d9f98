/*
 * Builds a DataResetRepository from two Realtime Database handles and a connectivity flag, and
 * exposes it as a Dagger Factory. The constructor and create only store the module and three
 * providers, and no provider is called then. Each get call pulls one value from every provider and
 * passes them to the static provideDataResetRepository, so each call yields a new repository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.DataResetRepository;
import com.pelrirex.pos.repository.IDataResetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideDataResetRepositoryFactory implements Factory<IDataResetRepository> {
  private final FirestoreRepositoryModule module;

  /**
   * Two providers share the FirebaseDatabase type, so only their position tells them apart: this
   * one becomes the repository's first constructor argument, realtimeDatabase.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Becomes the second FirebaseDatabase argument, realtimeDatabaseServer; swapping it with
   * realtimeDatabaseProvider would still compile.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideDataResetRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IDataResetRepository get() {
    // Arguments run left to right, so the local database is resolved first, then the server one,
    // then the flag. The Boolean is unboxed here, so a null flag throws NullPointerException
    // before any repository is built.
    return provideDataResetRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideDataResetRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideDataResetRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IDataResetRepository provideDataResetRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The flag reaches the repository as a primitive copy, so it reflects connectivity at the
    // moment get ran. checkNotNull throws NullPointerException with this message if handed null.
    return Preconditions.checkNotNull(new DataResetRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
