/*
 * Builds LoaderRtRepository instances for the ILoaderRtRepository binding from two
 * FirebaseDatabase handles and a connectivity flag. The factory holds three providers that are set
 * once by create or the constructor. Each get call resolves all three and forwards them to the
 * static provide method, which constructs the repository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.ILoaderRtRepository;
import com.pelrirex.pos.repository.LoaderRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideListenerRtRepositoryFactory implements Factory<ILoaderRtRepository> {
  private final FirestoreRepositoryModule module;

  /**
   * First FirebaseDatabase handle. It has the same type as the next field, so only its position in
   * the argument lists keeps the two apart.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideListenerRtRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * realtimeDatabaseProvider must fill the first database argument and
   * realtimeDatabaseServerProvider the second. Swapping them would still compile, because both are
   * FirebaseDatabase, but the repository would get its handles reversed.
   */
  @Override
  public ILoaderRtRepository get() {
    return provideListenerRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideListenerRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideListenerRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static ILoaderRtRepository provideListenerRtRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The flag is copied into the repository at this call, so a value of false here stays false
    // for this instance. checkNotNull only returns the freshly built object.
    return Preconditions.checkNotNull(new LoaderRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
