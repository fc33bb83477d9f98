/*
 * Supplies IGiftCardTemplateRepository instances to Dagger by building a
 * FirestoreGiftCardTemplateRepository from a FirebaseFirestore instance and a connectivity flag.
 * The container obtains the factory through create with the module and two providers. Each get
 * call pulls fresh values from both providers and hands them to the static provide method, which
 * constructs the repository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreGiftCardTemplateRepository;
import com.pelrirex.pos.repository.IGiftCardTemplateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideGiftCardTemplateRepositoryFactory implements Factory<IGiftCardTemplateRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Read on each get call and unboxed into the boolean parameter, so a null from this provider
   * would throw NullPointerException before any repository is built.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideGiftCardTemplateRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * Nothing is cached: two calls return two distinct repositories, each holding the flag value
   * that was current when it was made.
   */
  @Override
  public IGiftCardTemplateRepository get() {
    return provideGiftCardTemplateRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideGiftCardTemplateRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideGiftCardTemplateRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IGiftCardTemplateRepository provideGiftCardTemplateRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The flag is copied by value, so a repository built while the flag is false keeps false even
    // after connectivity returns. checkNotNull throws only on null, which a constructor result
    // never is, so it returns the new object unchanged.
    return Preconditions.checkNotNull(new FirestoreGiftCardTemplateRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
