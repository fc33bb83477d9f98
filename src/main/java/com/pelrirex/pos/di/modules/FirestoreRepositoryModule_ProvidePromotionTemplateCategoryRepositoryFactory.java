/*
 * Builds FirestorePromotionTemplateCategoryRepository instances for Dagger out of a
 * FirebaseFirestore handle and a connectivity flag. The factory keeps the two providers, and get()
 * resolves them and calls the static provide method. That method can also be used directly with
 * already-resolved values, bypassing the providers.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePromotionTemplateCategoryRepository;
import com.pelrirex.pos.repository.IPromotionTemplateCategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory implements Factory<IPromotionTemplateCategoryRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPromotionTemplateCategoryRepository get() {
    // Each invocation resolves the providers afresh and returns a distinct repository, so any
    // sharing of one instance has to be arranged outside this class.
    return providePromotionTemplateCategoryRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePromotionTemplateCategoryRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPromotionTemplateCategoryRepository providePromotionTemplateCategoryRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The non-null check enforces the @Provides contract; with a fresh object as its argument it
    // always passes.
    return Preconditions.checkNotNull(new FirestorePromotionTemplateCategoryRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
