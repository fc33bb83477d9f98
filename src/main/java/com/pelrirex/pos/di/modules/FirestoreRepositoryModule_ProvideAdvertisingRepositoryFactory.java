/*
 * Supplies an IAdvertisingRepository to Dagger by building a FirestoreAdvertisingRepository from a
 * FirebaseFirestore instance and an internet-on flag. get() reads both providers and forwards the
 * values, along with the module, to the static provideAdvertisingRepository. create offers the
 * same construction as the constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreAdvertisingRepository;
import com.pelrirex.pos.repository.IAdvertisingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory
    implements Factory<IAdvertisingRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  /**
   * The Boolean is auto-unboxed, so a null from isInternetOnProvider throws NullPointerException
   * before any repository is built. Each call makes a new repository that holds that call's flag
   * value.
   */
  @Override
  public IAdvertisingRepository get() {
    return provideAdvertisingRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory create(
      FirestoreRepositoryModule module,
      Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideAdvertisingRepositoryFactory(
        module, databaseProvider, isInternetOnProvider);
  }

  /**
   * checkNotNull returns the repository unchanged when it is not null. Otherwise it throws
   * NullPointerException carrying the message.
   */
  public static IAdvertisingRepository provideAdvertisingRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    return Preconditions.checkNotNull(
        new FirestoreAdvertisingRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
