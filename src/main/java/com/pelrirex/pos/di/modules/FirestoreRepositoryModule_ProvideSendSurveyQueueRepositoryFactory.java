/*
 * Supplies ISendSurveyQueueRepository instances backed by FirestoreSendSurveyQueueRepository.
 * get() pulls a FirebaseFirestore and an internet-on flag from the stored providers and passes
 * them to the static provide method. That method constructs the repository and returns it through
 * checkNotNull. The static create method and the public constructor are interchangeable ways to
 * build this factory.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestoreSendSurveyQueueRepository;
import com.pelrirex.pos.repository.ISendSurveyQueueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory implements Factory<ISendSurveyQueueRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  /**
   * Boxed flag provider; a null value causes NullPointerException when unboxed in get().
   */
  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public ISendSurveyQueueRepository get() {
    // Both providers are read anew on every call, and the result is a new repository instance each
    // time.
    return provideSendSurveyQueueRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvideSendSurveyQueueRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static ISendSurveyQueueRepository provideSendSurveyQueueRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The boolean is a snapshot taken when get() ran.
    return Preconditions.checkNotNull(new FirestoreSendSurveyQueueRepository(database, isInternetOn),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
