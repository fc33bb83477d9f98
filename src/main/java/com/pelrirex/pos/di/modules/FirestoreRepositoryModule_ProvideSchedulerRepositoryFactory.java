/*
 * Supplies ISchedulerRepository instances by constructing a FirestoreSchedulerRepository. get()
 * fetches a FirebaseFirestore and an internet-on flag from its providers and forwards them to
 * provideSchedulerRepository. That static method can also be invoked with ready values and does
 * not touch the providers.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreSchedulerRepository;
import com.pelrirex.pos.repository.ISchedulerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory implements Factory<ISchedulerRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Holds a boxed Boolean; unboxing in get() throws NullPointerException if the provider yields
   * null.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ISchedulerRepository get() {
    // Arguments are evaluated left to right, so the database provider is queried before the flag
    // provider, and each call builds a fresh repository.
    return provideSchedulerRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideSchedulerRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ISchedulerRepository provideSchedulerRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull throws with the message below if handed null.
    return Preconditions.checkNotNull(new FirestoreSchedulerRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
