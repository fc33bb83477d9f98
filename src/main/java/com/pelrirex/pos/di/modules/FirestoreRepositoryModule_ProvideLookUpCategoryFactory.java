/*
 * Supplies a LookUpCategory built around an ICategoryRepository. create stores the repository
 * provider, and each get call resolves it and hands it to the static provide method, which
 * constructs the lookup object.
 */
package com.pelrirex.pos.di.modules;

import com.pelrirex.pos.bl.lookup.LookUpCategory;
import com.pelrirex.pos.repository.ICategoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirestoreRepositoryModule_ProvideLookUpCategoryFactory implements Factory<LookUpCategory> {
  private final FirestoreRepositoryModule module;

  private final Provider<ICategoryRepository> categoryRepositoryProvider;

  public FirestoreRepositoryModule_ProvideLookUpCategoryFactory(FirestoreRepositoryModule module,
      Provider<ICategoryRepository> categoryRepositoryProvider) {
    this.module = module;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  /**
   * The provider is queried on every call. Any sharing of the category repository between lookups
   * comes from the provider's scoping, not from this factory.
   */
  @Override
  public LookUpCategory get() {
    return provideLookUpCategory(module, categoryRepositoryProvider.get());
  }

  public static FirestoreRepositoryModule_ProvideLookUpCategoryFactory create(
      FirestoreRepositoryModule module,
      Provider<ICategoryRepository> categoryRepositoryProvider) {
    return new FirestoreRepositoryModule_ProvideLookUpCategoryFactory(module, categoryRepositoryProvider);
  }

  public static LookUpCategory provideLookUpCategory(FirestoreRepositoryModule instance,
      ICategoryRepository categoryRepository) {
    // Each call builds a new LookUpCategory, and the null check passes it through unchanged.
    return Preconditions.checkNotNull(new LookUpCategory(categoryRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
