package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.model.FirestoreEntity;

import dagger.internal.Factory;

import javax.inject.Provider;

@javax.annotation.Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirestoreBaseRepository_Factory<T extends FirestoreEntity> implements Factory<FirestoreBaseRepository<T>> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreBaseRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreBaseRepository<T> get() {
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static <T extends FirestoreEntity> FirestoreBaseRepository_Factory<T> create(
      Provider<FirebaseFirestore> databaseProvider, 
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreBaseRepository_Factory<T>(databaseProvider, isInternetOnProvider);
  }

  public static <T extends FirestoreEntity> FirestoreBaseRepository<T> newInstance(
      FirebaseFirestore database, boolean internetOn) {
    return new FirestoreBaseRepository<T>(database, internetOn);
  }
}
