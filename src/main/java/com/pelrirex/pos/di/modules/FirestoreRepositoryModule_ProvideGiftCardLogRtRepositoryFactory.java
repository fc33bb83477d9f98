/*
 * Builds a GiftCardLogRtRepository from two Realtime Database handles, local and server, plus a
 * connectivity flag. The module and three providers are stored by the constructor or create and
 * left unresolved. Each get call resolves all three in order and passes them to the static
 * provideGiftCardLogRtRepository, which builds a new repository per call.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.GiftCardLogRtRepository;
import com.pelrirex.pos.repository.IGiftCardLogRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory implements Factory<IGiftCardLogRtRepository> {
  private final FirestoreRepositoryModule module;

  /**
   * Shares the FirebaseDatabase type with realtimeDatabaseServerProvider, so only the argument
   * position distinguishes them. This one becomes the repository's first database argument.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Becomes the second database argument, realtimeDatabaseServer. Exchanging it with the local
   * provider would compile and swap the databases.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory(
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
  public IGiftCardLogRtRepository get() {
    // Arguments resolve left to right: local database, server database, then the flag. Unboxing a
    // null flag throws NullPointerException before construction.
    return provideGiftCardLogRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideGiftCardLogRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IGiftCardLogRtRepository provideGiftCardLogRtRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    // The flag is passed by value, fixing the connectivity state seen at this call. checkNotNull
    // throws NullPointerException with this message on null.
    return Preconditions.checkNotNull(new GiftCardLogRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
