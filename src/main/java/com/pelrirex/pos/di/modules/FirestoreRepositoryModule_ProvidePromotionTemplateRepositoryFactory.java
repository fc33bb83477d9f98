/*
 * Provides FirestorePromotionTemplateRepository objects to Dagger using an injected Firestore
 * instance and a boolean telling whether the device is online. Control flows from create() to the
 * constructor, which saves the providers. It then flows from get() to the static provide method,
 * which does the construction.
 */
package com.pelrirex.pos.di.modules;

import com.google.firebase.firestore.FirebaseFirestore;
import com.pelrirex.pos.repository.FirestorePromotionTemplateRepository;
import com.pelrirex.pos.repository.IPromotionTemplateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory implements Factory<IPromotionTemplateRepository> {
  private final FirestoreRepositoryModule module;

  private final Provider<FirebaseFirestore> databaseProvider;

  private final Provider<Boolean> isInternetOnProvider;

  public FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.isInternetOnProvider = isInternetOnProvider;
  }

  @Override
  public IPromotionTemplateRepository get() {
    // The flag is read at the moment of this call and passed as a primitive, so a repository built
    // earlier keeps whatever value was current when it was created.
    return providePromotionTemplateRepository(module, databaseProvider.get(), isInternetOnProvider.get());
  }

  public static FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory create(
      FirestoreRepositoryModule module, Provider<FirebaseFirestore> databaseProvider,
      Provider<Boolean> isInternetOnProvider) {
    return new FirestoreRepositoryModule_ProvidePromotionTemplateRepositoryFactory(module, databaseProvider, isInternetOnProvider);
  }

  public static IPromotionTemplateRepository providePromotionTemplateRepository(
      FirestoreRepositoryModule instance, FirebaseFirestore database, boolean isInternetOn) {
    // The repository is returned as IPromotionTemplateRepository, so consumers never see the
    // Firestore implementation type.
    return Preconditions.checkNotNull(new FirestorePromotionTemplateRepository(database, isInternetOn), "Cannot return null from a non-@Nullable @Provides method");
  }
}
