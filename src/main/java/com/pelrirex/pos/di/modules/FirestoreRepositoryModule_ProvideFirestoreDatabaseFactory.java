/*
 * Supplies the FirebaseFirestore instance that the Firestore-backed factories take through their
 * database providers. It does not create the instance: every get reads it from the application's
 * static POSApp.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.POSApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory implements Factory<FirebaseFirestore> {
  private final FirestoreRepositoryModule module;

  public FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory(
      FirestoreRepositoryModule module) {
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return provideFirestoreDatabase(module);
  }

  public static FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory create(
      FirestoreRepositoryModule module) {
    return new FirestoreRepositoryModule_ProvideFirestoreDatabaseFactory(module);
  }

  public static FirebaseFirestore provideFirestoreDatabase(FirestoreRepositoryModule instance) {
    // Whatever getFirestoreDatabase returns at call time is used. A null result makes checkNotNull
    // throw NullPointerException with this message rather than passing null to the repositories.
    return Preconditions.checkNotNull(POSApplication.POSApp.getFirestoreDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
