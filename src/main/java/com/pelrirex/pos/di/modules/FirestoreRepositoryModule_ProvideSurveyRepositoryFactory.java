/*
 * Supplies ISurveyRepository instances by constructing a FirestoreSurveyRepository from a
 * FirebaseFirestore and an internet-on flag. get() reads both from their providers on every call
 * and delegates to the static provideSurveyRepository. create is a static shorthand for the public
 * constructor.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreSurveyRepository;
import com.pelrirex.pos.repository.ISurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideSurveyRepositoryFactory implements Factory<ISurveyRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Unboxed in get(); a null Boolean throws NullPointerException before the repository is
   * constructed.
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideSurveyRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ISurveyRepository get() {
    // Builds a new repository on each call from the values the providers return right now.
    return provideSurveyRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideSurveyRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideSurveyRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ISurveyRepository provideSurveyRepository(FirestoreRepositoryModule instance,
      FirebaseFirestore database, boolean isInternetOn) {
    // The flag is passed by value, so later changes to the provider's value do not reach this
    // instance through this call.
    return Preconditions.checkNotNull(new FirestoreSurveyRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
