/*
 * Resolves a FirebaseFirestore and a connectivity flag through their providers on every get() and
 * wraps them in a new FirestoreCompanyRepository. This factory caches nothing, so two calls give
 * two distinct repositories. The static provideCompanyRepository does the same construction for
 * callers that already hold the values.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCompanyRepository;
import com.pelrirex.pos.repository.ICompanyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCompanyRepositoryFactory implements Factory<ICompanyRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCompanyRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICompanyRepository get() {
    // Unboxing the Boolean into the primitive parameter throws NullPointerException if the flag
    // provider returns null.
    return provideCompanyRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  /**
   * Behaves exactly like the constructor, storing the three arguments without resolving any
   * provider.
   */
  public static FirestoreRepositoryModule_ProvideCompanyRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCompanyRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ICompanyRepository provideCompanyRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore db, boolean isInternetOn) {
    return Preconditions.checkNotNull(new FirestoreCompanyRepository(db, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
