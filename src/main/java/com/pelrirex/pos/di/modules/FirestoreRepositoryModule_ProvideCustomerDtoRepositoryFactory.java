/*
 * Assembles a FirestoreCustomerDtoRepository from three inputs: a FirebaseFirestore, a
 * DatabaseQuery and a connectivity flag, each resolved from its own provider on every get().
 * Unlike the two-input repository factories beside it, this one also threads the DatabaseQuery
 * through, so adding or reordering a dependency means changing the constructor, create, get() and
 * the static provide method together. Each call returns a new repository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreCustomerDtoRepository;
import com.pelrirex.pos.repository.ICustomerDtoRepository;
import com.pelrirex.pos.ui.localdb.DatabaseQuery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory implements Factory<ICustomerDtoRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Supplies the DatabaseQuery that becomes the repository's second constructor argument.
   */
  private final Provider<DatabaseQuery> databaseQueryProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<DatabaseQuery> databaseQueryProvider, Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.databaseQueryProvider = databaseQueryProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ICustomerDtoRepository get() {
    // Providers are resolved left to right: database, then DatabaseQuery, then the flag. The
    // flag's Boolean is unboxed, so null there throws NullPointerException.
    return provideCustomerDtoRepository(module, databaseProvider.get(), databaseQueryProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<DatabaseQuery> databaseQueryProvider, Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideCustomerDtoRepositoryFactory(module, databaseProvider, databaseQueryProvider, isInternetOnProvider);
  }

  public static ICustomerDtoRepository provideCustomerDtoRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore db, DatabaseQuery databaseQuery,
      boolean isInternetOn) {
    // The argument order db, databaseQuery, isInternetOn must match the repository constructor.
    // The check that follows never fails, because new cannot yield null.
    return Preconditions.checkNotNull(new FirestoreCustomerDtoRepository(db, databaseQuery, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
