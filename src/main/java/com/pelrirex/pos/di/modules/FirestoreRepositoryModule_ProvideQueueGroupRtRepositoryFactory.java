/*
 * Supplies the queue group repository to Dagger, backed by two FirebaseDatabase instances plus an
 * online flag. get() pulls a value from each of the three providers and passes them to the static
 * provide method, which builds QueueGroupRtRepository and applies Dagger's non-null check.
 * Providers are stored untouched at construction, so no database is obtained before the first
 * get().
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IQueueGroupRtRepository;
import com.pelrirex.pos.repository.QueueGroupRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory implements Factory<IQueueGroupRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * This provider shares its type with realtimeDatabaseProvider, so only parameter order keeps the
   * two databases from being swapped; keep the order in get(), create() and the constructor
   * aligned.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IQueueGroupRtRepository get() {
    // Each call returns a fresh repository, and a null Boolean from isInternetOnProvider fails on
    // unboxing.
    return provideQueueGroupRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideQueueGroupRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IQueueGroupRtRepository provideQueueGroupRtRepository(
      FirestoreRepositoryModule instance, FirebaseDatabase realtimeDatabase,
      FirebaseDatabase realtimeDatabaseServer, boolean isInternetOn) {
    return Preconditions.checkNotNull(new QueueGroupRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
