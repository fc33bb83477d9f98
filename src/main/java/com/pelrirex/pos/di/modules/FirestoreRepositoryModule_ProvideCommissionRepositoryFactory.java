/*
 * Builds a new FirestoreCommissionRepository on every get() from a FirebaseFirestore and a
 * connectivity flag, both resolved from providers at call time. The flag's value at that moment is
 * the one handed to the constructor. Later changes reach only repositories built by later calls.
 * create is a static shortcut for the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCommissionRepository;
import com.pelrirex.pos.repository.ICommissionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCommissionRepositoryFactory implements Factory<ICommissionRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCommissionRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICommissionRepository get() {
    // The Boolean is unboxed here, so a provider that returns null causes a NullPointerException
    // instead of a repository.
    return provideCommissionRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCommissionRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCommissionRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ICommissionRepository provideCommissionRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore db, boolean isInternetOn) {
    // checkNotNull can never fail, because new never yields null, and it returns the repository
    // untouched.
    return Preconditions.checkNotNull(new FirestoreCommissionRepository(db, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
