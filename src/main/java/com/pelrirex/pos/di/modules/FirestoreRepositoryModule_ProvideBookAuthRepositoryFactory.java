/*
 * Supplies an IBookAuthRepository to Dagger by building a FirestoreBookAuthRepository from a
 * Firestore database and an internet-on flag. get() reads both providers and forwards the values
 * to the static provideBookAuthRepository. create wraps the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreBookAuthRepository;
import com.pelrirex.pos.repository.IBookAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory
    implements Factory<IBookAuthRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * Nothing is cached, so each call builds a new repository with the flag as it is at that moment.
   * A null Boolean fails while unboxing.
   */
  @Override
  public IBookAuthRepository get() {
    return provideBookAuthRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideBookAuthRepositoryFactory(
        module, databaseProvider, isInternetOnProvider);
  }

  /**
   * checkNotNull returns a non-null repository unchanged and throws NullPointerException carrying
   * the message otherwise.
   */
  public static IBookAuthRepository provideBookAuthRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new FirestoreBookAuthRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
