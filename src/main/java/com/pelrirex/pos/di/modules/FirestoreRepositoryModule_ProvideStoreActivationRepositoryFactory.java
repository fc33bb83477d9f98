/*
 * Supplies IStoreActivationRepository instances backed by FirestoreStoreActivationRepository.
 * get() fetches a FirebaseFirestore and an internet-on flag from its providers and hands them to
 * the static provideStoreActivationRepository. That method constructs the repository and routes it
 * through checkNotNull. The factory holds no repository between calls, so every get() returns a
 * distinct instance.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreStoreActivationRepository;
import com.pelrirex.pos.repository.IStoreActivationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory implements Factory<IStoreActivationRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Supplies the boxed flag; a null here fails with NullPointerException on unboxing in get().
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IStoreActivationRepository get() {
    // Providers are read in argument order at each call, so the repository sees the flag as it is
    // at this moment.
    return provideStoreActivationRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideStoreActivationRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IStoreActivationRepository provideStoreActivationRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // checkNotNull throws NullPointerException with the message below if given null.
    return Preconditions.checkNotNull(new FirestoreStoreActivationRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
