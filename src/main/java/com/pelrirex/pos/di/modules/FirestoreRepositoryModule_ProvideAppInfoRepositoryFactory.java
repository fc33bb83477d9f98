/*
 * Supplies an IAppInfoRepository to Dagger by building a FirestoreAppInfoRepository from a
 * Firestore database and an internet-on flag. get() asks each provider once per call and passes
 * the results to the static provideAppInfoRepository.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreAppInfoRepository;
import com.pelrirex.pos.repository.IAppInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideAppInfoRepositoryFactory implements Factory<IAppInfoRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideAppInfoRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * The database provider is read first, then the flag. A null Boolean fails while unboxing, and
   * no instance is reused between calls.
   */
  @Override
  public IAppInfoRepository get() {
    return provideAppInfoRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideAppInfoRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideAppInfoRepositoryFactory(
        module, databaseProvider, isInternetOnProvider);
  }

  /**
   * Usable without a factory when a database and flag are already known. checkNotNull gives back a
   * non-null value and throws NullPointerException with the message otherwise.
   */
  public static IAppInfoRepository provideAppInfoRepository(
      FirestoreRepositoryModule instance,
      FirebaseFirestore database,
      boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new FirestoreAppInfoRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
