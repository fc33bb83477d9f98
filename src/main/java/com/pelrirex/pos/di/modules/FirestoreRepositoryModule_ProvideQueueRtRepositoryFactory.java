/*
 * Supplies IQueueRtRepository instances to Dagger by building a QueueRtRepository from two
 * FirebaseDatabase handles and an internet-on flag. get() pulls each value from its provider and
 * passes them to the static provideQueueRtRepository. That static method can also be called
 * directly with values already in hand. create and the public constructor build the same factory
 * from the same four arguments.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.database.FirebaseDatabase;
import com.pelrirex.pos.repository.IQueueRtRepository;
import com.pelrirex.pos.repository.QueueRtRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory implements Factory<IQueueRtRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseDatabase> realtimeDatabaseProvider;

  /**
   * Same type as realtimeDatabaseProvider but a separate provider; the two are passed in fixed
   * positions, so swapping them would swap the handles the repository receives.
   */
  private final Provider<FirebaseDatabase> realtimeDatabaseServerProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory(FirestoreRepositoryModule module,
      Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.realtimeDatabaseProvider = realtimeDatabaseProvider;
    this.realtimeDatabaseServerProvider = realtimeDatabaseServerProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IQueueRtRepository get() {
    // Providers are queried on every call, left to right, and a new repository is constructed each
    // time; a null Boolean from isInternetOnProvider throws NullPointerException when it is
    // unboxed to the boolean parameter.
    return provideQueueRtRepository(module, realtimeDatabaseProvider.get(), realtimeDatabaseServerProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseDatabase> realtimeDatabaseProvider,
      Provider<FirebaseDatabase> realtimeDatabaseServerProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideQueueRtRepositoryFactory(module, realtimeDatabaseProvider, realtimeDatabaseServerProvider, isInternetOnProvider);
  }

  public static IQueueRtRepository provideQueueRtRepository(FirestoreRepositoryModule instance,
      FirebaseDatabase realtimeDatabase, FirebaseDatabase realtimeDatabaseServer,
      boolean isInternetOn) {
    // The flag is captured as it stood when get() ran.
    return Preconditions.checkNotNull(new QueueRtRepository(realtimeDatabase, realtimeDatabaseServer, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
