/*
 * Builds LoaderRepository instances for dependency injection from a Firestore provider and a
 * Boolean provider. Each get call reads both providers again and constructs a new repository, so
 * no instance is shared through this factory.
 */
package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoaderRepository_Factory implements Factory<LoaderRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public LoaderRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public LoaderRepository get() {
    // The Boolean is unboxed here, so a provider returning null throws NullPointerException.
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static LoaderRepository_Factory create(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new LoaderRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static LoaderRepository newInstance(FirebaseFirestore database, boolean isInternetOn) {
    return new LoaderRepository(database, isInternetOn);
  }
}
