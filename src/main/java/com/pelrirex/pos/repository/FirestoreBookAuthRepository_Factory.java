package com.pelrirex.pos.repository;

import com.google.firebase.firestore.FirebaseFirestore;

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
public final class FirestoreBookAuthRepository_Factory implements Factory<FirestoreBookAuthRepository> {
  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreBookAuthRepository_Factory(Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public FirestoreBookAuthRepository get() {
    return newInstance(databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreBookAuthRepository_Factory create(
      Provider<FirebaseFirestore> databaseProvider, 
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreBookAuthRepository_Factory(databaseProvider, isInternetOnProvider);
  }

  public static FirestoreBookAuthRepository newInstance(FirebaseFirestore database,
      boolean internetOn) {
    return new FirestoreBookAuthRepository(database, internetOn);
  }
}
